/*
 * Carries one purchasable SKU of a product, as parsed from JSON by Gson, and passes it between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair: they
 * must list the same fields, with the same types, in the same order. CREATOR calls that
 * constructor whenever the system rebuilds the object. The nested image is itself a Parcelable and
 * is written and read inside this object's parcel.
 */
package com.welrefen.app.model.bean.shop.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 发现商品详情SKU数据
 *
 */
public class DiscoveryProductSkuItemBean implements Parcelable {

    public int skuId;
    public int goodsId;
    public String skuName;
    public String attrValueItems;// sku勾选项所属属性
    public String attrValueItemsFormat;
    public String marketPrice;
    public String price;// sku价格
    public int stock;// sku库存
    public String discountName;// 活动类型标识
    public int limitNum;// 限购数量
    public int discountId;// 活动类型
    public String discount;// 已折扣/已优惠
    public String discountGoodsId;// 活动商品ID
    public int num;// 购买数
    /**
     * Gson fills this field from the JSON key pictureVo, not from a key named image.
     */
    @SerializedName("pictureVo")
    public ProductDetailImageItemBean image;

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.skuId);
        dest.writeInt(this.goodsId);
        dest.writeString(this.skuName);
        dest.writeString(this.attrValueItems);
        dest.writeString(this.attrValueItemsFormat);
        dest.writeString(this.marketPrice);
        dest.writeString(this.price);
        dest.writeInt(this.stock);
        // num is written right after stock rather than in declaration order. The constructor reads
        // it at the same position, so moving either side alone would shift every later field.
        dest.writeInt(this.num);
        dest.writeString(this.discountName);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.discountId);
        dest.writeString(this.discount);
        dest.writeString(this.discountGoodsId);
        // Writes the image's class name along with its fields, or a null marker, so a missing
        // image comes back as null.
        dest.writeParcelable(this.image, flags);
    }

    public DiscoveryProductSkuItemBean() {
    }

    protected DiscoveryProductSkuItemBean(Parcel in) {
        this.skuId = in.readInt();
        this.goodsId = in.readInt();
        this.skuName = in.readString();
        this.attrValueItems = in.readString();
        this.attrValueItemsFormat = in.readString();
        this.marketPrice = in.readString();
        this.price = in.readString();
        this.stock = in.readInt();
        this.num = in.readInt();
        this.discountName = in.readString();
        this.limitNum = in.readInt();
        this.discountId = in.readInt();
        this.discount = in.readString();
        this.discountGoodsId = in.readString();
        // The class loader of ProductDetailImageItemBean resolves the class name that
        // writeParcelable stored.
        this.image = in.readParcelable(ProductDetailImageItemBean.class.getClassLoader());
    }

    /**
     * Used to rebuild instances through the protected Parcel constructor, for example when this
     * type is read from a typed list.
     */
    public static final Creator<DiscoveryProductSkuItemBean> CREATOR = new Creator<DiscoveryProductSkuItemBean>() {
        @Override
        public DiscoveryProductSkuItemBean createFromParcel(Parcel source) {
            return new DiscoveryProductSkuItemBean(source);
        }

        @Override
        public DiscoveryProductSkuItemBean[] newArray(int size) {
            return new DiscoveryProductSkuItemBean[size];
        }
    };

    @Override
    public String toString() {
        return "DiscoveryProductSkuItemBean{" +
                "skuId=" + skuId +
                ", goodsId=" + goodsId +
                ", skuName='" + skuName + '\'' +
                ", attrValueItems='" + attrValueItems + '\'' +
                ", attrValueItemsFormat='" + attrValueItemsFormat + '\'' +
                ", marketPrice='" + marketPrice + '\'' +
                ", price='" + price + '\'' +
                ", stock=" + stock +
                ", discountName='" + discountName + '\'' +
                ", limitNum=" + limitNum +
                ", discountId=" + discountId +
                ", discount='" + discount + '\'' +
                ", discountGoodsId='" + discountGoodsId + '\'' +
                ", num=" + num +
                ", image=" + image +
                '}';
    }
}

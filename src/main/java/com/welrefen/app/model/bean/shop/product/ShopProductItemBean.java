/*
 * Carries one product row of a product list: it is parsed from JSON by Gson, shown through a
 * multi-item list adapter, and passed between components as a Parcelable. Every instance reports
 * the same view type. Its fields are parceled in a fixed order that the Parcel constructor reads
 * back identically, with the picture nested as its own Parcelable.
 */
package com.welrefen.app.model.bean.shop.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 商品列表
 *
 */
public class ShopProductItemBean implements Parcelable, MultiItemEntity {
    /**
     * The single view type that every instance reports to the adapter.
     */
    private static final int ITEM_LAYOUT_2 = 5;
    public String goodsId;
    public String goodsName;
    public String introduction;
    public String keywords;
    public String marketPrice;// 市场价格
    public ProductDetailImageItemBean pictureVO;
    /**
     * Gson fills this field from the key promotionPrice, or from price when the payload uses that
     * key instead.
     */
    @SerializedName(value = "promotionPrice", alternate = "price")
    public String promotionPrice;
    public int index;// 编号
    public int isRecommend;
    public int promotionType;
    public int skuId;
    public String skuName;
    public String favoriteId;

    @Override
    public int getItemType() {
        return ITEM_LAYOUT_2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.introduction);
        dest.writeString(this.keywords);
        dest.writeString(this.marketPrice);
        // The nested picture sits between marketPrice and promotionPrice in the parcel, and the
        // constructor reads it at the same point.
        dest.writeParcelable(this.pictureVO, flags);
        dest.writeString(this.promotionPrice);
        dest.writeInt(this.index);
        dest.writeInt(this.isRecommend);
        dest.writeInt(this.promotionType);
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeString(this.favoriteId);
    }

    public ShopProductItemBean() {
    }

    protected ShopProductItemBean(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.introduction = in.readString();
        this.keywords = in.readString();
        this.marketPrice = in.readString();
        // Rebuilt with ProductDetailImageItemBean's class loader; it is null if it was written as
        // null.
        this.pictureVO = in.readParcelable(ProductDetailImageItemBean.class.getClassLoader());
        this.promotionPrice = in.readString();
        this.index = in.readInt();
        this.isRecommend = in.readInt();
        this.promotionType = in.readInt();
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.favoriteId = in.readString();
    }

    public static final Creator<ShopProductItemBean> CREATOR = new Creator<ShopProductItemBean>() {
        @Override
        public ShopProductItemBean createFromParcel(Parcel source) {
            return new ShopProductItemBean(source);
        }

        @Override
        public ShopProductItemBean[] newArray(int size) {
            return new ShopProductItemBean[size];
        }
    };
}

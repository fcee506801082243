/*
 * Holds the full detail of a product as parsed from JSON by Gson: pictures, address, default SKU,
 * all SKUs, specification categories and time fields. It is Parcelable so it can be handed between
 * components. Picture lists use writeList and readList, while SKU and spec lists use
 * writeTypedList and createTypedArrayList, and the two pairs treat a null list differently. Nested
 * objects are rebuilt through their own CREATORs or class loaders.
 */
package com.welrefen.app.model.bean.shop.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.annotation.shop.ReservationStatus;
import com.welrefen.app.model.user.AddressItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家商品详情
 *
 */
public class ShopProductDetailBean implements Parcelable {
    public int promotionType;// 商品分类
    public int actStatus;// 活动状态
    public String statusTab;// 活动状态TAB
    public String goodsId;
    public String goodsName;
    public String marketPrice;
    public String price;
    public double shippingFee;
    public int stock;
    public String sales;
    public String producePlace;
    public String keywords;
    public String introduction;
    public String goodsUnit;// 单位
    public String description;
    public String discountName;// 商品标识
    public String shareUrl;
    public List<ProductDetailImageItemBean> imgList;
    public List<ProductDetailImageItemBean> detailList;
    public List<ProductDetailImageItemBean> faqList;
    public List<ProductDetailImageItemBean> guideList;
    public AddressItemBean address;// 商品设置地址
    public ProductDetailImageItemBean pictureVO;

    /**
     * Gson fills the default SKU from the JSON key skuVO.
     */
    @SerializedName("skuVO")
    public DiscoveryProductSkuItemBean defaultSku;
    public List<DiscoveryProductSkuItemBean> goodsSku;
    public List<DiscoveryProductSpecCateBean> goodsSpec;

    /**
     * startTime, endTime and serverTime are plain longs passed through unchanged; nothing in this
     * class compares them.
     */
    public long startTime;
    public long endTime;
    public long serverTime;

    /**
     * 是否立即购买(0表示否，1表示是)
     */
    @ReservationStatus
    public int reservationStatus;

    /**
     * 是否收藏
     */
    public int isFavorite;
    /**
     * 商品收藏id
     */
    public String favoriteId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the parcel format, and the constructor must read the same types in the same
        // order. reservationStatus, isFavorite and favoriteId are written last.
        dest.writeInt(this.promotionType);
        dest.writeInt(this.actStatus);
        dest.writeString(this.statusTab);
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.marketPrice);
        dest.writeString(this.price);
        dest.writeDouble(this.shippingFee);
        dest.writeInt(this.stock);
        dest.writeString(this.sales);
        dest.writeString(this.producePlace);
        dest.writeString(this.keywords);
        dest.writeString(this.introduction);
        dest.writeString(this.goodsUnit);
        dest.writeString(this.description);
        dest.writeString(this.discountName);
        dest.writeString(this.shareUrl);
        // Each picture list is written element by element with its class name; a null list is
        // written as length -1.
        dest.writeList(this.imgList);
        dest.writeList(this.detailList);
        dest.writeList(this.faqList);
        dest.writeList(this.guideList);
        // address, pictureVO and defaultSku are each written with their class name or a null
        // marker, so any of them may be null and comes back as null.
        dest.writeParcelable(this.address, flags);
        dest.writeParcelable(this.pictureVO, flags);
        dest.writeParcelable(this.defaultSku, flags);
        // Typed lists write only the element fields and rely on the reader to supply the CREATOR;
        // a null list is written as -1.
        dest.writeTypedList(this.goodsSku);
        dest.writeTypedList(this.goodsSpec);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.serverTime);
        dest.writeInt(this.reservationStatus);
        dest.writeInt(this.isFavorite);
        dest.writeString(this.favoriteId);
    }

    public ShopProductDetailBean() {
    }

    protected ShopProductDetailBean(Parcel in) {
        this.promotionType = in.readInt();
        this.actStatus = in.readInt();
        this.statusTab = in.readString();
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.marketPrice = in.readString();
        this.price = in.readString();
        this.shippingFee = in.readDouble();
        this.stock = in.readInt();
        this.sales = in.readString();
        this.producePlace = in.readString();
        this.keywords = in.readString();
        this.introduction = in.readString();
        this.goodsUnit = in.readString();
        this.description = in.readString();
        this.discountName = in.readString();
        this.shareUrl = in.readString();
        // A fresh list is created before each readList, so a picture list that was null when
        // written comes back empty, not null.
        this.imgList = new ArrayList<ProductDetailImageItemBean>();
        in.readList(this.imgList, ProductDetailImageItemBean.class.getClassLoader());
        this.detailList = new ArrayList<ProductDetailImageItemBean>();
        in.readList(this.detailList, ProductDetailImageItemBean.class.getClassLoader());
        this.faqList = new ArrayList<ProductDetailImageItemBean>();
        in.readList(this.faqList, ProductDetailImageItemBean.class.getClassLoader());
        this.guideList = new ArrayList<ProductDetailImageItemBean>();
        in.readList(this.guideList, ProductDetailImageItemBean.class.getClassLoader());
        this.address = in.readParcelable(AddressItemBean.class.getClassLoader());
        this.pictureVO = in.readParcelable(ProductDetailImageItemBean.class.getClassLoader());
        this.defaultSku = in.readParcelable(DiscoveryProductSkuItemBean.class.getClassLoader());
        // createTypedArrayList returns null when the written length is -1, so a null goodsSku or
        // goodsSpec stays null, unlike the picture lists above.
        this.goodsSku = in.createTypedArrayList(DiscoveryProductSkuItemBean.CREATOR);
        this.goodsSpec = in.createTypedArrayList(DiscoveryProductSpecCateBean.CREATOR);
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.serverTime = in.readLong();
        // Appending any new field here and at the end of writeToParcel leaves the positions of all
        // earlier fields unchanged.
        this.reservationStatus = in.readInt();
        this.isFavorite = in.readInt();
        this.favoriteId = in.readString();
    }

    public static final Creator<ShopProductDetailBean> CREATOR = new Creator<ShopProductDetailBean>() {
        @Override
        public ShopProductDetailBean createFromParcel(Parcel source) {
            return new ShopProductDetailBean(source);
        }

        @Override
        public ShopProductDetailBean[] newArray(int size) {
            return new ShopProductDetailBean[size];
        }
    };
}

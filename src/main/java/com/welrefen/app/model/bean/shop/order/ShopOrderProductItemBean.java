/*
 * Describes one product line of an order: ids, SKU, purchase limit, promotion, quantity, stock,
 * prices as text, a picture, discount name, payment type, times and status values. Gson fills it
 * from JSON, with several fields bound to differently named keys through SerializedName. It
 * implements Parcelable so ShopOrderConfirmInfoBean can write and rebuild it inside a typed list.
 * writeToParcel and the Parcel constructor handle the same fields in the same order.
 */
package com.welrefen.app.model.bean.shop.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShopOrderProductItemBean implements Parcelable {

    public String goodsId;

    public String orderGoodsId;

    public String goodsName;

    public int skuId;

    public String skuName;

    public int limitNum;

    public int promotionId;

    public int promotionType;

    public int num;

    public int stock;

    public String marketPrice;

    /**
     * Gson fills this from either the key money or the key price; when serialising it writes
     * money.
     */
    @SerializedName(value = "money", alternate = "price")
    public String money;

    public String goodsMoney;

    /**
     * Filled from the JSON key picCoverSmall rather than thumb.
     */
    @SerializedName(value = "picCoverSmall")
    public String thumb;

    public String discountName;

    public int paymentType;

    public long shippingTime;

    public long autoFinishTime;

    public long signTime;

    public int orderStatus;

    /**
     * Bound to the JSON key refundStatus.
     */
    @SerializedName(value = "refundStatus")
    public int serviceStatus;

    public String orderGoodsExpressId;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes must match the reads in the Parcel constructor one for one, in both order and type:
     * writeInt pairs with readInt, writeLong with readLong, writeString with readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeInt(this.skuId);
        dest.writeString(this.skuName);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.promotionId);
        dest.writeInt(this.promotionType);
        dest.writeInt(this.num);
        dest.writeInt(this.stock);
        dest.writeString(this.marketPrice);
        dest.writeString(this.money);
        dest.writeString(this.goodsMoney);
        dest.writeString(this.thumb);
        dest.writeString(this.discountName);
        dest.writeInt(this.paymentType);
        dest.writeLong(this.shippingTime);
        dest.writeLong(this.autoFinishTime);
        dest.writeLong(this.signTime);
    }

    public ShopOrderProductItemBean() {
    }

    protected ShopOrderProductItemBean(Parcel in) {
        this.goodsId = in.readString();
        this.goodsName = in.readString();
        this.skuId = in.readInt();
        this.skuName = in.readString();
        this.limitNum = in.readInt();
        this.promotionId = in.readInt();
        this.promotionType = in.readInt();
        this.num = in.readInt();
        this.stock = in.readInt();
        this.marketPrice = in.readString();
        this.money = in.readString();
        this.goodsMoney = in.readString();
        this.thumb = in.readString();
        this.discountName = in.readString();
        this.paymentType = in.readInt();
        this.shippingTime = in.readLong();
        this.autoFinishTime = in.readLong();
        this.signTime = in.readLong();
    }

    /**
     * ShopOrderConfirmInfoBean's createTypedArrayList uses this CREATOR to rebuild each product in
     * its list.
     */
    public static final Parcelable.Creator<ShopOrderProductItemBean> CREATOR = new Parcelable.Creator<ShopOrderProductItemBean>() {
        @Override
        public ShopOrderProductItemBean createFromParcel(Parcel source) {
            return new ShopOrderProductItemBean(source);
        }

        @Override
        public ShopOrderProductItemBean[] newArray(int size) {
            return new ShopOrderProductItemBean[size];
        }
    };
}

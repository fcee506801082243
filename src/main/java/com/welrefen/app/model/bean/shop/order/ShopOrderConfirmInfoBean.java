/*
 * Holds one order confirmation: receiver contact and address, a check string, money amounts, a
 * shipping fee and type, and the list of products being ordered. It implements Parcelable so the
 * whole object, products included, can be passed through a Parcel. writeToParcel flattens the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that order. Each product is written and rebuilt through ShopOrderProductItemBean's own
 * Parcelable code.
 */
package com.welrefen.app.model.bean.shop.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopOrderConfirmInfoBean implements Parcelable {

    public String consigneeId;
    public String receiverMobile;
    public String receiverProvince;
    public String receiverCity;
    public String receiverDistrict;
    public String receiverAddress;
    public String receiverName;
    public String check;

    /**
     * Every money amount here is text except shippingFee, which is a double.
     */
    public String goodsMoney;
    public double shippingFee;
    public int shippingType;
    public String orderMoney;
    public String promotionMoney;
    public String saveMoney;
    public String payMoney;

    public List<ShopOrderProductItemBean> confirmOrderGoodsList;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel layout: swapping two lines, or adding a field
     * without the matching read in the Parcel constructor, shifts every later read onto the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consigneeId);
        dest.writeString(this.receiverMobile);
        dest.writeString(this.receiverProvince);
        dest.writeString(this.receiverCity);
        dest.writeString(this.receiverDistrict);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverName);
        dest.writeString(this.check);
        dest.writeString(this.goodsMoney);
        dest.writeDouble(this.shippingFee);
        dest.writeInt(this.shippingType);
        dest.writeString(this.orderMoney);
        dest.writeString(this.promotionMoney);
        dest.writeString(this.saveMoney);
        dest.writeString(this.payMoney);
        // Each product goes through its own writeToParcel, and a null list is recorded as such, so
        // the reader gets null back rather than an empty list.
        dest.writeTypedList(this.confirmOrderGoodsList);
    }

    public ShopOrderConfirmInfoBean() {
    }

    protected ShopOrderConfirmInfoBean(Parcel in) {
        this.consigneeId = in.readString();
        this.receiverMobile = in.readString();
        this.receiverProvince = in.readString();
        this.receiverCity = in.readString();
        this.receiverDistrict = in.readString();
        this.receiverAddress = in.readString();
        this.receiverName = in.readString();
        this.check = in.readString();
        this.goodsMoney = in.readString();
        this.shippingFee = in.readDouble();
        this.shippingType = in.readInt();
        this.orderMoney = in.readString();
        this.promotionMoney = in.readString();
        this.saveMoney = in.readString();
        this.payMoney = in.readString();
        // Rebuilds each product element with the product CREATOR, pairing with writeTypedList
        // above.
        this.confirmOrderGoodsList = in.createTypedArrayList(ShopOrderProductItemBean.CREATOR);
    }

    /**
     * Android requires this public static CREATOR to unparcel the type; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ShopOrderConfirmInfoBean> CREATOR = new Parcelable.Creator<ShopOrderConfirmInfoBean>() {
        @Override
        public ShopOrderConfirmInfoBean createFromParcel(Parcel source) {
            return new ShopOrderConfirmInfoBean(source);
        }

        @Override
        public ShopOrderConfirmInfoBean[] newArray(int size) {
            return new ShopOrderConfirmInfoBean[size];
        }
    };
}

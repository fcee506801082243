/*
 * Carries an order confirmation (shipping type, consignee id and the list of goods items) and
 * makes it Parcelable so it can pass between Android components. The goods list is written and
 * read as a typed list through ApiOrderConfirmGoodsItem.CREATOR, so the two classes must stay in
 * step.
 */
package com.welrefen.app.model.http.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApiOrderConfirm implements Parcelable {

    /**
     * Starts at 1 with the no-argument constructor; the Parcel constructor overwrites it with the
     * stored value.
     */
    public int shippingType = 1;

    public String consigneeId;

    public List<ApiOrderConfirmGoodsItem> addOrderGoodList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(shippingType);
        parcel.writeString(consigneeId);
        // A null list is written as null, and createTypedArrayList then gives back null, so a
        // missing list survives the round trip.
        parcel.writeTypedList(addOrderGoodList);
    }

    public ApiOrderConfirm() {
    }

    protected ApiOrderConfirm(Parcel in) {
        shippingType = in.readInt();
        consigneeId = in.readString();
        addOrderGoodList = in.createTypedArrayList(ApiOrderConfirmGoodsItem.CREATOR);
    }

    public static final Creator<ApiOrderConfirm> CREATOR = new Creator<ApiOrderConfirm>() {
        @Override
        public ApiOrderConfirm createFromParcel(Parcel in) {
            return new ApiOrderConfirm(in);
        }

        @Override
        public ApiOrderConfirm[] newArray(int size) {
            return new ApiOrderConfirm[size];
        }
    };
}

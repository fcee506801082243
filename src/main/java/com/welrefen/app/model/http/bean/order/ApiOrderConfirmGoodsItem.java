/*
 * Describes one order line as four ints (SKU id, promotion type, promotion id and quantity) and
 * makes it Parcelable so it can travel inside ApiOrderConfirm's goods list.
 */
package com.welrefen.app.model.http.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class ApiOrderConfirmGoodsItem implements Parcelable {
    public int skuId;
    public int promotionType;
    public int promotionId;
    public int num;

    public ApiOrderConfirmGoodsItem() {
    }

    /**
     * Builds an item in one call; the no-argument constructor leaves all four fields at 0.
     */
    public ApiOrderConfirmGoodsItem(int skuId, int promotionType, int promotionId, int num) {
        this.skuId = skuId;
        this.promotionType = promotionType;
        this.promotionId = promotionId;
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is skuId, promotionType, promotionId, num, and the Parcel constructor reads
        // back in this same order. Because all four are ints, a mismatch would not throw but would
        // silently swap values, for example a quantity landing in promotionId.
        parcel.writeInt(skuId);
        parcel.writeInt(promotionType);
        parcel.writeInt(promotionId);
        parcel.writeInt(num);
    }

    protected ApiOrderConfirmGoodsItem(Parcel in) {
        skuId = in.readInt();
        promotionType = in.readInt();
        promotionId = in.readInt();
        num = in.readInt();
    }

    public static final Creator<ApiOrderConfirmGoodsItem> CREATOR = new Creator<ApiOrderConfirmGoodsItem>() {
        @Override
        public ApiOrderConfirmGoodsItem createFromParcel(Parcel in) {
            return new ApiOrderConfirmGoodsItem(in);
        }

        @Override
        public ApiOrderConfirmGoodsItem[] newArray(int size) {
            return new ApiOrderConfirmGoodsItem[size];
        }
    };
}

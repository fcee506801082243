/*
 * Carries a list of order product items through a Parcel. writeToParcel stores the list as a typed
 * list and the Parcel constructor rebuilds it with the item type's CREATOR, so both sides must
 * stay in step.
 */
package com.welrefen.app.model.event.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;

import java.util.List;

public class ShopAddCartSuccessEvent implements Parcelable {

    public List<ShopOrderProductItemBean> list;

    public ShopAddCartSuccessEvent(List<ShopOrderProductItemBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    protected ShopAddCartSuccessEvent(Parcel in) {
        // Must read exactly what writeToParcel wrote; each element is rebuilt by
        // ShopOrderProductItemBean.CREATOR, and a list written as null comes back as null.
        this.list = in.createTypedArrayList(ShopOrderProductItemBean.CREATOR);
    }

    public static final Parcelable.Creator<ShopAddCartSuccessEvent> CREATOR = new Parcelable.Creator<ShopAddCartSuccessEvent>() {
        @Override
        public ShopAddCartSuccessEvent createFromParcel(Parcel source) {
            return new ShopAddCartSuccessEvent(source);
        }

        @Override
        public ShopAddCartSuccessEvent[] newArray(int size) {
            return new ShopAddCartSuccessEvent[size];
        }
    };
}

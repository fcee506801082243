/*
 * Carries an address action between Android components as a Parcelable: the action type, the
 * target address id and the address item itself. Writing to a Parcel and rebuilding from it run
 * through writeToParcel and the Parcel constructor.
 */
package com.welrefen.app.model.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrefen.app.model.annotation.common.AddressControlType;
import com.welrefen.app.model.user.AddressItemBean;

public class AddressControlBean implements Parcelable{

    public String addressId;
    public AddressItemBean addressItem;
    public @AddressControlType int type;

    /**
     * The argument order (id, then type, then item) differs from the field order, so callers must
     * not pass the item second.
     */
    public AddressControlBean(String addressId, int type,AddressItemBean addressItem) {
        this.addressId = addressId;
        this.type = type;
        this.addressItem = addressItem;
    }

    public AddressControlBean() {
    }

    /**
     * Reads must follow the write order in writeToParcel: addressId, then addressItem, then type.
     */
    protected AddressControlBean(Parcel in) {
        addressId = in.readString();
        addressItem = in.readParcelable(AddressItemBean.class.getClassLoader());
        type = in.readInt();
    }

    /**
     * Parcelable requires this CREATOR; it rebuilds each instance through the Parcel constructor
     * and sizes arrays for batch reads.
     */
    public static final Creator<AddressControlBean> CREATOR = new Creator<AddressControlBean>() {
        @Override
        public AddressControlBean createFromParcel(Parcel in) {
            return new AddressControlBean(in);
        }

        @Override
        public AddressControlBean[] newArray(int size) {
            return new AddressControlBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        // writeParcelable records the item's class name along with its data, which is why the read
        // side passes AddressItemBean's class loader.
        dest.writeParcelable(addressItem, flags);
        dest.writeInt(type);
    }
}

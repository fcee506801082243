/*
 * Holds one shipping address and supports both Android Parcelable and Java Serializable, so it can
 * be sent through a Parcel or a Java object stream. writeToParcel and the Parcel constructor
 * handle all eleven fields in the same order, mixing strings with the int region ids.
 */
package com.welrefen.app.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AddressItemBean implements Parcelable, Serializable{
    public String id;
    public String consignee;     // 收件人名称,
    public String mobile;        // 联系电话,
    public String province;      // 收货地址省,
    public int province_id;      // 收货地址省id,
    public String city;         // 收货地址市,
    public int city_id;         // 收货地址市id,
    public String county;       // 收货地址区县,
    public int county_id;       // 收货地址区县id,
    public String address;      // 收货详细地址,
    public int is_default;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeString(this.province);
        dest.writeInt(this.province_id);
        dest.writeString(this.city);
        dest.writeInt(this.city_id);
        dest.writeString(this.county);
        dest.writeInt(this.county_id);
        dest.writeString(this.address);
        dest.writeInt(this.is_default);
    }

    public AddressItemBean() {
    }

    /**
     * Reads must follow the write order exactly, because a Parcel stores no field names. Swapping
     * two reads, for example province and province_id, would misread the data and shift every
     * later value.
     */
    protected AddressItemBean(Parcel in) {
        this.id = in.readString();
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.province = in.readString();
        this.province_id = in.readInt();
        this.city = in.readString();
        this.city_id = in.readInt();
        this.county = in.readString();
        this.county_id = in.readInt();
        this.address = in.readString();
        this.is_default = in.readInt();
    }

    /**
     * Android uses this static field, which must be named CREATOR, to rebuild instances and typed
     * arrays from a Parcel.
     */
    public static final Creator<AddressItemBean> CREATOR = new Creator<AddressItemBean>() {
        @Override
        public AddressItemBean createFromParcel(Parcel source) {
            return new AddressItemBean(source);
        }

        @Override
        public AddressItemBean[] newArray(int size) {
            return new AddressItemBean[size];
        }
    };
}

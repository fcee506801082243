/*
 * Holds one logistics company's id and name, and implements Parcelable so an instance can be
 * flattened into a Parcel and rebuilt from it.
 */
package com.welrefen.app.model.bean.shop.order;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticsCompanyItemBean implements Parcelable {

    public String coId;
    public String companyName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id and then the name; the Parcel constructor must read them back in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coId);
        dest.writeString(this.companyName);
    }

    public LogisticsCompanyItemBean() {
    }

    /**
     * CREATOR calls this to rebuild an instance from a Parcel.
     */
    protected LogisticsCompanyItemBean(Parcel in) {
        this.coId = in.readString();
        this.companyName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the type; newArray only
     * allocates an array whose slots are null.
     */
    public static final Parcelable.Creator<LogisticsCompanyItemBean> CREATOR = new Parcelable.Creator<LogisticsCompanyItemBean>() {
        @Override
        public LogisticsCompanyItemBean createFromParcel(Parcel source) {
            return new LogisticsCompanyItemBean(source);
        }

        @Override
        public LogisticsCompanyItemBean[] newArray(int size) {
            return new LogisticsCompanyItemBean[size];
        }
    };
}

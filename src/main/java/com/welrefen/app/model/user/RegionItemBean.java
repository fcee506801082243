/*
 * Holds one region with an id, name, level and parent id, and is Parcelable. writeToParcel and the
 * Parcel constructor handle the four fields in the same order.
 */
package com.welrefen.app.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionItemBean implements Parcelable {
    public int id;
    public String name;
    public int level; // 1-省,2-市,3-区
    public int upid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.level);
        dest.writeInt(this.upid);
    }

    public RegionItemBean() {
    }

    protected RegionItemBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.level = in.readInt();
        this.upid = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds a RegionItemBean, or
     * an array of them, from a Parcel.
     */
    public static final Parcelable.Creator<RegionItemBean> CREATOR = new Parcelable.Creator<RegionItemBean>() {
        @Override
        public RegionItemBean createFromParcel(Parcel source) {
            return new RegionItemBean(source);
        }

        @Override
        public RegionItemBean[] newArray(int size) {
            return new RegionItemBean[size];
        }
    };
}

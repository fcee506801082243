/*
 * Holds one try-out product item and lets it cross Android component boundaries as a Parcelable.
 * writeToParcel writes status, id, title, thumb, total_num, request_num and start_time in that
 * order. The Parcel constructor reads them back in the same order, so the two must change
 * together. CREATOR rebuilds instances through that constructor.
 */
package com.welrefen.app.model.bean.tryout;

import android.os.Parcel;
import android.os.Parcelable;

public class TryoutProductItemBean implements Parcelable {

    public int status;
    public String id;
    public String title;
    public String thumb;
    public int total_num;
    public int request_num;
    public long start_time;

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout: one int, three strings, two ints, then one long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeInt(this.total_num);
        dest.writeInt(this.request_num);
        dest.writeLong(this.start_time);
    }

    /**
     * Builds an instance without a Parcel; the fields keep their Java defaults until set.
     */
    public TryoutProductItemBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly; a swapped or missing read shifts every later field.
     */
    protected TryoutProductItemBean(Parcel in) {
        this.status = in.readInt();
        this.id = in.readString();
        this.title = in.readString();
        this.thumb = in.readString();
        this.total_num = in.readInt();
        this.request_num = in.readInt();
        this.start_time = in.readLong();
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels; newArray only
     * allocates an empty typed array of the given size.
     */
    public static final Parcelable.Creator<TryoutProductItemBean> CREATOR = new Parcelable.Creator<TryoutProductItemBean>() {
        @Override
        public TryoutProductItemBean createFromParcel(Parcel source) {
            return new TryoutProductItemBean(source);
        }

        @Override
        public TryoutProductItemBean[] newArray(int size) {
            return new TryoutProductItemBean[size];
        }
    };
}

/*
 * Four-string record that can be passed through an Android Parcel; CREATOR rebuilds it through the
 * protected constructor.
 */
package com.welrefen.app.model.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class GestationWeekGrowthItemBean implements Parcelable {

    public String title;
    public String content;
    public String tips;
    public String pic;

    public GestationWeekGrowthItemBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.tips);
        dest.writeString(this.pic);
    }

    /**
     * Must read in the same order that writeToParcel wrote, or values land in the wrong fields.
     */
    protected GestationWeekGrowthItemBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.tips = in.readString();
        this.pic = in.readString();
    }

    public static final Parcelable.Creator<GestationWeekGrowthItemBean> CREATOR = new Parcelable.Creator<GestationWeekGrowthItemBean>() {
        @Override
        public GestationWeekGrowthItemBean createFromParcel(Parcel source) {
            return new GestationWeekGrowthItemBean(source);
        }

        @Override
        public GestationWeekGrowthItemBean[] newArray(int size) {
            return new GestationWeekGrowthItemBean[size];
        }
    };
}

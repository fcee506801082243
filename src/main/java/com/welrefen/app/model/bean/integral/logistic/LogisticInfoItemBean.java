/*
 * One tracking update, made of a status text and a time, that Gson fills from JSON and that is
 * parcelled as an element of LogisticIndexBean's list; both fields are written and read in the
 * same order.
 */
package com.welrefen.app.model.bean.integral.logistic;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 物流信息
 */

public class LogisticInfoItemBean implements Parcelable {

    /**
     * Gson accepts either a "title" or a "status" key for this field, so both response shapes fill
     * the same member.
     */
    @SerializedName(value = "title", alternate = "status")
    public String title; // 状态信息
    public String time; // 更新时间

    public LogisticInfoItemBean(String title, String time) {
        this.title = title;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.time);
    }

    /**
     * Must read title and then time, the same order writeToParcel writes them, or the two values
     * swap.
     */
    protected LogisticInfoItemBean(Parcel in) {
        this.title = in.readString();
        this.time = in.readString();
    }

    public static final Parcelable.Creator<LogisticInfoItemBean> CREATOR = new Parcelable.Creator<LogisticInfoItemBean>() {
        @Override
        public LogisticInfoItemBean createFromParcel(Parcel source) {
            return new LogisticInfoItemBean(source);
        }

        @Override
        public LogisticInfoItemBean[] newArray(int size) {
            return new LogisticInfoItemBean[size];
        }
    };
}

/*
 * Store and sales adviser details, plus the last message time, unread count and text, made
 * Parcelable so Android can pass it between components. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, because a Parcel is read back by position.
 * CREATOR is what Android calls to rebuild an instance or an array.
 */
package com.welrefen.app.model.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopStoreAdviserItemBean implements Parcelable {

    //store
    public String longitude;
    public String latitude;
    public String storeName;
    public String address;
    //sales
    public String salesRealName;
    public String salesPosition;
    public String salesId;
    public String salesNickName;
    public String salesAvatar;


    public String storePicture;
    public String gender;
    public String phone;

    public String storeId;
    public String storeLogo;
    //通信的消息
    public long sendTime;
    public int unreadCount;
    public String msg;


    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.salesId);

        dest.writeString(this.salesNickName);
        dest.writeString(this.gender);
        dest.writeString(this.salesAvatar);
        dest.writeString(this.phone);
        dest.writeString(this.salesRealName);
        dest.writeString(this.salesPosition);
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.storePicture);
        dest.writeString(this.storeLogo);
        dest.writeString(this.msg);
        dest.writeLong(this.sendTime);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.address);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes the default no-argument
     * one.
     */
    public ShopStoreAdviserItemBean() {
    }

    /**
     * Reads in exactly the write order. Swapping two reads, such as sendTime and unreadCount,
     * would misread them and every value after them.
     */
    protected ShopStoreAdviserItemBean(Parcel in) {

        this.salesId = in.readString();
        this.salesNickName = in.readString();
        this.gender = in.readString();
        this.salesAvatar = in.readString();
        this.phone = in.readString();
        this.salesRealName = in.readString();
        this.salesPosition = in.readString();
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.storePicture = in.readString();
        this.storeLogo = in.readString();
        this.msg = in.readString();
        this.sendTime = in.readLong();
        this.unreadCount = in.readInt();
        this.address = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
    }

    public static final Creator<ShopStoreAdviserItemBean> CREATOR = new Creator<ShopStoreAdviserItemBean>() {
        @Override
        public ShopStoreAdviserItemBean createFromParcel(Parcel source) {
            return new ShopStoreAdviserItemBean(source);
        }

        @Override
        public ShopStoreAdviserItemBean[] newArray(int size) {
            return new ShopStoreAdviserItemBean[size];
        }
    };
}

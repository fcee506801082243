/*
 * Holds one selectable value within a specification category: its id, the text shown, and whether
 * it may be chosen. Parceling writes the id, the name and the flag in that order, and the
 * constructor reads them back in the same order.
 */
package com.welrefen.app.model.bean.shop.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发现商品详情-商品规格
 *
 */
public class DiscoveryProductSpecItemBean implements Parcelable {
    //规格名称ID，例如红色为一个名称
    public int specValueId;
    //用于显示
    public String specValueName;
    // 规格名称是否可选
    public boolean enable;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.specValueId);
        dest.writeString(this.specValueName);
        // The flag is stored as a byte: 1 for true and 0 for false.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
    }

    public DiscoveryProductSpecItemBean() {
    }

    protected DiscoveryProductSpecItemBean(Parcel in) {
        this.specValueId = in.readInt();
        this.specValueName = in.readString();
        // Any non-zero byte reads back as true.
        this.enable = in.readByte() != 0;
    }

    public static final Creator<DiscoveryProductSpecItemBean> CREATOR = new Creator<DiscoveryProductSpecItemBean>() {
        @Override
        public DiscoveryProductSpecItemBean createFromParcel(Parcel source) {
            return new DiscoveryProductSpecItemBean(source);
        }

        @Override
        public DiscoveryProductSpecItemBean[] newArray(int size) {
            return new DiscoveryProductSpecItemBean[size];
        }
    };
}

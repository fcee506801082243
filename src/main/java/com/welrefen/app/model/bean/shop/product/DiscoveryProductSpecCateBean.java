/*
 * Describes one specification category of a product together with its list of selectable values.
 * It also serves as a row for a multi-item list adapter, which takes its view type from the type
 * field. The scalar fields and the value list are parceled in a fixed order that the Parcel
 * constructor mirrors.
 */
package com.welrefen.app.model.bean.shop.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现商品详情-商品规格类目
 *
 */
public class DiscoveryProductSpecCateBean implements Parcelable, MultiItemEntity {

    public String specId;
    public String specName;
    public int type;
    /**
     * Objects made by the no-arg constructor, which Gson uses, start with -1 here, so the value
     * stays -1 when the JSON has no checkId.
     */
    public int checkId = -1;
    @SerializedName("specValueVOList")
    public List<DiscoveryProductSpecItemBean> specList;

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specId);
        dest.writeString(this.specName);
        dest.writeInt(this.type);
        dest.writeInt(this.checkId);
        // writeList tags each element with its class. A null list is written as length -1, which
        // readList below turns into an empty list rather than null.
        dest.writeList(this.specList);
    }

    public DiscoveryProductSpecCateBean() {
    }

    protected DiscoveryProductSpecCateBean(Parcel in) {
        this.specId = in.readString();
        this.specName = in.readString();
        this.type = in.readInt();
        this.checkId = in.readInt();
        // readList fills an existing list, so a fresh ArrayList must be created first.
        this.specList = new ArrayList<DiscoveryProductSpecItemBean>();
        in.readList(this.specList, DiscoveryProductSpecItemBean.class.getClassLoader());
    }

    public static final Creator<DiscoveryProductSpecCateBean> CREATOR = new Creator<DiscoveryProductSpecCateBean>() {
        @Override
        public DiscoveryProductSpecCateBean createFromParcel(Parcel source) {
            return new DiscoveryProductSpecCateBean(source);
        }

        @Override
        public DiscoveryProductSpecCateBean[] newArray(int size) {
            return new DiscoveryProductSpecCateBean[size];
        }
    };
}

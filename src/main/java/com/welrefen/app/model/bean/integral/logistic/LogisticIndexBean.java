/*
 * Holds a shipment's tracking data (carrier details, sign-off flags and the ordered per-stop
 * updates) so it can be passed between Android components through a Parcel. writeToParcel and the
 * Parcel constructor must visit the fields in the same order. The nested stop list is carried
 * through LogisticInfoItemBean.CREATOR.
 */
package com.welrefen.app.model.bean.integral.logistic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 实物商品物流信息
 */

public class LogisticIndexBean implements Parcelable {

    public String number;// 运单号
    public String type;// 快递公司英文简写
    public int deliverystatus; // 物流状态描述 1：问题件  2：退货签收
    public String issign; // 是否已签收 1 已签收 0 未签收
    public String expName; // 快递公司名称
    public String expSite; // 快递官网
    public String expPhone; // 快递客服
    public List<LogisticInfoItemBean> list; // 每一站的物流信息

    public LogisticIndexBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. Adding or moving a field on only one side misreads every field after it.
     */
    protected LogisticIndexBean(Parcel in) {
        this.number = in.readString();
        this.type = in.readString();
        this.deliverystatus = in.readInt();
        this.issign = in.readString();
        this.expName = in.readString();
        this.expSite = in.readString();
        this.expPhone = in.readString();
        // Pairs with writeTypedList below; a list written as null comes back as null here rather
        // than as an empty list.
        this.list = in.createTypedArrayList(LogisticInfoItemBean.CREATOR);
    }

    /**
     * The Parcel framework looks up this static CREATOR to rebuild instances; it only delegates to
     * the protected constructor.
     */
    public static final Creator<LogisticIndexBean> CREATOR = new Creator<LogisticIndexBean>() {
        @Override
        public LogisticIndexBean createFromParcel(Parcel source) {
            return new LogisticIndexBean(source);
        }

        @Override
        public LogisticIndexBean[] newArray(int size) {
            return new LogisticIndexBean[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.number);
        dest.writeString(this.type);
        dest.writeInt(this.deliverystatus);
        dest.writeString(this.issign);
        dest.writeString(this.expName);
        dest.writeString(this.expSite);
        dest.writeString(this.expPhone);
        dest.writeTypedList(this.list);
    }
}

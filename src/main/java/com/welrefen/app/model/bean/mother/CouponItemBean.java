/*
 * A coupon entry that acts both as a row in a multi-type list, where its status picks the layout,
 * and as a Parcelable that can be passed between components. writeToParcel and the Parcel
 * constructor mirror each other field for field, including the three long timestamps. CREATOR
 * rebuilds instances through that constructor.
 */
package com.welrefen.app.model.bean.mother;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * MotherCouponBo
 * 优惠券item
 */

public class CouponItemBean implements Parcelable, MultiItemEntity {

    public String customerCouponId;//客户优惠券ID
    public String couponId;// 优惠券ID
    public String couponName;//优惠券名称
    public int couponStatus;// 客户优惠券状态：0-正常，1-已领取未使用，2-已过期，3-已使用
    public String couponCode; //优惠券码
    public int couponType; //加减类型: 1-现金减免,2-打折,3-满减
    public int limitType; // 优惠券类型：1-免费券,2-打折券
    public long beginTime; //优惠券有效期开始时间 时间戳
    public long expireTime;  //优惠券有效期结束时间 时间戳
    public String couponDescription; //	优惠券描述
    public String orderLimitValue;//使用门槛
    public int afterDays;//	优惠券有效期天数，0代表不限制，在此期间内不要传毫秒时间戳，只传0
    public String couponValue;//优惠券价格
    public String productName;//	使用范围	产品id和商品id
    public String productUrl;//团购/会议的url
    public long gmtCreate;//	获得时间


    @Override
    public int getItemType() {
        // The row type is the raw couponStatus, so each distinct status becomes a distinct row
        // type; for example, an expired coupon (status 2) is row type 2.
        return couponStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the whole wire format: 16 fields with strings, ints and longs
     * interleaved. The constructor below must read the same types in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerCouponId);
        dest.writeString(this.couponId);
        dest.writeString(this.couponName);
        dest.writeInt(this.couponStatus);
        dest.writeString(this.couponCode);
        dest.writeInt(this.couponType);
        dest.writeInt(this.limitType);
        dest.writeLong(this.beginTime);
        dest.writeLong(this.expireTime);
        dest.writeString(this.couponDescription);
        dest.writeString(this.orderLimitValue);
        dest.writeInt(this.afterDays);
        dest.writeString(this.couponValue);
        dest.writeString(this.productName);
        dest.writeString(this.productUrl);
        dest.writeLong(this.gmtCreate);
    }

    /**
     * Leaves every field at its default value: strings null, and ints and longs 0.
     */
    public CouponItemBean() {
    }

    /**
     * Mirrors writeToParcel type for type. Swapping a readInt and a readLong, for example around
     * afterDays and expireTime, shifts the read position and corrupts every later field instead of
     * failing loudly.
     */
    protected CouponItemBean(Parcel in) {
        this.customerCouponId = in.readString();
        this.couponId = in.readString();
        this.couponName = in.readString();
        this.couponStatus = in.readInt();
        this.couponCode = in.readString();
        this.couponType = in.readInt();
        this.limitType = in.readInt();
        this.beginTime = in.readLong();
        this.expireTime = in.readLong();
        this.couponDescription = in.readString();
        this.orderLimitValue = in.readString();
        this.afterDays = in.readInt();
        this.couponValue = in.readString();
        this.productName = in.readString();
        this.productUrl = in.readString();
        this.gmtCreate = in.readLong();
    }

    /**
     * Rebuilds coupons through the protected Parcel constructor; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<CouponItemBean> CREATOR = new Parcelable.Creator<CouponItemBean>() {
        @Override
        public CouponItemBean createFromParcel(Parcel source) {
            return new CouponItemBean(source);
        }

        @Override
        public CouponItemBean[] newArray(int size) {
            return new CouponItemBean[size];
        }
    };
}

package com.welrefen.app.model.bean.mother;

/**
 * 优惠券
 */

public class CouponBean {
    public String id;//	客户优惠券id
    public String couponName;// string	优惠券名称
    public String couponDesc; // string	优惠券描述
    /**
     * Uses the same codes as CouponItemBean.couponType.
     */
    public int couponType; // 	加减类型: 1-现金减免,2-打折,3-满减
    public int discount; // int	折扣
    public int denomination; //int	面值
}

package com.welrefen.app.model.bean.mother;

/**
 * MotherCourseOrdersRetVO
 * 课程订单信息
 */

public class MotherCourseOrderBean {
    public MotherCourseItemBean course;// 课程信息
    /**
     * This amount is before the coupon. Subtract couponDeduction to get the payable total.
     */
    public String finalPrice;// 需支付金额, 此金额已经减去课程特价, 未扣除优惠券金额的支付金额, 元
    public int canUseCouponCount; // 可以使用优惠券数量, 0代表没有可用优惠券
    public String couponDeduction;// 优惠券抵扣金额, 未选择优惠券时为0, 元
}

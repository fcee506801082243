/*
 * Wraps the coupons that can be used when buying a course.
 */
package com.welrefen.app.model.bean.mother;

import java.util.List;

/**
 * 获取可购买课程的优惠券列表
 * CouponMemberListBean
 */

public class MotherCourseCouponListBean {
    public List<CouponItemBean> couponMemberList;
}

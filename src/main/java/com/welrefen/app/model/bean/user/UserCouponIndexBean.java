/*
 * Coupon list payload: three integer fields, canUse, expired and used, sit beside a paged list of
 * coupon items under couponMemberPage.
 */
package com.welrefen.app.model.bean.user;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.mother.CouponItemBean;

/**
 * 优惠券列表
 */

public class UserCouponIndexBean {

    public int canUse;
    public int expired;
    public int used;

    public CommonListItem<CouponItemBean> couponMemberPage;
}

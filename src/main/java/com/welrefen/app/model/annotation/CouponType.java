package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dataSource: 优惠卷的类型
 */
@IntDef(value = {CouponType.SUBTRACTION, CouponType.CASH, CouponType.GIFT})
@Retention(RetentionPolicy.SOURCE)
public @interface CouponType {
    /**
     * 按金额扣除
     */
    int SUBTRACTION = 0;
    /**
     * 按套礼现金
     */
    int CASH = 1;
    /**
     * 购买礼品
     */
    int GIFT = 2;

}

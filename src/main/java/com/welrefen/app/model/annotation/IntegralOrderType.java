package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dataSource: 积分订单类型
 */
   @IntDef(value = {IntegralOrderType.PRODUCT, IntegralOrderType.COUPON})
@Retention(RetentionPolicy.SOURCE)
public @interface IntegralOrderType {
    /**
     * 实物
     */
    int PRODUCT = 1;

    /**
     * 优惠卷
     */
    int COUPON = 2;
}

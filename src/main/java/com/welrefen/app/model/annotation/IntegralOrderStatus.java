package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dataSource:积分订单状态
 */
@IntDef(value = {IntegralOrderStatus.PENDING_DELIVERY, IntegralOrderStatus.ALREADY_SHIPPED,
        IntegralOrderStatus.EXPIRED, IntegralOrderStatus.ALREADY_COMPLETED})
@Retention(RetentionPolicy.SOURCE)
public @interface IntegralOrderStatus {
    /**
     * 待发货
     */
    int PENDING_DELIVERY = 1;

    /**
     * 已发货
     */
    int ALREADY_SHIPPED = 2;
    /**
     * 已过期
     */
    int EXPIRED = 3;
    /**
     * 已完成
     */
    int ALREADY_COMPLETED = 4;

}

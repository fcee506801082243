package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dataSource: 优惠卷的状态
 */
@IntDef(value = {CouponStatus.NOT_USED, CouponStatus.ALREADY_USED, CouponStatus.EXPIRE})
@Retention(RetentionPolicy.SOURCE)
public @interface CouponStatus {
    /**
     * 未使用优惠
     */
    int NOT_USED = 0;

    /**
     * 已使用优惠
     */
    int ALREADY_USED = 1;
    /**
     * 已过期
     */
    int EXPIRE = 2;
}

package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 积分兑换情况状态
 */
@IntDef(value = {IntegralExchangeState.SUCCESS, IntegralExchangeState.CONSIGNEE_EMPTY,
        IntegralExchangeState.PRODUCT_ERROR, IntegralExchangeState.OVER, IntegralExchangeState.LESS_THAN})
@Retention(RetentionPolicy.SOURCE)
public @interface IntegralExchangeState {
    /**
     * 兑换成功
     */
    int SUCCESS = 0;
    /**
     * 收货地址为空
     */
    int CONSIGNEE_EMPTY = 1;
    /**
     * 商品信息错误
     */
    int PRODUCT_ERROR = 2;
    /**
     * 已达到限购
     */
    int OVER = 3;
    /**
     * 积分不足
     */
    int LESS_THAN = 4;
}

package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

/**
 *
 *dataSource: 订单物流状态
 */

   @IntDef(value = {LogisticStatus.IN_TRANSIT,LogisticStatus.IN_DISPATCH, LogisticStatus.SIGNED_IN, LogisticStatus.SEND_FAILURE})
public @interface LogisticStatus {
    /**
     * 运输中
     */
    int IN_TRANSIT = 1;

    /**
     * 配送中
     */
    int IN_DISPATCH = 2;

    /**
     * 已签收
     */
    int SIGNED_IN = 3;

    /**
     * 发送失败
     */
    int SEND_FAILURE = 4;
}

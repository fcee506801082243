/*
 * Int payment channel codes, WEIXIN at 1 and ALIPAY at 2; the order inside @IntDef has no effect.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 支付类型
 */

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {PayType.ALIPAY, PayType.WEIXIN})
public @interface PayType {
    int WEIXIN = 1;
    int ALIPAY = 2;
}

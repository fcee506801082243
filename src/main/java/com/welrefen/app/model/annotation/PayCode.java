/*
 * Int payment result codes: 1 for success, and negative values for error and cancel.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 支付结果状态码
 */

@IntDef(value = {PayCode.SUCCESS, PayCode.ERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface PayCode {
    int SUCCESS = 1;
    int ERROR = -1;
    int CANCEL = -2;
}

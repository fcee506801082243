/*
 * Int codes 1 and 2 that say which screen is notified after a payment: the course album or the
 * year card.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 支付完成后通知界面类型
 */
@IntDef(value = {PayNotifyType.MOTHER_COURSE_ALBUM, PayNotifyType.YEAR_CARD})
@Retention(RetentionPolicy.SOURCE)
public @interface PayNotifyType {
    int MOTHER_COURSE_ALBUM = 1;
    int YEAR_CARD = 2;
}

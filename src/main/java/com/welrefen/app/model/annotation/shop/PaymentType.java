/*
 * Payment method codes start at 0, so an int field left at its default already reads as the first
 * method.
 */
package com.welrefen.app.model.annotation.shop;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PaymentType.ALIPAY, PaymentType.WEIXIN_PAY, PaymentType.CARD_PAY})
@Retention(RetentionPolicy.SOURCE)
public @interface PaymentType {
    int ALIPAY = 0;
    int WEIXIN_PAY = 1;
    int CARD_PAY = 2;
}

package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * dataSource:pay_type 支付结果类型码(意思是支付成功之后类型码)

 1:课程购买成功
 2:年卡购买成功
 3:年卡转化成功
 4:商城购买成功
 */
@IntDef(value = {PaySuccessTypeCode.COURSE_PAY_SUCCESS, PaySuccessTypeCode.YEAR_CARD_PAY_SUCCESS,
        PaySuccessTypeCode.YEAR_CARD_CONVERSION_SUCCESS, PaySuccessTypeCode.SHOP_PRODUCT_SUCCESS})
@Retention(RetentionPolicy.SOURCE)
public @interface PaySuccessTypeCode {
    /**
     * 课程购买成功
     */
    int COURSE_PAY_SUCCESS = 1;
    /**
     * 年卡购买成功
     */
    int YEAR_CARD_PAY_SUCCESS = 2;
    /**
     * 年卡转化成功
     */
    int YEAR_CARD_CONVERSION_SUCCESS = 3;
    /**
     * 商城购买成功
     */
    int SHOP_PRODUCT_SUCCESS = 4;

}

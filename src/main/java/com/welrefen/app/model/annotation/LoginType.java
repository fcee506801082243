package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

/**
 * dataSource: 登录类型
 */
   @IntDef(value = {LoginType.MOBILE_CODE, LoginType.MOBILE_PASSWORD, LoginType.AUTH})
public @interface LoginType {
    /**
     * 手机注册验证码登录
     */
    int MOBILE_CODE = 1;

    /**
     * 手机注册密码登录
     */
    int MOBILE_PASSWORD = 2;

    /**
     * 第三方登录
     */
    int AUTH = 3;
}

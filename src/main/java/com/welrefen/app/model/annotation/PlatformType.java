/*
 * Int codes for the third-party login platform: NONE at 0 for no platform, and SINA, WEIXIN and QQ
 * at 1 to 3.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 第三方登录类型
 */
@IntDef(value = {PlatformType.NONE, PlatformType.SINA, PlatformType.WEIXIN, PlatformType.QQ})
@Retention(RetentionPolicy.SOURCE)
public @interface PlatformType {
    int NONE = 0;
    int SINA = 1;
    int WEIXIN = 2;
    int QQ = 3;

}

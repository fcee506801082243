/*
 * String codes for the target a message points to: integral exchange, system, H5 page, note, wish
 * or user. @StringDef restricts annotated Strings to these six.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {TargetTypeString.INTEGRAL_EXCHANGE, TargetTypeString.SYS, TargetTypeString.H5
        , TargetTypeString.NOTE, TargetTypeString.WISH, TargetTypeString.USER})
@Retention(RetentionPolicy.SOURCE)
public @interface TargetTypeString {
    //积分兑换ID
    String INTEGRAL_EXCHANGE = "integral_exchange";
    //系统
    String SYS = "sys";
    //h5
    String H5 = "h5";
    //贴子
    String NOTE = "note";
    //心愿池
    String WISH = "wish";
    //用户
    String USER = "user";
}

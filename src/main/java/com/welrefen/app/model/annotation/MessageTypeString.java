/*
 * Lowercase String codes for the four message categories. @StringDef limits annotated Strings to
 * them at build time, and SOURCE retention leaves the check out of the compiled app.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {MessageTypeString.ANNOUNCE, MessageTypeString.SYS, MessageTypeString.REMIND,MessageTypeString.OTHER})
@Retention(RetentionPolicy.SOURCE)
public @interface MessageTypeString {
    //公告
    String ANNOUNCE = "announce";
    //系统消息
    String SYS = "sys";
    //提醒
    String REMIND = "remind";
    //其他
    String OTHER = "other";

}

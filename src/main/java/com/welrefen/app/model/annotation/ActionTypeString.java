package com.welrefen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: action类型String
 */
@StringDef(value = {ActionTypeString.FOLLOW, ActionTypeString.REPLY, ActionTypeString.SUPPORT, ActionTypeString.COMMENT})
@Retention(RetentionPolicy.SOURCE)
public @interface ActionTypeString {
    //关注
    String FOLLOW = "follow";
    //回复
    String REPLY = "reply";
    //评论
    String COMMENT = "comment";
    //点赞
    String SUPPORT = "support";
}

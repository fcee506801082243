/*
 * Holds comment target codes as numeric Strings from "4" to "13", with gaps, so they can be sent
 * as text. @StringDef limits annotated Strings to these eight constants.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 评论类型枚举
 */
@StringDef(value = {CommentType.COMMENT, CommentType.REPLY, CommentType.DISCOVERY,
        CommentType.TRYOUT_REPORT, CommentType.KNOWLEDGE, CommentType.CARTOON,
        CommentType.NOTE
        , CommentType.SUBJECT})
@Retention(RetentionPolicy.SOURCE)
public @interface CommentType {
    /**
     * 动态:4
     */
    String DISCOVERY = "4";


    /**
     * 评论普通评论:5
     */
    String COMMENT = "5";

    /**
     * 回复评论:6
     */
    String REPLY = "6";


    /**
     * 评论:9
     */
    String NOTE = "9";

    /**
     * 育儿漫画 10
     */
    String CARTOON = "10";

    /**
     * 知识数据:11
     */
    String KNOWLEDGE = "11";

    /**
     * 报告上传:12
     */
    String TRYOUT_REPORT = "12";

    // SUBJECT is "13", one past TRYOUT_REPORT; since these are Strings, compare them with equals,
    // not ==.
    String SUBJECT = "13";
}

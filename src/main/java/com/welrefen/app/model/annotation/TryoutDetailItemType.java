package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 试用详情页item类型
 */
@IntDef(value = {TryoutDetailItemType.TEXT, TryoutDetailItemType.IMAGE, TryoutDetailItemType.REPORT,TryoutDetailItemType.USER})
@Retention(RetentionPolicy.SOURCE)
public @interface TryoutDetailItemType {

    /**
     * 文字
     */
    int TEXT = 1;
    /**
     * 图片
     */
    int IMAGE = 2;
    /**
     * 我的作品试用报告
     */
    int REPORT = 3;

    /**
     * 用户信息
     */
    int USER = 4;
}

/*
 * String keys for the five home tabs checked for updates; @StringDef makes Lint reject any other
 * String where this annotation is applied.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 首页检查更新类型
 */
@StringDef(value = {HomeCheckType.HOME, HomeCheckType.NOTE, HomeCheckType.DISCOVER, HomeCheckType.VIDEO, HomeCheckType.MINE})
@Retention(RetentionPolicy.SOURCE)
public @interface HomeCheckType {
    String HOME = "home";
    String NOTE = "note";
    String DISCOVER = "discover";
    String VIDEO = "video";
    String MINE = "mine";
}

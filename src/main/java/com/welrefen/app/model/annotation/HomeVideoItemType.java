/*
 * Int row codes for the video home page. Its 0, 2 and 4 match the TITLE, ALBUM and COLUMN numbers
 * in HomeStoryItemType.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 首页视频页面item类型
 */
@IntDef(value = {HomeVideoItemType.TITLE, HomeVideoItemType.ALBUM,
        HomeVideoItemType.COLUMN, HomeVideoItemType.VIDEO_HOT})
@Retention(RetentionPolicy.SOURCE)
public @interface HomeVideoItemType {
    int TITLE = 0;
    int ALBUM = 2;
    int COLUMN = 4;
    // VIDEO_HOT takes 5, which HomeStoryItemType does not use.
    int VIDEO_HOT = 5;
}

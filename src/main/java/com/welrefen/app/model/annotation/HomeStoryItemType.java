/*
 * Int row codes for the home recommendation list: 0 to 4 for the title and content rows, plus 99
 * for the change row.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 首页推荐item类型
 */
@IntDef(value = {HomeStoryItemType.TITLE, HomeStoryItemType.HOT, HomeStoryItemType.ALBUM,
        HomeStoryItemType.BEDTIME_STORY, HomeStoryItemType.COLUMN, HomeStoryItemType.CHANGE})
@Retention(RetentionPolicy.SOURCE)
public @interface HomeStoryItemType {
    int TITLE = 0;
    int HOT = 1;
    int ALBUM = 2;
    int BEDTIME_STORY = 3;
    int COLUMN = 4;
    // CHANGE at 99 stays clear of the contiguous 0 to 4 range.
    int CHANGE = 99;
}

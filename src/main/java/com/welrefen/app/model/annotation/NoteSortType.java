/*
 * Sort orders for note lists as the numeric Strings "0" to "5": default, timeline, total clicks,
 * seven-day clicks, 24-hour clicks and 24-hour supports.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * These are Strings, so a value such as "0" must be compared with equals rather than ==.
 */
@StringDef(value = {NoteSortType.HOT, NoteSortType.TIMELINE, NoteSortType.TOTAL_CLICK,
        NoteSortType.WEEK_CLICK, NoteSortType.DAY_CLICK, NoteSortType.DAY_SUPPORT})
@Retention(RetentionPolicy.SOURCE)
public @interface NoteSortType {
    //默认（按点击量）
    String HOT = "0";
    //时间线
    String TIMELINE = "1";
    //热门贴子（按总点击量）
    String TOTAL_CLICK = "2";
    //7日点击量
    String WEEK_CLICK = "3";
    //24小时内点击量
    String DAY_CLICK = "4";
    //24小时内支持
    String DAY_SUPPORT = "5";

}

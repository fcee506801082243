/*
 * Int row codes for search results: USER at 0, the other content kinds at 3 to 14, TITLE at -1,
 * the history, hot and year-card rows at 101 to 103, and ALL at 1000.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe:搜索item类型
 */
@IntDef(value = {SearchItemType.USER, SearchItemType.TITLE, SearchItemType.VIDEO,
        SearchItemType.NOTE, SearchItemType.RECIPES, SearchItemType.CARTOON, SearchItemType.EAT
        , SearchItemType.WORKSHOP, SearchItemType.ENCYCLOPEDIAS, SearchItemType.ASK,
        SearchItemType.KNOWLEDGE, SearchItemType.COURSE_COMMON, SearchItemType.PRODUCT,
        SearchItemType.HISTORY, SearchItemType.HOT, SearchItemType.COURSE_YEAR_CARD,
        SearchItemType.ALL})
@Retention(RetentionPolicy.SOURCE)
public @interface SearchItemType {
    int USER = 0;
    //界面标题
    int TITLE = -1;
    // Numbering jumps from USER's 0 to 3, so @IntDef does not accept 1 or 2.
    int VIDEO = 3;
    int NOTE = 4;
    int RECIPES = 5;
    int CARTOON = 6;
    int EAT = 7;
    int WORKSHOP = 8;
    int ENCYCLOPEDIAS = 9;
    // 10 is skipped between ENCYCLOPEDIAS at 9 and ASK at 11.
    int ASK = 11;
    int KNOWLEDGE = 12;
    int COURSE_COMMON = 13;
    int PRODUCT = 14;

    /**
     * 搜索历史
     */
    int HISTORY = 101;
    /**
     * 热门搜索
     */
    int HOT = 102;
    /**
     * 购买年卡
     */
    int COURSE_YEAR_CARD = 103;
    /**
     * 全部
     */
    int ALL = 1000;
}

/*
 * Lists the row kinds of the curated home list as ints: 0 to 8 for content items, 99 for the prize
 * draw and 100 to 102 for wrapper and "more" rows. Lint checks annotated ints against all twelve
 * through @IntDef.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 首页品质推荐item类型
 */
@IntDef(value = {HomeCarefullyChosenItemType.TITLE,
        HomeCarefullyChosenItemType.SUBJECT_ITEM,
        HomeCarefullyChosenItemType.ENCYCLOPEDIA,
        HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS,
        HomeCarefullyChosenItemType.VIDEO,
        HomeCarefullyChosenItemType.QA,
        HomeCarefullyChosenItemType.RECIPE,
        HomeCarefullyChosenItemType.COURSE,
        HomeCarefullyChosenItemType.PRIZE_DRAW,
        HomeCarefullyChosenItemType.SUBJECT_MANTLE,
        HomeCarefullyChosenItemType.SUBJECT_MORE,
        HomeCarefullyChosenItemType.RECIPE_MANTLE})
@Retention(RetentionPolicy.SOURCE)
public @interface HomeCarefullyChosenItemType {
    int TITLE = 0;
    /**
     * 专题item
     */
    int SUBJECT_ITEM = 1;
    int ENCYCLOPEDIA = 2;
    int BREEDING_HOT_SPOTS = 3;
    int VIDEO = 4;
    int QA = 5;
    // No constant uses 6, so RECIPE follows QA's 5 at 7 and 6 is rejected where the annotation
    // applies.
    int RECIPE = 7;
    int COURSE = 8;

    // PRIZE_DRAW at 99 stands apart from both the small content codes and the 100-series wrapper
    // rows.
    int PRIZE_DRAW = 99;

    /**
     * 专题外套
     */
    int SUBJECT_MANTLE = 100;
    /**
     * 专题更多
     */
    int SUBJECT_MORE = 101;
    /**
     * 食谱外套
     */
    int RECIPE_MANTLE = 102;
}

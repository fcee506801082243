/*
 * Int codes 1 to 6 that name which course list is shown: best, discounted, new, recommended, year
 * card or by category.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 类型
 */
@IntDef(value = {MotherCourseIndexListType.BEST, MotherCourseIndexListType.PREFERENTIAL,
        MotherCourseIndexListType.NEW, MotherCourseIndexListType.RECOMMEND, MotherCourseIndexListType.YEAR_CARD
        , MotherCourseIndexListType.CATEGORY})
@Retention(RetentionPolicy.SOURCE)
public @interface MotherCourseIndexListType {
    int BEST = 1;
    // PREFERENTIAL is 2 here but 3 in MotherCourseIndexItemType, while RECOMMEND and YEAR_CARD
    // match there, so the two sets cannot be swapped for each other.
    int PREFERENTIAL = 2;
    int NEW = 3;
    int RECOMMEND = 4;
    int YEAR_CARD = 5;
    int CATEGORY = 6;
}

/*
 * Int row codes 1 to 6 for the course index page: title, course, discount, recommendation,
 * year-card and "more" rows.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 首页type
 */
@IntDef(value = {MotherCourseIndexItemType.TITLE, MotherCourseIndexItemType.COURSE, MotherCourseIndexItemType.PREFERENTIAL,
        MotherCourseIndexItemType.RECOMMEND, MotherCourseIndexItemType.YEAR_CARD, MotherCourseIndexItemType.MORE})
@Retention(RetentionPolicy.SOURCE)
public @interface MotherCourseIndexItemType {
    // Codes start at 1, so an int field left at its default 0 matches no constant.
    int TITLE = 1;
    int COURSE = 2;
    int PREFERENTIAL = 3;
    int RECOMMEND = 4;
    int YEAR_CARD = 5;
    int MORE = 6;
}

/*
 * Two int course kinds, ordinary at 0 and year card at 1, which Lint checks annotated ints
 * against.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 课程类型
 */
@IntDef(value = {MotherCourseType.COMMON, MotherCourseType.YEAR_CARD})
@Retention(RetentionPolicy.SOURCE)
public @interface MotherCourseType {
    int COMMON = 0;
    int YEAR_CARD = 1;
}

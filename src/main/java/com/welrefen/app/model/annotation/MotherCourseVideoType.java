/*
 * Int access states of a course video: 0 means it must be bought, 1 that it is free, 2 that it was
 * already bought.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 课程视频视频的类型(是否免费||是否被支付过){@link MotherCourseType}
 */
@IntDef(value = {MotherCourseVideoType.NEED_BUY, MotherCourseVideoType.IS_FREE,
        MotherCourseVideoType.ALREADY_BUY})
@Retention(RetentionPolicy.SOURCE)
public @interface MotherCourseVideoType {
    // NEED_BUY is 0, so an unassigned int field reads as needing purchase.
    int NEED_BUY = 0;
    int IS_FREE = 1;
    int ALREADY_BUY = 2;
}

/*
 * Int codes for how a milestone row draws its markers: no marker, a line, or a point on the left,
 * on the right, on both sides, or on its own.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 成长bean 天才里程碑项UI样式
 */

@IntDef(value = {MilestoneUIStyle.NONE, MilestoneUIStyle.POINT_RIGHT, MilestoneUIStyle.POINT_LEFT_RIGHT, MilestoneUIStyle.LINE, MilestoneUIStyle.POINT_LEFT, MilestoneUIStyle.POINT})
@Retention(RetentionPolicy.SOURCE)
public @interface MilestoneUIStyle {
    // NONE is 0, the value an int field holds until it is assigned.
    int NONE = 0;
    /**
     * 右边一个点
     */
    int POINT_RIGHT = 1;
    /**
     * 左右各一个点
     */
    int POINT_LEFT_RIGHT = 2;
    /**
     * 通用一条线模式
     */
    int LINE = 3;
    /**
     * 左边一个点
     */
    int POINT_LEFT = 4;
    /**
     * 一个点
     */
    int POINT = 5;

}

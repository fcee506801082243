package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 成长bean 天才里程碑项类型
 */

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {MilestoneType.SPORT, MilestoneType.ACTION, MilestoneType.KNOW, MilestoneType.LANGUAGE, MilestoneType.SOCIAL_CONTACT, MilestoneType.SENSORY_ORGANS})
public @interface MilestoneType {
    /**
     * 运动
     */
    int SPORT = 0;
    /**
     * 动作
     */
    int ACTION = 1;
    /**
     * 知识
     */
    int KNOW = 2;
    /**
     * 语言
     */
    int LANGUAGE = 3;
    /**
     * 社交
     */
    int SOCIAL_CONTACT = 4;
    /**
     * 感觉器官
     */
    int SENSORY_ORGANS = 5;

}

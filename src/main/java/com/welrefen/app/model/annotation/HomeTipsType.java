package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 首页消息类型
 */
@IntDef(value = {HomeTipsType.TOOL_OVULATION, HomeTipsType.TOOL_SCHEDULE, HomeTipsType.TOOL_VACCINATION,
        HomeTipsType.NUTRITION_RECIPES, HomeTipsType.DIETARY_GUIDELINES, HomeTipsType.HEIGHT_WEIGHT,
        HomeTipsType.NOT_LOGIN})
@Retention(RetentionPolicy.SOURCE)
public @interface HomeTipsType {
    /**
     * 排卵日
     */
    int TOOL_OVULATION = 2;

    /**
     * 日程
     */
    int TOOL_SCHEDULE = 3;

    /**
     * 疫苗
     */
    int TOOL_VACCINATION = 4;

    /**
     * 营养食谱
     */
    int NUTRITION_RECIPES = 5;

    /**
     * 膳食指南
     */
    int DIETARY_GUIDELINES = 6;

    /**
     * 身高体重
     */
    int HEIGHT_WEIGHT = 7;
    /**
     * 未登录
     */
    int NOT_LOGIN = -1;
}

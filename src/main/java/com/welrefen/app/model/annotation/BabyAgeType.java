package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 设置宝宝年龄枚举
 */
@IntDef(value = {BabyAgeType.NONE, BabyAgeType.PRE_PREGNANCY, BabyAgeType.PREGNANCY,
        BabyAgeType.MONTH, BabyAgeType.QUARTER, BabyAgeType.YEAR, BabyAgeType.THREE_YEAR,
        BabyAgeType.SIX_YEAR, BabyAgeType.OTHER})
@Retention(RetentionPolicy.SOURCE)
public @interface BabyAgeType {
    /**
     * 未选择
     */
    int NONE = 0;
    /**
     * 备孕中
     */
    int PRE_PREGNANCY = 1;
    /**
     * 怀孕中
     */
    int PREGNANCY = 2;
    /**
     * 月子期
     */
    int MONTH = 3;
    /**
     * 3~ 12个月
     */
    int QUARTER = 4;
    /**
     * 1~ 3岁
     */
    int YEAR = 5;
    /**
     * 3~ 6岁
     */
    int THREE_YEAR = 6;
    /**
     * 6~ 12岁
     */
    int SIX_YEAR = 7;
    /**
     * 大于12岁
     */
    int OTHER = 8;
}

/*
 * Bundles a date, a type code and a sex code (0 or 1) into public fields filled by the
 * constructor.
 */
package com.welrefen.app.api.model.tool;

/**
 * 趋向-成长-获取国标
 */

public class ApiGrowingDailyStandard {
    public long date;
    public int type;
    public int sex;//性别 0-女，1-男


    public ApiGrowingDailyStandard(long date, int type,int sex) {
        this.date = date;
        this.type = type;
        this.sex = sex;
    }
}

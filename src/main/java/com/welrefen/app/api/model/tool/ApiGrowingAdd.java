/*
 * Holds one growth-curve entry: a millisecond timestamp, a value string, a remark and an integer
 * type code.
 */
package com.welrefen.app.api.model.tool;

/**
 * 成长-生长曲线发布
 */

public class ApiGrowingAdd {

    public long date;//时间戳13位,精确到毫秒
    public String value;//身高/ID
    public String remark;//标注
    public int type;//类型:0 身高体重，1身高，2体重


    /**
     * ALL, HEIGHT and WEIGHT give the 0, 1 and 2 codes that callers pass as type.
     */
    public static final int ALL = 0; //所有
    public static final int HEIGHT = 1; //身高
    public static final int WEIGHT = 2; // 体重


    public ApiGrowingAdd(long date, String value, String remark, int type) {
        this.date = date;
        this.value = value;
        this.remark = remark;
        this.type = type;
    }
}

/*
 * Pairs a millisecond timestamp with a uid string, both set only by the constructor.
 */
package com.welrefen.app.api.model.tool;

/**
 * 分析宝宝身高、体重
 */

public class ApiGrowingAnalysis {
    public long date;//时间戳13位,精确到毫秒
    public String uid;


    public ApiGrowingAnalysis(long date, String uid) {
        this.date = date;
        this.uid = uid;
    }


}

/*
 * Two constructors fill disjoint fields: one sets timestamp and type, the other sets week, month
 * and babyBirthday, and each leaves the other group null.
 */
package com.welrefen.app.api.model.tool;

/**
 * 通过时间戳获取周计划
 */

public class ApiToolSchedule {

    private String week;
    private String month;
    private String babyBirthday;

    private String timestamp;
    private String type;// 2=今日,3=本周 ;


    public ApiToolSchedule(String timestamp, String type) {
        this.timestamp = timestamp;
        this.type = type;
    }


    public ApiToolSchedule(String week, String month, String babyBirthday) {
        this.week = week;
        this.month = month;
        this.babyBirthday = babyBirthday;
    }
}

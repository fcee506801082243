/*
 * Holds a week plus actual and expected timestamp strings; isFinished is private, starts true and
 * nothing in the class changes it, so every instance carries true.
 */
package com.welrefen.app.api.model.tool;

/**
 * 修改周计划状态
 */

public class ApiToolScheduleState {

    private String week;
    private String actuallyDate; // 实际的时间戳
    private String expectedDate; //预期时间戳
    private boolean isFinished = true;

    public ApiToolScheduleState(String week, String actuallyDate, String expectedDate) {
        this.week = week;
        this.actuallyDate = actuallyDate;
        this.expectedDate = expectedDate;
    }
}

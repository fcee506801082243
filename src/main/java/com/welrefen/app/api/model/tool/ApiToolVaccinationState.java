/*
 * Holds a month, an actual timestamp and a birthday string; isFinished is private and starts true,
 * and the class offers no way to change it.
 */
package com.welrefen.app.api.model.tool;

/**
 * 更改疫苗计划完成状态
 */

public class ApiToolVaccinationState {


    private String month;//月
    private boolean isFinished = true; // 默认完成
    private String actuallyDate; //实际的时间戳
    private String babyBirthday; // 预期时间戳

    public ApiToolVaccinationState(String month, String actuallyDate, String babyBirthday) {
        this.month = month;
        this.actuallyDate = actuallyDate;
        this.babyBirthday = babyBirthday;
    }
}

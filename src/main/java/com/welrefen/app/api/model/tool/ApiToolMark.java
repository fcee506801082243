/*
 * Holds a mark date, while mark_type is fixed to "love" for every instance.
 */
package com.welrefen.app.api.model.tool;

/**
 * 工具-标注
 */

public class ApiToolMark {

    private long mark_date;
    private String mark_type = "love";

    public ApiToolMark(long mark_date) {
        this.mark_date = mark_date;
    }
}

/*
 * Carries only the integer id of the growth-curve record to remove.
 */
package com.welrefen.app.api.model.tool;

/**
 * 成长-生长曲线删除
 */

public class ApiGrowingDelete {

    public int id;

    public ApiGrowingDelete(int id) {
        this.id = id;
    }
}

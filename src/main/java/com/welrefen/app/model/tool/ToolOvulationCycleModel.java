/*
 * Holds a cycle record: a last date, the cycle and length ints, and a month value.
 */
package com.welrefen.app.model.tool;

import com.welrefen.core.model.BaseModel;

/**
 * 周期
 */
public class ToolOvulationCycleModel extends BaseModel {
    public long lastDate;
    public int cycle;  // 周期
    public int length;
    public long month;

    /**
     * Leaves month at its default of 0, unlike the four-argument form.
     */
    public ToolOvulationCycleModel(long lastDate, int cycle, int length) {
        this.lastDate = lastDate;
        this.cycle = cycle;
        this.length = length;
    }

    public ToolOvulationCycleModel(long lastDate, int cycle, int length, long month) {
        this.lastDate = lastDate;
        this.cycle = cycle;
        this.length = length;
        this.month = month;
    }

}

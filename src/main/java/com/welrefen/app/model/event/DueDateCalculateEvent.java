/*
 * Event that carries either just a type, or a type together with a cycle and a date split into
 * year, month and day. The one-argument constructor leaves all the other fields at 0.
 */
package com.welrefen.app.model.event;

/**
 * 预产期计算事件：type 1 打开计算页，type 2 带回末次月经日期（month 从 0 开始）和周期
 */
public class DueDateCalculateEvent {
    private int type;
    private int cycle;
    private int year;
    private int month;
    private int day;

    public DueDateCalculateEvent(int type) {
        this.type = type;
    }

    public DueDateCalculateEvent(int type, int cycle, int year, int month, int day) {
        this.type = type;
        this.cycle = cycle;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}

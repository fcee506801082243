/*
 * Plain in-memory period model passed between storage and the cycle calculation.
 * ToolDbHelper.getMTModelList fills it from stored MenstruationTime rows, and
 * OvulationUtil.createMenstruationModel builds it from the saved cycle and period lengths. Times
 * are epoch milliseconds, cycle and durationDay are day counts, and no setter checks its input.
 */
package com.welrefen.app.view.tool.model;

/**
 * 生理期实体类
 */
public class MenstruationModel {
    /**
     * Neither ToolDbHelper nor OvulationUtil sets this, so it stays 0 unless a caller assigns it.
     */
    private long id;
    /**
     * 月经开始时间(毫秒)
     */
    private long beginTime;
    /**
     * 月经结束时间（毫秒）
     */
    private long endTime;
    /**
     * 日期
     */
    private long date;
    /**
     * 排卵日时间
     */
    private long ovulation;

    /**
     * 周期天数
     */
    private int cycle;

    /**
     * 经期天数
     */
    private int durationDay;
    /**
     * 是否连续,默认连续
     */
    private boolean continuous = true;

    /*
    点赞
     */
    private int love;

    public long getOvulation() {
        return ovulation;
    }

    public void setOvulation(long ovulation) {
        this.ovulation = ovulation;
    }

    /**
     * ToolDbHelper does not copy Love rows into this field, so it reads 0 until setLove is called.
     */
    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public void setDurationDay(int durationDay) {
        this.durationDay = durationDay;
    }

    /**
     * Returns the continuous flag, which is true until setCon changes it.
     */
    public boolean isCon() {
        return continuous;
    }

    public void setCon(boolean continuous) {
        this.continuous = continuous;
    }

}

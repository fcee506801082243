package com.welrefen.app.view.tool.model;

/**
 * 排卵日历上一天的格子
 */
public class DateCardModel {

    /**
     * 几号
     */
    public int date;
    /**
     * 1 有爱爱记录
     */
    public int love;
    /**
     * 是否本月的日期(上月/下月补位的格子为 false)
     */
    public boolean istoMonth;
    public boolean isToday;
    /**
     * 0 普通 1 经期 2 预测经期 3 安全期 4 排卵期 5 预测排卵期
     */
    public int type;
    /**
     * 1 经期开始 2 经期结束 3 排卵日
     */
    public int isStart;
    public boolean isClick;
    /**
     * 这一天 0 点的毫秒数
     */
    public long timeInMillis;
}

package com.welrefen.app.api.model;

import android.text.TextUtils;

public class ApiStateIndex {
    //state	是			0 为清空 -1 为未开始 1 为怀孕 2 为经期 3 为排卵期 4经前期 5月经推迟
    //begintime	否	开始时期的时间戳 如果没有年份 黑色文字 如果有年份 其他颜色
    //endtime	否	结束日期的时间戳
    private String state;// true 状态    0 为清空 -1 为未开始 ； 1 为怀孕 ； 2 为经期 ；3 为排卵期 ；4经前期 ；5月经推迟 6 分娩
    private String begintime;// false 开始时期的时间戳 如果没有年份 黑色文字 如果有年份 其他颜色
    private String endtime;// false 结束日期的时间戳
    private String sex;// false 装状态为怀孕 是否男宝或女宝

    public ApiStateIndex(String state) {
        this.state = state;
    }

    public ApiStateIndex(String state, String begintime, String endtime) {
        this.state = state;
        this.begintime = begintime;
        this.endtime = endtime;
    }

    public ApiStateIndex(String state, String begintime, String endtime, String sex) {
        this.state = state;
        this.begintime = begintime;
        this.endtime = endtime;
        this.sex = sex;
    }

    /**
     * State must be a decimal integer string. Null or other text throws NumberFormatException.
     */
    public int getState() {
        return Integer.parseInt(state);
    }

    /**
     * A missing end time maps to 0, so "" or null gives 0. Non-numeric text still throws.
     */
    public long getEndTime() {
        return TextUtils.isEmpty(endtime) ? 0 : Long.parseLong(endtime);
    }
}

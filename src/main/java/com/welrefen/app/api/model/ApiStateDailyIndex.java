package com.welrefen.app.api.model;

public class ApiStateDailyIndex {
    //state	是			0 为清空 -1 为未开始 1 为怀孕 2 为经期 3 为排卵期 4经前期 5月经推迟
    //begintime	否	开始时期的时间戳 如果没有年份 黑色文字 如果有年份 其他颜色
    //endtime	否	结束日期的时间戳
    //page	是	当前页码
    //pagesize	；是	每页显示的数量
    private String state;// true 状态    0 为清空 -1 为未开始 ； 1 为怀孕 ； 2 为经期 ；3 为排卵期 ；4经前期 ；5月经推迟
    private String page;// true  当前页码
    private String pageSize;// true  每页显示的数量
    private String begintime;// false 开始时期的时间戳 如果没有年份 黑色文字 如果有年份 其他颜色
    private String endtime;// false 结束日期的时间戳
    private String sex;


    /**
     * State is a numeric code held as a string. This form leaves begintime, endtime and sex null.
     */
    public ApiStateDailyIndex(String state, String page, String pageSize) {
        this.state = state;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Timestamps are strings. Sex stays null in this form.
     */
    public ApiStateDailyIndex(String state, String begintime, String endtime, String page, String pageSize) {
        this.state = state;
        this.begintime = begintime;
        this.endtime = endtime;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Six Strings in a row, with sex between endtime and page, so a misordered call still
     * compiles.
     */
    public ApiStateDailyIndex(String state, String begintime, String endtime, String sex, String page, String pageSize) {
        this.state = state;
        this.begintime = begintime;
        this.endtime = endtime;
        this.sex = sex;
        this.page = page;
        this.pageSize = pageSize;
    }
}

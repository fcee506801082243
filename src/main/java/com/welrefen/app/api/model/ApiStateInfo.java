package com.welrefen.app.api.model;

/**
 * 上传跳转后的怀孕参数
 */
public class ApiStateInfo {
    //birthday	是	跳转后的预产期
    private String birthday;// true 预产期
    private String length;//月经周期时长
    private String cycle;//每个月的周期
    private String lastDate;//上次月经的时间 10位时间戳

    public ApiStateInfo(String birthday) {
        this.birthday = birthday;
    }

    /**
     * The cycle form leaves birthday null. LastDate is a 10-digit timestamp, which means seconds,
     * not milliseconds.
     */
    public ApiStateInfo(String length, String cycle, String lastDate) {
        this.length = length;
        this.cycle = cycle;
        this.lastDate = lastDate;
    }
}

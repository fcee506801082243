/*
 * Assigns numeric codes, held as strings, to actions such as registration, login and browsing; the
 * codes run 1, 4, 5, 6, 11, 12, leaving gaps.
 */
package com.welrefen.app.constant;

public class EmpiricalEvent {
    //手机登录注册
    public static final String MOBILE_REGISTRATION = "1";
    //完善基本信息
    public static final String PERFECT_PERSONAL_DATA = "4";
    //绑定手机
    public static final String BIND_CELL_PHONE_NUMBER = "5";
    //登录
    public static final String LOGIN = "6";
    //浏览文章详情
    public static final String BROWSE_ARTICLES = "11";
    //浏览视频
    public static final String BROWSE_VIDEO = "12";

}

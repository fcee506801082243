/*
 * Holds a state int and a time split into year, month, day and week ints.
 */
package com.welrefen.app.model.bean.user;

/**
 * 用户状态信息.
 */

public class UserStateInfoBean  {
    public int state;
    public int time;
    public int year;
    public int month;
    public int day;
    public int week;

}

/*
 * Holds the state, start time and shown month sent as one calendar index request; the constructor
 * sets all three.
 */
package com.welrefen.app.model.http.bean;

public class ApiCalendarIndex {

    public int state;

    public long start_time;

    public long show_month;

    public ApiCalendarIndex(int state, long start_time, long show_month) {
        this.state = state;
        this.start_time = start_time;
        this.show_month = show_month;
    }

}

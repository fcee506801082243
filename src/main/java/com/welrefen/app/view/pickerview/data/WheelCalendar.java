/*
 * Splits a millisecond timestamp into year, 1-based month, day, 24-hour hour and minute in the
 * device's default time zone, or marks the value 0 as meaning no limit.
 */
package com.welrefen.app.view.pickerview.data;

import java.util.Calendar;

/**
 * 毫秒时间拆成的年月日时分，month 从 1 开始
 */
public class WheelCalendar {

    public int year, month, day, hour, minute;

    private boolean noRange;

    public WheelCalendar(long millseconds) {
        initData(millseconds);
    }

    private void initData(long millseconds) {
        // Zero skips the conversion, so all five fields stay 0 instead of holding the epoch's
        // date.
        if (millseconds == 0) {
            noRange = true;
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(millseconds);

        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January is stored as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    /**
     * 传入 0 时表示不限
     */
    public boolean isNoRange() {
        return noRange;
    }
}

/*
 * Static conversions between calendar days, date strings and epoch milliseconds, using the default
 * time zone and the Chinese locale.
 */
package com.welrefen.app.view.tool.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期与时间戳的转换
 */
public class DateChange {

    /**
     * 今天 0 点的毫秒数
     */
    public static long getDate() {
        // Calendar.getInstance(Locale) uses the default time zone, so this is local midnight.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 日期字符串转毫秒数，如 ("2018-3-1", "yyyy-MM-dd")；格式不对时为 0
     */
    public static long dateTimeStamp(String date, String format) {
        try {
            // A new formatter on each call avoids sharing a SimpleDateFormat between threads. A
            // ParseException yields 0.
            return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 所在月的第一天，yyyy-MM-dd
     */
    public static String getFirstDayOfMonth(Calendar calendar) {
        // Calendar.MONTH counts from 0, hence +1; for example, March 2018 gives "2018-03-01".
        return String.format(Locale.CHINA, "%d-%02d-01", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }
}

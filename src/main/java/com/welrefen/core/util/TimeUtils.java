package com.welrefen.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与换算
 */
public class TimeUtils {

    /** 默认格式：2018-01-01 08:00:00 */
    private static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** 2018-01-01 */
    public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** 2018年01月01日 */
    public static final SimpleDateFormat DATE_FORMAT_DATE_CHINA = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /** 01月01日 */
    public static final SimpleDateFormat DATE_FORMAT_MONTH_CHINA = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    /** 2018-01-01 08:00 */
    public static final SimpleDateFormat DATE_FORMAT_HOUR = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** 2018.01.01 */
    public static final SimpleDateFormat DATE_FORMAT_DATE_POINT = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    /** 01月01日 08:00 */
    public static final SimpleDateFormat DATE_FORMAT_CHINA_HOUR = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

    /**
     * 毫秒时间戳按指定格式输出
     */
    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(timeInMillis));
        }
    }

    /**
     * 毫秒时间戳按默认格式 yyyy-MM-dd HH:mm:ss 输出
     */
    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(System.currentTimeMillis(), dateFormat);
    }

    /**
     * 按格式解析时间字符串，返回秒级时间戳；无法解析时返回 0
     */
    public static long getTimeInSeconds(String time, SimpleDateFormat dateFormat) {
        if (time == null) {
            return 0;
        }
        try {
            synchronized (dateFormat) {
                return dateFormat.parse(time).getTime() / 1000;
            }
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 是否为同一天（同年同日）
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }
}

/*
 * Turns a timestamp into a short relative label for notes, and also offers a countdown-digit
 * helper and an mm:ss formatter. A single instance is created through getInstance from the
 * application context, and its constructor loads the label strings into static fields that
 * buildTimeString reads. buildTimeString fills two shared static calendars, then keeps dividing
 * the elapsed seconds into minutes, hours, days and 31-day blocks, and returns at the first bucket
 * that matches. getInstance must run before any label is built, because the static texts are set
 * only in the constructor.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.content.res.Resources;

import com.welrefen.app.R;
import com.welrefen.core.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Description: 时间显示规则具体如下：
 * <p>
 * 1、 1分钟以内，显示“刚刚”；
 * 2、 大于1分钟，小于1小时，显示分钟数；
 * 3、 大于1小时，小于1天且为同一天，显示“今天 08：00”；
 * 4、 小于2天且为昨天，显示“昨天 08：00”；
 * 5、 小于1个月，显示“昨天 08：00”、“前天 08：00”或日期“MM-dd HH:mm”；
 * 6、 大于1个月，小于1年且为同一年，显示日期“MM-dd HH:mm”；
 * 7、 其余显示“yyyy-MM-dd HH:mm”；
 */
public class NoteTimeUtils {

    public static final long ONE_MIN_ECONDS = 60L;
    public static final long ONE_HOUR_SECONDS = 3600L;

    private static final String tag = TimeUtils.class.getSimpleName();

    private static final long ONE_MIN_MILLIS = ONE_MIN_ECONDS * 1000L;
    private static final long ONE_HOUR_MILLIS = ONE_HOUR_SECONDS * 1000L;

    /**
     * These are filled from string resources by the constructor. Because they are static, they
     * stay null until getInstance has run once.
     */
    private static String justNowText;
    private static String minText;
    private static String hourText;
    private static String dayText;
    private static String monthText;
    private static String yearText;
    private static String yesterdayText;
    private static String dayBeforeYesterdayText;
    private static String todayText;

    /**
     * These formatters are shared and pinned to Locale.CHINA. SimpleDateFormat keeps mutable
     * state, so calls from buildTimeString are serialized by its synchronized modifier.
     */
    private static SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    private static SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * These scratch calendars are overwritten on every buildTimeString call instead of being
     * allocated each time.
     */
    private static Calendar timeCalendar = Calendar.getInstance(Locale.CHINA);
    private static Calendar nowCalendar = Calendar.getInstance(Locale.CHINA);

    private static NoteTimeUtils instance;

    private NoteTimeUtils(Context context) {
        Resources resources = context.getResources();

        justNowText = resources.getString(R.string.just_now);
        minText = resources.getString(R.string.min);
        hourText = resources.getString(R.string.hour);
        dayText = resources.getString(R.string.day);
        monthText = resources.getString(R.string.month);
        yearText = resources.getString(R.string.year);

        yesterdayText = resources.getString(R.string.yesterday);
        dayBeforeYesterdayText = resources.getString(R.string.the_day_before_yesterday);
        todayText = resources.getString(R.string.today);
    }

    /**
     * Creates the single instance lazily from the application context, so no Activity is held.
     * Later calls ignore their context argument.
     */
    public static NoteTimeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NoteTimeUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Compares only the DAY_OF_YEAR field (1 to 366) of the two calendars.
     */
    private boolean isSameDay(Calendar nowCalendar, Calendar timeCalendar) {
        return nowCalendar.get(Calendar.DAY_OF_YEAR) == timeCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * For example, now on day 45 and the time on day 44 gives true; isDayBeforeYesterday needs day
     * 43.
     */
    private boolean isYesterday(Calendar nowCalendar, Calendar timeCalendar) {
        return nowCalendar.get(Calendar.DAY_OF_YEAR) ==
                timeCalendar.get(Calendar.DAY_OF_YEAR) + 1;
    }

    private boolean isDayBeforeYesterday(Calendar nowCalendar, Calendar timeCalendar) {
        return nowCalendar.get(Calendar.DAY_OF_YEAR) ==
                timeCalendar.get(Calendar.DAY_OF_YEAR) + 2;
    }

    private boolean isSameYear(Calendar nowCalendar, Calendar timeCalendar) {
        return nowCalendar.get(Calendar.YEAR) == timeCalendar.get(Calendar.YEAR);
    }

    /**
     * Synchronized because it writes into the shared static calendars and formatters.
     */
    public synchronized String buildTimeString(long date) {
        Calendar timeCalendar = NoteTimeUtils.timeCalendar;

        timeCalendar.setTimeInMillis(date);
        long timeMillis = timeCalendar.getTimeInMillis();

        long nowMillis = System.currentTimeMillis();

        Calendar nowCalendar = NoteTimeUtils.nowCalendar;
        NoteTimeUtils.nowCalendar.setTimeInMillis(nowMillis);

        // Elapsed whole seconds. A future date gives a negative value and so falls into the "just
        // now" branch.
        long timeDelta = (nowMillis - timeMillis) / 1000;
        if (timeDelta < ONE_MIN_ECONDS) {  // 1 分钟以内（显示“刚刚”）
            return justNowText;
        }
        // Converts to whole minutes; for example, 90 s becomes 1 and yields "1" followed by
        // minText.
        timeDelta = timeDelta / ONE_MIN_ECONDS;
        if (timeDelta < 60) {  // 大于1分钟，小于1小时，显示分钟数；
            return String.valueOf(timeDelta) + minText;
        }
        // Converts to whole hours; for example, 180 minutes becomes 3.
        timeDelta = timeDelta / 60;
        // For example, a time 3 hours ago with the same day of year gives the today label plus
        // "HH:mm".
        if (timeDelta < 24 && isSameDay(nowCalendar, timeCalendar)) {  // 大于1小时，小于1天，显示“今天 08：00”；
            return todayText + " " + hourMinuteFormat.format(timeCalendar.getTime());
        }
        // For example, 30 hours back and one day of year earlier gives the yesterday label.
        if (timeDelta < 48 && isYesterday(nowCalendar, timeCalendar)) {  // 小于2天且为昨天，显示“昨天 08：00”；
            return yesterdayText + " " + hourMinuteFormat.format(timeCalendar.getTime());
        }
        // Converts to whole days; for example, 50 hours becomes 2.
        timeDelta = timeDelta / 24;
        // Within 31 days, the yesterday and day-before checks are retried by day of year; any
        // other day, such as 10 days ago, gets "MM-dd HH:mm".
        if (timeDelta < 31) {
            if (isYesterday(nowCalendar, timeCalendar)) {  // 小于1个月，昨天/前天显示“昨天/前天 08：00”；
                return  yesterdayText + " " + hourMinuteFormat.format(timeCalendar.getTime());
            }else if (isDayBeforeYesterday(nowCalendar, timeCalendar)) {
                return  dayBeforeYesterdayText + " " + hourMinuteFormat.format(timeCalendar.getTime());
            }
            return monthDayFormat.format(timeCalendar.getTime());  // 否则显示日期“MM-dd HH:mm”；
        }
        // Months are counted as 31-day blocks; for example, 40 days becomes 1.
        timeDelta = timeDelta / 31;
        if (timeDelta < 12 && isSameYear(nowCalendar, timeCalendar)) {  //  大于1个月，小于1年，显示日期“MM-dd HH:mm”；
            return monthDayFormat.format(timeCalendar.getTime());
        }
        // For example, 400 days gives 12 blocks, which skips the month-day branch and prints the
        // full date.
        return fullDateFormat.format(timeCalendar.getTime());  // 其余显示“yyyy-MM-dd HH:mm”；
    }

    /**
     * Returns four digits for a countdown to endTime: day tens, day units, hour tens, hour units.
     */
    public synchronized int[] buildDifferenceTime(long endTime) {

        int[] d = new int[4];

        Calendar now = Calendar.getInstance(Locale.CHINA);

        long diff;

        // An endTime now or in the past clamps diff to 0, which gives {0,0,0,0}.
        if (endTime - now.getTimeInMillis() > 0) {
            diff = (endTime - now.getTimeInMillis()) / 1000;
        } else {
            diff = 0;
        }
        long day = diff / (24 * 60 * 60);

        // Days from 1 to 9 give {0, day}, days from 10 to 99 are split into tens and units, and
        // anything over 99 is capped as 9,9.
        if (day == 0) {
            d[0] = 0;
            d[1] = 0;
        } else if (day > 0 && day < 10) {
            d[0] = 0;
            d[1] = (int) day;
        } else if (day > 99) {
            d[0] = 9;
            d[1] = 9;
        } else {
            d[0] = (int) (day / 10);
            d[1] = (int) (day % 10);
        }

        // The leftover hours fall between 0 and 23. For example, 277200 s gives day 3 and hour 5,
        // so the result is {0,3,0,5}.
        long hour = (diff - day * 24 * 60 * 60) / (60 * 60);
        d[2] = (int) (hour / 10);
        d[3] = (int) (hour % 10);
        return d;
    }

    public String getVideoPlayTimeString(long seconds) {
        return minuteSecondFormat.format(seconds);
    }
}

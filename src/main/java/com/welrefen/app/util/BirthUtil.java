package com.welrefen.app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 年龄、预产期、日期间隔的计算
 */
public class BirthUtil {

    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * 孕期天数：末次月经(产检日期)往后推 279 天为预产期
     */
    private static final int PREGNANCY_DAYS = 279;

    /**
     * 周岁：生日当天才加一岁
     *
     * @param birthday 生日
     * @return 周岁，生日在今天之后返回 0
     */
    public static int getAge(Date birthday) {
        Calendar birth = Calendar.getInstance(Locale.CHINA);
        birth.setTime(birthday);
        return getAge(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 周岁
     *
     * @param year  年
     * @param month 月(从 0 开始，同 Calendar.MONTH)
     * @param day   日
     */
    public static int getAge(int year, int month, int day) {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH);
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * 到今天为止的年龄
     *
     * @return {年, 月, 天}，例如 1 岁 2 个月零 5 天为 {1, 2, 5}
     */
    public static int[] getAge(Calendar birthday) {
        return getAge(birthday, Calendar.getInstance(Locale.CHINA));
    }

    /**
     * @param containToday true 时今天也算一天(出生当天为第 1 天)
     * @return {年, 月, 天}
     */
    public static int[] getAge(Calendar birthday, boolean containToday) {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        if (containToday) {
            now.add(Calendar.DATE, 1);
        }
        return getAge(birthday, now);
    }

    /**
     * birthday 到 now 的 {年, 月, 天}；now 早于 birthday 时为 {0, 0, 0}
     */
    static int[] getAge(Calendar birthday, Calendar now) {
        int months = (now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
        if (now.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH)) {
            // 这个月还没到生日那天
            months--;
        }
        if (months < 0 || now.before(birthday)) {
            return new int[]{0, 0, 0};
        }
        // 满 months 个月的那天(1.31 加一个月为 2.28)，余下的是天数
        Calendar anchor = (Calendar) birthday.clone();
        anchor.add(Calendar.MONTH, months);
        int days = getDateSpace(anchor.getTime(), now.getTime());
        return new int[]{months / 12, months % 12, days};
    }

    /**
     * 预产期：末次月经日期往后推 279 天
     *
     * @param month 月(从 0 开始)
     * @return yyyy年MM月dd日
     */
    public static String getDueDate(int year, int month, int day) {
        return getDate(year, month, day, PREGNANCY_DAYS);
    }

    /**
     * 指定日期往后推 addDays 天的日期
     *
     * @param month 月(从 0 开始)
     * @return yyyy年MM月dd日
     */
    public static String getDate(int year, int month, int day, int addDays) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(year, month, day, 0, 0, 0);
        calendar.add(Calendar.DATE, addDays);
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 从 now 到 time 还剩几天，不足一天按一天算，已过去为 0
     */
    public static int getTimeDistance(long now, long time) {
        if (time <= now) {
            return 0;
        }
        return (int) ((time - now + ONE_DAY_MILLIS - 1) / ONE_DAY_MILLIS);
    }

    /**
     * 两个日期相差的天数(按日历日，不看时分秒)，end 早于 start 时为负数
     */
    public static int getDateSpace(Date start, Date end) {
        Calendar from = Calendar.getInstance(Locale.CHINA);
        from.setTime(start);
        Calendar to = Calendar.getInstance(Locale.CHINA);
        to.setTime(end);
        // 用 UTC 的日期数相减，避开夏令时带来的 23/25 小时
        long fromDay = Date.UTC(from.get(Calendar.YEAR) - 1900, from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long toDay = Date.UTC(to.get(Calendar.YEAR) - 1900, to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return (int) ((toDay - fromDay) / ONE_DAY_MILLIS);
    }
}

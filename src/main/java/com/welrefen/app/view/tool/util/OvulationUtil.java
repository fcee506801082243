/*
 * Places any calendar day within a repeating cycle anchored on the date from
 * SpStateUtil.getOvulationCalendar(), and builds the period models that a month view needs.
 * getCurrentIndex gives a day's 0-based position in the cycle, ovulationDayType maps that index to
 * one of the four type constants, and getModelList steps by whole cycles to create
 * MenstruationModel entries. Cycle and period lengths are read from SpUtil on each call, with
 * defaults of 28 and 6.
 */
package com.welrefen.app.view.tool.util;

import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.view.tool.model.MenstruationModel;
import com.welrefen.core.util.SpUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 排卵、生理期算法
 *
 */
public class OvulationUtil {
    /**
     * 安全期
     */
    public static final int SAFE = 3;
    /**
     * 危险期
     */
    public static final int DANGER = 2;
    /**
     * 月经
     */
    public static final int MENSTRUAL = 1;
    /**
     * 排卵期
     */
    public static final int OVULATION = 4;

    /**
     * 传入日期，返回当前类型是,月经期？安全期？危险期？
     */
    public static int ovulationDayType(Calendar day) {
        int currentIndex = getCurrentIndex(day);
        int cycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        // With the defaults 28 and 6, indices 0 to 5 are MENSTRUAL, 14 is OVULATION, the rest of 9
        // to 18 are DANGER, and 6 to 8 and 19 to 27 are SAFE. The period test runs first, so it
        // wins any overlap.
        if (currentIndex < SpUtil.getInstance().getInt("ovulation_length", 6)) {
            return MENSTRUAL;
        } else if (currentIndex == cycle - 14) {
            return OVULATION;
        } else if (currentIndex >= cycle - 19 && currentIndex <= cycle - 10) {
            return DANGER;
        } else {
            return SAFE;
        }
    }

    /**
     * 获取传入日期的毫秒数 时分秒归零
     *
     * @param calValue day
     * @return long
     */
    private static long getDayTimestamp(Calendar calValue) {
        StringBuilder calDayStringValue = new StringBuilder();
        // Rebuilding year-month-day as text and parsing it back drops the time of day; Calendar
        // months are 0-based, hence the +1.
        calDayStringValue.append(calValue.get(Calendar.YEAR)).append("-").append(calValue.get(Calendar.MONTH) + 1).append("-").append
                (calValue.get(Calendar.DATE));
        return DateChange.dateTimeStamp(calDayStringValue.toString(), "yyyy-MM-dd");
    }

    /**
     * 返回传入日期与排卵日之间相差的天数（绝对值）
     */
    public static int getOvulationInterval(Calendar day) {
        Calendar ovulationCalendar = SpStateUtil.getOvulationCalendar();
        long diffMillis;
        // At or after the anchor, the raw times are subtracted and the division truncates any
        // partial day; before the anchor, both sides are first cut to midnight.
        if (isOvulationBefore(day)) {
            diffMillis = day.getTimeInMillis() - ovulationCalendar.getTimeInMillis();
        } else {
            diffMillis = getDayTimestamp(ovulationCalendar) - getDayTimestamp(day);
        }
        return (int) (diffMillis / (1000 * 60 * 60 * 24));
    }

    /**
     * 排卵日是否不晚于传入日期
     */
    private static boolean isOvulationBefore(Calendar day) {
        Calendar ovulationCalendar = SpStateUtil.getOvulationCalendar();
        return ovulationCalendar.compareTo(day) <= 0;
    }

    /**
     * 计算输入日期在周期中的第几日，第一天为0
     *
     * @param day date
     * @return int
     */
    public static int getCurrentIndex(Calendar day) {
        int cycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        if (isOvulationBefore(day)) {
            // With a cycle of 28, a day 30 days after the anchor has index 30 % 28 = 2.
            return getOvulationInterval(day) % cycle;
        } else {
            // Earlier days count back from the cycle end: 3 days before the anchor gives 25, and
            // an exact multiple of the cycle gives 0 through the outer modulo.
            return (cycle - getOvulationInterval(day) % cycle) % cycle;
        }

    }

    /**
     * 创建月经周期对象
     *
     * @param day 为起始时间戳
     * @return MenstruationModel
     */
    private static MenstruationModel createMenstruationModel(long day) {
        int cycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        int length = SpUtil.getInstance().getInt("ovulation_length", 6);
        MenstruationModel model = new MenstruationModel();
        model.setBeginTime(day);
        // endTime is length - 1 days after the start because both end days are included, and
        // ovulation is cycle - 14 days after the start, e.g. day 14 of a 28-day cycle.
        model.setEndTime(day + (length - 1) * 24 * 60 * 60 * 1000L);
        Calendar date = Calendar.getInstance(Locale.CHINA);
        date.setTimeInMillis(model.getBeginTime());
        model.setDate(DateChange.dateTimeStamp(DateChange.getFirstDayOfMonth(date), "yyyy-MM-dd"));
        model.setOvulation(day + (cycle - 14) * 24 * 60 * 60 * 1000L);
        model.setCycle(cycle);
        model.setDurationDay(length);
        return model;
    }

    /**
     * 根据位置生成月经周期
     */
    public static List<MenstruationModel> getModelList(Calendar day) {
        int currentIndex = getCurrentIndex(day);
        List<MenstruationModel> menstruationModelList = new ArrayList<>();
        long current;
        int cycle = SpUtil.getInstance().getInt("ovulation_cycle", 28);
        // This is the start of the previous cycle, kept only if its last DANGER day, cycle - 10
        // days in, is not before day.
        current = day.getTimeInMillis() - (currentIndex + cycle) * 24 * 60 * 60 * 1000L;
        if (current + (cycle - 10) * 24 * 60 * 60 * 1000L >= day.getTimeInMillis()) {
            menstruationModelList.add(createMenstruationModel(current));
        }
        // Start of the cycle that contains day, which is always added.
        current = day.getTimeInMillis() - currentIndex * 24 * 60 * 60 * 1000L;
        menstruationModelList.add(createMenstruationModel(current));
        Calendar calDay = Calendar.getInstance(Locale.CHINA);
        calDay.setTimeInMillis(day.getTimeInMillis());
        // Moves to the last date of day's month but keeps its time of day; this is the loop's
        // upper bound.
        calDay.set(Calendar.DAY_OF_MONTH, calDay.getActualMaximum(Calendar.DATE));
        calDay.set(Calendar.MILLISECOND, 0);
        // The do-while adds the next cycle's start even when it lies past the month end, then
        // steps by cycle days while starts stay within the month.
        current = day.getTimeInMillis() - (currentIndex - cycle) * 24 * 60 * 60 * 1000L;
        do {
            menstruationModelList.add(createMenstruationModel(current));
            current = current + cycle * 24 * 60 * 60 * 1000L;
        } while (current <= calDay.getTimeInMillis());

        return menstruationModelList;
    }
}

/*
 * A month grid of 42 DateCard views, built once in the constructor. buildMonth walks from the
 * Sunday on or before the 1st of mMonth, gives each cell a new model, and passes it to the card at
 * the same index. Cells in the shown month get a cycle type from the MenstruationModel list. The
 * love flag is carried over only when a cell keeps the same day. Month navigation clears mDateList
 * before rebuilding, and clicks are passed on only for cells of the shown month.
 */
package com.welrefen.app.view.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welrefen.app.view.tool.model.DateCardModel;
import com.welrefen.app.view.tool.model.MenstruationModel;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 排卵日历：一个月 6 行 7 列(周日在前)的 {@link DateCard}，按经期数据标出经期、排卵期、安全期
 */
public class DateView extends LinearLayout {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;

    /**
     * Midnight on the 1st of the shown month; setToFirstDay keeps it there.
     */
    private Calendar mMonth;
    /**
     * Parallel to mCards and indexed row * 7 + column.
     */
    private DateCardModel[] mDateList = new DateCardModel[ROWS * COLUMNS];
    private DateCard[] mCards = new DateCard[ROWS * COLUMNS];
    /**
     * Cells before the 1st: 0 when the 1st is a Sunday, 6 when it is a Saturday.
     */
    private int mLeadingCount;
    private OnItemListener mOnItemListener;

    public interface OnItemListener {
        /**
         * @param time 这一天 0 点的毫秒数
         */
        void onClick(long time, DateCardModel model, View v);
    }

    public DateView(Context context) {
        this(context, null);
    }

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonth = Calendar.getInstance(Locale.CHINA);
        setToFirstDay(mMonth);
        int cellHeight = (int) (48 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (int column = 0; column < COLUMNS; column++) {
                // The final index is captured so each card reads its slot at click time, which
                // gives the model from the latest build.
                final int index = row * COLUMNS + column;
                final DateCard card = new DateCard(context);
                card.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DateCardModel model = mDateList[index];
                        // Padding cells from the previous or next month are ignored.
                        if (mOnItemListener != null && model != null && model.istoMonth) {
                            mOnItemListener.onClick(model.timeInMillis, model, card);
                        }
                    }
                });
                mCards[index] = card;
                // Zero width with weight 1 splits each row into 7 equal columns.
                rowLayout.addView(card, new LayoutParams(0, cellHeight, 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // A null list leaves every cell at type 0 until data arrives.
        buildMonth(null);
    }

    public void setOnItemClickListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    /**
     * 显示的年月，如 "2018年03月"
     */
    public String getYearAndMonth() {
        return String.format(Locale.CHINA, "%d年%02d月", mMonth.get(Calendar.YEAR), mMonth.get(Calendar.MONTH) + 1);
    }

    /**
     * 1 号所在格子的下标减 1(1 号前面补位的格数 - 1)，某天 d 的格子为 d + getLastNumber()
     */
    public int getLastNumber() {
        // For example, a 1st on Wednesday gives mLeadingCount 3 and returns 2, so day 1 is in cell
        // 3.
        return mLeadingCount - 1;
    }

    public DateCardModel[] getDateList() {
        return mDateList;
    }

    public void initData(List<MenstruationModel> list) {
        // Resets to the current month, while refreshUI keeps the shown one.
        mMonth = Calendar.getInstance(Locale.CHINA);
        setToFirstDay(mMonth);
        buildMonth(list);
    }

    /**
     * 同一个月按新的经期数据重画，保留爱爱记录
     */
    public void refreshUI(List<MenstruationModel> list) {
        buildMonth(list);
    }

    /**
     * 上个月
     *
     * @return 新的年月
     */
    public String clickLeftMonth(List<MenstruationModel> list) {
        mMonth.add(Calendar.MONTH, -1);
        // Clearing first stops love flags from carrying into padding cells, which share timestamps
        // with the neighbouring month.
        clearLove();
        buildMonth(list);
        return getYearAndMonth();
    }

    /**
     * 下个月
     *
     * @return 新的年月
     */
    public String clickRightMonth(List<MenstruationModel> list) {
        mMonth.add(Calendar.MONTH, 1);
        clearLove();
        buildMonth(list);
        return getYearAndMonth();
    }

    /**
     * 重画 model 所在的格子
     */
    public void refreshCardUI(DateCardModel model) {
        for (int i = 0; i < mDateList.length; i++) {
            // Compares by identity, so the argument must be an instance from the current
            // getDateList; models from an earlier build match nothing.
            if (mDateList[i] == model) {
                mCards[i].initData(model);
                return;
            }
        }
    }

    private void clearLove() {
        for (int i = 0; i < mDateList.length; i++) {
            mDateList[i] = null;
        }
    }

    private static void setToFirstDay(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private void buildMonth(List<MenstruationModel> list) {
        Calendar today = Calendar.getInstance(Locale.CHINA);
        setToDay(today);
        long todayMillis = today.getTimeInMillis();

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this gives 0-6.
        mLeadingCount = mMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Works on a clone so the walk does not move mMonth.
        Calendar day = (Calendar) mMonth.clone();
        day.add(Calendar.DATE, -mLeadingCount);
        int month = mMonth.get(Calendar.MONTH);
        for (int i = 0; i < mDateList.length; i++) {
            DateCardModel model = new DateCardModel();
            model.date = day.get(Calendar.DAY_OF_MONTH);
            model.timeInMillis = day.getTimeInMillis();
            model.istoMonth = day.get(Calendar.MONTH) == month;
            // Both values are midnight timestamps, so exact equality picks today.
            model.isToday = model.timeInMillis == todayMillis;
            // Love is kept only when this slot held the same day, that is, when the same month is
            // rebuilt.
            if (mDateList[i] != null && mDateList[i].timeInMillis == model.timeInMillis) {
                model.love = mDateList[i].love;
            }
            // Padding cells keep type 0 and isStart 0.
            if (model.istoMonth) {
                applyCycle(model, list, todayMillis);
            }
            mDateList[i] = model;
            mCards[i].initData(model);
            // Calendar.add rolls over month and year ends.
            day.add(Calendar.DATE, 1);
        }
    }

    private static void setToDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 经期(1 已过 / 2 预测)，排卵期前 5 天到后 4 天(4 已过 / 5 预测，排卵日 isStart = 3)，其余安全期 3
     */
    private static void applyCycle(DateCardModel model, List<MenstruationModel> list, long todayMillis) {
        // With no cycle data, every day is plain type 0.
        if (list == null || list.isEmpty()) {
            model.type = 0;
            return;
        }
        long time = model.timeInMillis;
        // Today counts as past.
        boolean past = time <= todayMillis;
        // Safe period unless a cycle below sets something else.
        model.type = 3;
        for (MenstruationModel cycle : list) {
            long begin = dayStart(cycle.getBeginTime());
            long end = dayStart(cycle.getEndTime());
            long ovulation = dayStart(cycle.getOvulation());
            // A period match returns at once, overriding any ovulation window set by an earlier
            // cycle and skipping later cycles.
            if (time >= begin && time <= end) {
                model.type = past ? 1 : 2;
                // A one-day period, where begin equals end, is marked as a start (1).
                model.isStart = time == begin ? 1 : (time == end ? 2 : 0);
                return;
            }
            // The window runs from five days before to four days after; ovulation on the 10th
            // covers the 5th to the 14th. The loop goes on, so a later period can still override
            // this.
            if (time >= ovulation - 5 * ONE_DAY && time <= ovulation + 4 * ONE_DAY) {
                model.type = past ? 4 : 5;
                if (time == ovulation) {
                    model.isStart = 3;
                }
            }
        }
    }

    private static long dayStart(long millis) {
        // Moves a timestamp to its day's midnight so it can be compared with cell timestamps.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(millis);
        setToDay(calendar);
        return calendar.getTimeInMillis();
    }
}

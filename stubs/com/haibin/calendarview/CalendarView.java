// Stand-in for haibin CalendarView (com.haibin.calendarview.CalendarView): a month grid (week starting on Sunday) drawn
// with Canvas, within a month range; a tap selects a day, scrollToPre/scrollToNext change the month (selecting today in
// today's month, else the 1st), scheme dates show their text and a coloured dot. Months are 1..12.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Months change only through scrollToPre, scrollToNext and setRange, because this stub is one
 * plain View with no swiping. The library's CalendarView is a FrameLayout holding pagers that also
 * change months when the user swipes.
 */
public class CalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private final Calendar mToday = new Calendar();
    private int mMinYear = 1971;
    private int mMinMonth = 1;
    private int mMaxYear = 2055;
    private int mMaxMonth = 12;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private final Map<Calendar, Calendar> mSchemes = new HashMap<>();
    private OnDateSelectedListener mOnDateSelectedListener;
    private OnMonthChangeListener mOnMonthChangeListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday.setYear(now.get(java.util.Calendar.YEAR));
        mToday.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        mToday.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth(mToday.getYear(), mToday.getMonth(), false);
    }

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    /**
     * Months outside minYear-minMonth .. maxYear-maxMonth can't be shown; a shown month outside moves to the nearest end.
     */
    public void setRange(int minYear, int minMonth, int maxYear, int maxMonth) {
        mMinYear = minYear;
        mMinMonth = minMonth;
        mMaxYear = maxYear;
        mMaxMonth = maxMonth;
        int shown = mShowYear * 12 + mShowMonth;
        int min = minYear * 12 + minMonth;
        int max = maxYear * 12 + maxMonth;
        if (shown < min || shown > max) {
            int to = shown < min ? min : max;
            showMonth((to - 1) / 12, (to - 1) % 12 + 1, true);
        }
    }

    public void scrollToPre() {
        int to = mShowYear * 12 + mShowMonth - 1;
        if (to >= mMinYear * 12 + mMinMonth) {
            showMonth((to - 1) / 12, (to - 1) % 12 + 1, true);
        }
    }

    public void scrollToNext() {
        int to = mShowYear * 12 + mShowMonth + 1;
        if (to <= mMaxYear * 12 + mMaxMonth) {
            showMonth((to - 1) / 12, (to - 1) % 12 + 1, true);
        }
    }

    /**
     * Replaces the marked days; each mark is matched to its day by year, month and day.
     */
    public void setSchemeDate(List<Calendar> schemeDates) {
        mSchemes.clear();
        if (schemeDates != null) {
            for (Calendar c : schemeDates) {
                mSchemes.put(c, c);
            }
        }
        mSelected = dayOf(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay());
        invalidate();
    }

    private void showMonth(int year, int month, boolean notify) {
        mShowYear = year;
        mShowMonth = month;
        boolean todayShown = year == mToday.getYear() && month == mToday.getMonth();
        mSelected = dayOf(year, month, todayShown ? mToday.getDay() : 1);
        invalidate();
        if (notify && mOnMonthChangeListener != null) {
            mOnMonthChangeListener.onMonthChange(year, month);
        }
        if (notify && mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(mSelected, false);
        }
    }

    /**
     * The day with its scheme marks, if it has any.
     */
    private Calendar dayOf(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        Calendar scheme = mSchemes.get(c);
        if (scheme != null) {
            c.setScheme(scheme.getScheme());
            c.setSchemes(scheme.getSchemes());
        }
        return c;
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = resolveSize((int) ((32 + ROWS * 48) * mDensity), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float rowHeight = getHeight() / (ROWS + 1f);
        mTextPaint.setTextSize(Math.min(13 * mDensity, rowHeight * 0.45f));
        mTextPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), rowHeight * 0.6f, mTextPaint);
        }
        int first = firstWeekday();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float top = rowHeight * (cell / 7 + 1);
            Calendar c = dayOf(mShowYear, mShowMonth, day);
            boolean selected = c.equals(mSelected);
            if (selected) {
                mFillPaint.setColor(Color.rgb(113, 229, 217));
                canvas.drawCircle(cx, top + rowHeight * 0.4f, Math.min(cellWidth, rowHeight) * 0.4f, mFillPaint);
            }
            mTextPaint.setTextSize(Math.min(15 * mDensity, rowHeight * 0.45f));
            mTextPaint.setColor(selected ? Color.WHITE : c.equals(mToday) ? Color.rgb(255, 116, 137) : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, top + rowHeight * 0.45f, mTextPaint);
            if (c.getScheme() != null && c.getScheme().length() > 0) {
                mTextPaint.setTextSize(Math.min(9 * mDensity, rowHeight * 0.25f));
                canvas.drawText(c.getScheme(), cx, top + rowHeight * 0.75f, mTextPaint);
            }
            if (c.getSchemes() != null && !c.getSchemes().isEmpty()) {
                mFillPaint.setColor(c.getSchemes().get(0).getSchemeColor());
                canvas.drawCircle(cx, top + rowHeight * 0.9f, Math.min(2.5f * mDensity, rowHeight * 0.08f), mFillPaint);
            }
        }
    }

    /**
     * A tap on a day of the shown month selects it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP || getWidth() == 0) {
            return false;
        }
        int column = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / (ROWS + 1f))) - 1;
        int day = row * 7 + column - firstWeekday() + 1;
        if (row < 0 || column > 6 || day < 1 || day > daysInMonth()) {
            return true;
        }
        mSelected = dayOf(mShowYear, mShowMonth, day);
        invalidate();
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(mSelected, true);
        }
        return true;
    }
}

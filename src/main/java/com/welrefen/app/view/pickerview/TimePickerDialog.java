/*
 * A bottom-anchored dialog for picking a date and time on year/month/day/hour/minute wheels, kept
 * between a minimum and a maximum instant. The Builder writes fields into one instance, and
 * build() calls initRange to fill defaults and clamp the start value. onCreateView sets the year
 * wheel, then cascades updateMonths, updateDays, updateHours and updateMinutes, each reading the
 * wheels above it to narrow its range at the min and max edges. After any wheel changes, onChanged
 * re-runs the cascade below it. Each wheel's index plus its range start gives the shown value,
 * which getCurrentMillSeconds turns into milliseconds.
 */
package com.welrefen.app.view.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrefen.app.view.pickerview.data.Type;
import com.welrefen.app.view.pickerview.data.WheelCalendar;
import com.welrefen.app.view.pickerview.listener.OnDateSetListener;
import com.welrefen.app.view.pickerview.utils.PickerConstants;
import com.welrefen.app.view.pickerview.utils.Utils;
import com.welrefen.app.view.pickerview.wheel.OnWheelChangedListener;
import com.welrefen.app.view.pickerview.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择器：年 月 日 时 分 五个滚轮，不能早于最小时间，点“确定”回调选中的毫秒数
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener, OnWheelChangedListener {

    private OnDateSetListener mCallBack;
    private boolean mCyclic = true;
    /**
     * For the three millisecond fields, 0 means unset, and initRange replaces it with a default.
     */
    private long mMinMillSeconds;
    private long mMaxMillSeconds;
    private long mCurrentMillSeconds;
    private Type mType = Type.ALL;
    private int mWheelItemTextSize = 16;

    /**
     * These are the min and max split into calendar fields, used to test whether a column sits at
     * an edge of the range.
     */
    private WheelCalendar mMinCalendar;
    private WheelCalendar mMaxCalendar;

    WheelView mYearWheel;
    WheelView mMonthWheel;
    WheelView mDayWheel;
    WheelView mHourWheel;
    WheelView mMinuteWheel;
    TextView mSureView;
    TextView mCancelView;

    // 滚轮显示的范围起点
    private int mMonthMin, mDayMin, mHourMin, mMinuteMin;

    public static class Builder {
        /**
         * Every setter changes this one instance, so build() returns the same object each time it
         * is called.
         */
        private TimePickerDialog mDialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            mDialog.mCallBack = listener;
            return this;
        }

        /**
         * 滚轮是否循环
         */
        public Builder setCyclic(boolean cyclic) {
            mDialog.mCyclic = cyclic;
            return this;
        }

        public Builder setMinMillSeconds(long millSeconds) {
            mDialog.mMinMillSeconds = millSeconds;
            return this;
        }

        public Builder setMaxMillSeconds(long millSeconds) {
            mDialog.mMaxMillSeconds = millSeconds;
            return this;
        }

        public Builder setCurrentMillSeconds(long millSeconds) {
            mDialog.mCurrentMillSeconds = millSeconds;
            return this;
        }

        public Builder setType(Type type) {
            mDialog.mType = type;
            return this;
        }

        /**
         * 滚轮字号(sp)
         */
        public Builder setWheelItemTextSize(int size) {
            mDialog.mWheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            mDialog.initRange();
            return mDialog;
        }
    }

    private void initRange() {
        // With no minimum, the default is midnight on January 1 (month 0) of the default minimum
        // year. clear() zeroes all the time fields.
        if (mMinMillSeconds == 0) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.clear();
            calendar.set(PickerConstants.DEFAULT_MIN_YEAR, 0, 1);
            mMinMillSeconds = calendar.getTimeInMillis();
        }
        // A missing maximum, or one before the minimum, becomes the minimum plus the default
        // number of years.
        if (mMaxMillSeconds == 0 || mMaxMillSeconds < mMinMillSeconds) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.setTimeInMillis(mMinMillSeconds);
            calendar.add(Calendar.YEAR, PickerConstants.YEAR_COUNT);
            mMaxMillSeconds = calendar.getTimeInMillis();
        }
        if (mCurrentMillSeconds == 0) {
            mCurrentMillSeconds = System.currentTimeMillis();
        }
        // The start value is clamped into range. For example, a start before the minimum becomes
        // the minimum.
        mCurrentMillSeconds = Math.max(mMinMillSeconds, Math.min(mMaxMillSeconds, mCurrentMillSeconds));
        mMinCalendar = new WheelCalendar(mMinMillSeconds);
        mMaxCalendar = new WheelCalendar(mMaxMillSeconds);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background, bottom gravity and full width make the white root sit flush
        // along the bottom edge.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This covers an instance that never went through Builder.build().
        if (mMinCalendar == null) {
            initRange();
        }
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(getContext());
        int padding = (int) (12 * density);
        mCancelView = createButton("取消", padding);
        mSureView = createButton("确定", padding);
        mSureView.setTextColor(Color.rgb(0xFF, 0x78, 0x8C));
        toolbar.addView(mCancelView);
        // The weight-1 spacer pushes "确定" to the right and leaves "取消" on the left.
        toolbar.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1));
        toolbar.addView(mSureView);
        root.addView(toolbar);

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mYearWheel = addWheel(wheels, 1.4f);
        mMonthWheel = addWheel(wheels, 1);
        mDayWheel = addWheel(wheels, 1);
        mHourWheel = addWheel(wheels, 1);
        mMinuteWheel = addWheel(wheels, 1);
        root.addView(wheels);

        // Wheels of unused types are still created and set up, and their values still feed
        // getCurrentMillSeconds.
        if (mType == Type.YEAR_MONTH_DAY) {
            Utils.hideViews(mHourWheel, mMinuteWheel);
        } else if (mType == Type.HOURS_MINS) {
            Utils.hideViews(mYearWheel, mMonthWheel, mDayWheel);
        }

        // The order matters: the year wheel must be set first, because each update call reads the
        // values of the wheels above it.
        WheelCalendar current = new WheelCalendar(mCurrentMillSeconds);
        mYearWheel.setViewAdapter(new NumericAdapter(mMinCalendar.year, mMaxCalendar.year, "年"));
        mYearWheel.setCurrentItem(current.year - mMinCalendar.year);
        updateMonths(current.month);
        updateDays(current.day);
        updateHours(current.hour);
        updateMinutes(current.minute);

        // Listeners are registered only after every wheel has its initial range and value.
        for (WheelView wheel : new WheelView[]{mYearWheel, mMonthWheel, mDayWheel, mHourWheel, mMinuteWheel}) {
            wheel.addChangingListener(this);
        }
        return root;
    }

    private TextView createButton(String text, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(15);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(this);
        return view;
    }

    private WheelView addWheel(LinearLayout parent, float weight) {
        WheelView wheel = new WheelView(getContext());
        wheel.setTextSize(mWheelItemTextSize);
        wheel.setCyclic(mCyclic);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    public int getCurrentYear() {
        // The year range always starts at the minimum year, so index 0 is that year.
        return mYearWheel.getCurrentItem() + mMinCalendar.year;
    }

    public int getCurrentMonth() {
        return mMonthWheel.getCurrentItem() + mMonthMin;
    }

    public int getCurrentDay() {
        return mDayWheel.getCurrentItem() + mDayMin;
    }

    public int getCurrentHour() {
        return mHourWheel.getCurrentItem() + mHourMin;
    }

    public int getCurrentMinute() {
        return mMinuteWheel.getCurrentItem() + mMinuteMin;
    }

    /**
     * 选中的时间(秒归零)
     */
    public long getCurrentMillSeconds() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based, hence the -1. Seconds and milliseconds stay 0 because of
        // clear().
        calendar.set(getCurrentYear(), getCurrentMonth() - 1, getCurrentDay(), getCurrentHour(), getCurrentMinute());
        return calendar.getTimeInMillis();
    }

    // 年变了之后月的范围可能变(最小/最大年份只到最小/最大月份)，依次往下更新
    private void updateMonths(int month) {
        int year = getCurrentYear();
        // Only at the minimum year does the month range start above the default. For example, with
        // a minimum of 2020-05 and year 2020, the months shown start at 5.
        mMonthMin = Utils.isTimeEquals(mMinCalendar, year) ? mMinCalendar.month : PickerConstants.MIN_MONTH;
        int max = Utils.isTimeEquals(mMaxCalendar, year) ? mMaxCalendar.month : PickerConstants.MAX_MONTH;
        setRange(mMonthWheel, mMonthMin, max, month, "月");
    }

    private void updateDays(int day) {
        int year = getCurrentYear();
        int month = getCurrentMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The first day of the chosen month is used to get its real length. For example, February
        // 2024 gives 29 days.
        calendar.set(year, month - 1, 1);
        mDayMin = Utils.isTimeEquals(mMinCalendar, year, month) ? mMinCalendar.day : PickerConstants.MIN_DAY;
        int max = Utils.isTimeEquals(mMaxCalendar, year, month) ? mMaxCalendar.day : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDayWheel, mDayMin, max, day, "日");
    }

    private void updateHours(int hour) {
        int year = getCurrentYear();
        int month = getCurrentMonth();
        int day = getCurrentDay();
        mHourMin = Utils.isTimeEquals(mMinCalendar, year, month, day) ? mMinCalendar.hour : PickerConstants.MIN_HOUR;
        int max = Utils.isTimeEquals(mMaxCalendar, year, month, day) ? mMaxCalendar.hour : PickerConstants.MAX_HOUR;
        setRange(mHourWheel, mHourMin, max, hour, "时");
    }

    private void updateMinutes(int minute) {
        int year = getCurrentYear();
        int month = getCurrentMonth();
        int day = getCurrentDay();
        int hour = getCurrentHour();
        mMinuteMin = Utils.isTimeEquals(mMinCalendar, year, month, day, hour) ? mMinCalendar.minute : PickerConstants.MIN_MINUTE;
        int max = Utils.isTimeEquals(mMaxCalendar, year, month, day, hour) ? mMaxCalendar.minute : PickerConstants.MAX_MINUTE;
        setRange(mMinuteWheel, mMinuteMin, max, minute, "分");
    }

    /**
     * 换成 [min, max] 的数字，尽量保持原来的值
     */
    private void setRange(WheelView wheel, int min, int max, int value, String unit) {
        wheel.setViewAdapter(new NumericAdapter(min, max, unit));
        // The old value is clamped into the new range, and the index is its offset from min. For
        // example, day 31 in a 30-day month becomes 30, at index 29.
        wheel.setCurrentItem(Math.max(min, Math.min(max, value)) - min);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // 先记下各列的值，再从变化的下一列开始重算范围
        int month = getCurrentMonth();
        int day = getCurrentDay();
        int hour = getCurrentHour();
        int minute = getCurrentMinute();
        // The cascade works like this: a year change updates months, days, hours and minutes; a
        // month change updates days, hours and minutes; a day change updates hours and minutes; an
        // hour change updates only minutes; a minute change updates nothing.
        if (wheel == mYearWheel) {
            updateMonths(month);
        }
        if (wheel == mYearWheel || wheel == mMonthWheel) {
            updateDays(day);
        }
        if (wheel != mHourWheel && wheel != mMinuteWheel) {
            updateHours(hour);
        }
        if (wheel != mMinuteWheel) {
            updateMinutes(minute);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog, but only "确定" with a callback set reports the value.
        if (v == mSureView && mCallBack != null) {
            mCallBack.onDateSet(this, getCurrentMillSeconds());
        }
        dismiss();
    }

    /**
     * 数字滚轮，两位数字 + 单位
     */
    static class NumericAdapter implements WheelView.WheelViewAdapter {
        private final int mMin;
        private final int mMax;
        private final String mUnit;

        NumericAdapter(int min, int max, String unit) {
            mMin = min;
            mMax = max;
            mUnit = unit;
        }

        @Override
        public int getItemsCount() {
            // The range is inclusive at both ends. For example, 1 to 12 gives 12 items.
            return mMax - mMin + 1;
        }

        @Override
        public CharSequence getItemText(int index) {
            // Index 0 maps to mMin, matching the offset that setRange and the getters use.
            return String.format(Locale.CHINA, PickerConstants.FORMAT, mMin + index) + mUnit;
        }
    }
}

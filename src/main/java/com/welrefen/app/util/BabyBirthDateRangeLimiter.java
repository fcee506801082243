/*
 * Limits a date picker to an inclusive range of days, with each bound optional. trim cuts stored
 * bounds to midnight, and each comparison trims its input the same way, so only calendar days
 * matter. An unset bound falls back to 1 January 1900 or 31 December 2100. The limiter is
 * Parcelable so the picker can save and restore it; bounds travel as epoch millis, with -1 for
 * unset.
 */
package com.welrefen.app.util;

import android.os.Parcel;

import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter;

import java.util.Calendar;
import java.util.Locale;

/**
 * 宝宝生日选择范围：只能选 minDate 到 maxDate 之间的日期(含两端)
 */
public class BabyBirthDateRangeLimiter implements DateRangeLimiter {

    /**
     * Null means unset; bounds are handed out only as clones, so callers cannot shift a bound by
     * changing a returned Calendar.
     */
    private Calendar mMinDate;
    private Calendar mMaxDate;

    public BabyBirthDateRangeLimiter() {
    }

    public void setMinDate(Calendar calendar) {
        // Stores a trimmed copy, and the caller's calendar is left unchanged.
        mMinDate = trim(calendar);
    }

    public void setMaxDate(Calendar calendar) {
        mMaxDate = trim(calendar);
    }

    @Override
    public int getMinYear() {
        return getStartDate().get(Calendar.YEAR);
    }

    @Override
    public int getMaxYear() {
        return getEndDate().get(Calendar.YEAR);
    }

    @Override
    public Calendar getStartDate() {
        if (mMinDate != null) {
            return (Calendar) mMinDate.clone();
        }
        // Default start when no minimum is set.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(1900, Calendar.JANUARY, 1);
        return trim(calendar);
    }

    @Override
    public Calendar getEndDate() {
        if (mMaxDate != null) {
            return (Calendar) mMaxDate.clone();
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(2100, Calendar.DECEMBER, 31);
        return trim(calendar);
    }

    @Override
    public boolean isOutOfRange(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // month is 0-based as in Calendar. Example: with the minimum at 5 March 2020, (2020, 2, 4)
        // is 4 March, before the start, so the result is true; the bound days themselves count as
        // in range.
        calendar.set(year, month, day);
        calendar = trim(calendar);
        return calendar.before(getStartDate()) || calendar.after(getEndDate());
    }

    @Override
    public Calendar setToNearestDate(Calendar calendar) {
        // Returns a fresh bound when the date is outside, else the trimmed copy; the given
        // calendar is never changed.
        Calendar date = trim(calendar);
        if (date.before(getStartDate())) {
            return getStartDate();
        }
        if (date.after(getEndDate())) {
            return getEndDate();
        }
        return date;
    }

    /**
     * 时分秒归零
     */
    private static Calendar trim(Calendar calendar) {
        Calendar date = (Calendar) calendar.clone();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks an unset bound; the Parcel constructor reads the two longs back in this same
        // order.
        dest.writeLong(mMinDate == null ? -1 : mMinDate.getTimeInMillis());
        dest.writeLong(mMaxDate == null ? -1 : mMaxDate.getTimeInMillis());
    }

    protected BabyBirthDateRangeLimiter(Parcel in) {
        long min = in.readLong();
        long max = in.readLong();
        if (min != -1) {
            // Restored bounds are not trimmed again, because the millis were written from trimmed
            // calendars.
            mMinDate = Calendar.getInstance(Locale.CHINA);
            mMinDate.setTimeInMillis(min);
        }
        if (max != -1) {
            mMaxDate = Calendar.getInstance(Locale.CHINA);
            mMaxDate.setTimeInMillis(max);
        }
    }

    public static final Creator<BabyBirthDateRangeLimiter> CREATOR = new Creator<BabyBirthDateRangeLimiter>() {
        @Override
        public BabyBirthDateRangeLimiter createFromParcel(Parcel source) {
            return new BabyBirthDateRangeLimiter(source);
        }

        @Override
        public BabyBirthDateRangeLimiter[] newArray(int size) {
            return new BabyBirthDateRangeLimiter[size];
        }
    };
}

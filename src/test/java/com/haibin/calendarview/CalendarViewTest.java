package com.haibin.calendarview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The pregnancy calendar's use: a range, month buttons, scheme marks and tapping a day. */
    @Test
    public void changesMonthWithinRangeAndSelectsTappedDayWithItsScheme() {
        CalendarView view = new CalendarView(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        view.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                events.add("month " + year + "-" + month);
            }
        });
        view.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                events.add("day " + calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay()
                        + " " + isClick + " " + calendar.getScheme());
            }
        });
        // today lies past the range, so the last month of the range is shown with its 1st selected
        view.setRange(2020, 1, 2020, 2);
        view.scrollToNext();
        view.scrollToPre();
        view.scrollToPre();
        view.scrollToNext();
        assertEquals(java.util.Arrays.asList(
                "month 2020-2", "day 2020-2-1 false null",
                "month 2020-1", "day 2020-1-1 false null",
                "month 2020-2", "day 2020-2-1 false null"), events);

        Calendar mark = new Calendar();
        mark.setYear(2020);
        mark.setMonth(2);
        mark.setDay(14);
        mark.setScheme("孕5周");
        mark.addScheme(0xFF40DB25, "事件");
        view.setSchemeDate(Collections.singletonList(mark));
        events.clear();
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 700);
        view.draw(new Canvas(Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888)));
        // 1 Feb 2020 is a Saturday: the 14th is in the third week row, Friday column; the first cell is empty
        tap(view, 550, 350);
        tap(view, 50, 150);
        assertEquals(Collections.singletonList("day 2020-2-14 true 孕5周"), events);
        assertEquals(14, view.getSelectedCalendar().getDay());
    }
}

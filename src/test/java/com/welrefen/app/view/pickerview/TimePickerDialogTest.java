/*
 * Shows a TimePickerDialog in a Robolectric FragmentActivity, then moves its wheels directly and
 * with a simulated tap. It checks that the minimum time narrows the month, day, hour and minute
 * ranges in turn, while current values stay put where they are still allowed. Clicking the confirm
 * view hands the wheels' time to the OnDateSetListener, which stores it in mPicked.
 */
package com.welrefen.app.view.pickerview;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.welrefen.app.view.pickerview.data.Type;
import com.welrefen.app.view.pickerview.listener.OnDateSetListener;
import com.welrefen.app.view.pickerview.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {

    private long mPicked;

    /**
     * Month is zero-based as in Calendar; seconds and milliseconds stay zero and the default time
     * zone applies.
     */
    private static long time(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis();
    }

    /**
     * Sends a one-pointer event at x 10 straight to the wheel; recycle returns it to the pool that
     * obtain draws from.
     */
    private static void touch(WheelView wheel, int action, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        wheel.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void picksDateNotBeforeMinimum() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                        mPicked = millseconds;
                    }
                })
                .setCyclic(false)
                .setMinMillSeconds(time(2018, Calendar.MARCH, 10, 8, 30))
                .setCurrentMillSeconds(time(2018, Calendar.MAY, 20, 12, 45))
                .setType(Type.ALL)
                .setWheelItemTextSize(14)
                .build();
        dialog.show(activity.getSupportFragmentManager(), "start_time");
        // Runs the main-thread work queued by show, so the dialog's views and wheels exist before
        // their fields are read.
        ShadowLooper.idleMainLooper();

        assertEquals(time(2018, Calendar.MAY, 20, 12, 45), dialog.getCurrentMillSeconds());

        // month wheel starts at March in the minimum year: item 0 is March
        dialog.mMonthWheel.setCurrentItem(0);
        // getCurrentMonth is one-based: 3 for March, where Calendar.MARCH is 2.
        assertEquals(3, dialog.getCurrentMonth());
        // in March the day wheel starts at the 10th, so day 20 is kept
        assertEquals(20, dialog.getCurrentDay());

        // tapping the row below the middle moves the day wheel one on: 21
        WheelView dayWheel = dialog.mDayWheel;
        // Both specs 0 mean unspecified, so the wheel picks its own height; layout then gives
        // getHeight a value.
        dayWheel.measure(0, 0);
        dayWheel.layout(0, 0, 100, dayWheel.getMeasuredHeight());
        // Assumes five visible rows; half the height plus one row lands on the row under the
        // centre, which holds day 21.
        float rowHeight = dayWheel.getHeight() / 5f;
        touch(dayWheel, MotionEvent.ACTION_DOWN, dayWheel.getHeight() / 2f + rowHeight);
        touch(dayWheel, MotionEvent.ACTION_UP, dayWheel.getHeight() / 2f + rowHeight);
        assertEquals(21, dialog.getCurrentDay());

        // choosing the 10th (minimum day) limits hours to 8 and up: hour 12 stays, minute 45 stays
        dayWheel.setCurrentItem(0);
        assertEquals(10, dialog.getCurrentDay());
        dialog.mHourWheel.setCurrentItem(0);
        assertEquals(8, dialog.getCurrentHour());
        // minute 45 is still allowed after 8:30
        assertEquals(45, dialog.getCurrentMinute());
        // On the minimum day at hour 8 the minute wheel starts at 30, so item 0 is 30.
        dialog.mMinuteWheel.setCurrentItem(0);
        assertEquals(30, dialog.getCurrentMinute());
        // a non-cyclic wheel ignores items out of range
        dialog.mMinuteWheel.setCurrentItem(-1);
        assertEquals(30, dialog.getCurrentMinute());

        // The expected result is the minimum time itself, built from the last values of every
        // wheel.
        dialog.mSureView.performClick();
        assertEquals(time(2018, Calendar.MARCH, 10, 8, 30), mPicked);
    }
}

/*
 * Helpers for the time picker: one checks whether a WheelCalendar's leading fields match given
 * values, the other hides several views in one call.
 */
package com.welrefen.app.view.pickerview.utils;

import android.view.View;

import com.welrefen.app.view.pickerview.data.WheelCalendar;

/**
 * The time picker utils
 */

public class Utils {

    /**
     * Compares as many leading fields as values are passed, in year, month, day, hour order; for
     * example (2020, 3) checks only year and month, and ignores the calendar's day and hour.
     */
    public static boolean isTimeEquals(WheelCalendar calendar, int... value){
        boolean isEquals;
        switch (value.length){
            case 1:
                // Compare year.
                isEquals = calendar.year == value[0];
                break;
            case 2:
                // Compare year and month.
                isEquals = calendar.year == value[0] && calendar.month == value[1];
                break;
            case 3:
                // Compare year, month and day.
                isEquals = calendar.year == value[0] && calendar.month == value[1] &&
                        calendar.day == value[2];
                break;
            case 4:
                // Compare year, month, day and hour.
                isEquals = calendar.year == value[0] && calendar.month == value[1] &&
                        calendar.day == value[2] &&
                        calendar.hour == value[3];
                break;
            // No values, or five or more, give false rather than comparing anything, so minute is
            // never compared here.
            default:
                isEquals = false;
                break;
        }
        return isEquals;
    }

    public static void hideViews(View ... views){
        for (View view : views){
            // GONE also removes each view from layout, unlike INVISIBLE, which keeps its space.
            view.setVisibility(View.GONE);
        }
    }

}

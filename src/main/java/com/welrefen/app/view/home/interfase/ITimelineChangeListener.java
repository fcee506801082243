/*
 * Receives a Calendar when the timeline moves and when it returns to today.
 */
package com.welrefen.app.view.home.interfase;

import java.util.Calendar;

public interface ITimelineChangeListener {
    void onTimelineChange(Calendar  calendar);
    void returnToday(Calendar  calendar);
}

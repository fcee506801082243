package com.welrefen.app.view.pickerview.listener;

import com.welrefen.app.view.pickerview.TimePickerDialog;

/**
 * Interface definition for a callback to be invoked when a date is set.
 */
public interface OnDateSetListener {
    /**
     * Receives the dialog that fired the callback and the picked time as a millisecond value.
     */
    void onDateSet(TimePickerDialog timePickerDialog, long millseconds);
}

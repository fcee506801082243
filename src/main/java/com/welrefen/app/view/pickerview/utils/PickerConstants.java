package com.welrefen.app.view.pickerview.utils;

/**
 * The time picker default constants
 */

public class PickerConstants {

    /**
     * Inclusive bounds: months run 1 to 12, hours 0 to 23 and minutes 0 to 59, while days start at
     * 1.
     */
    public final static int MIN_MONTH = 1;
    public final static int MAX_MONTH = 12;
    public final static int MIN_DAY = 1;
    public final static int MAX_HOUR = 23;
    public final static int MIN_HOUR = 0;
    public final static int MAX_MINUTE = 59;
    public final static int MIN_MINUTE = 0;

    // Two-digit format for date and time components.
    public static final String FORMAT = "%02d";

    // Count for year.
    public static final int YEAR_COUNT = 50;
    // The default min year.
    public static final int DEFAULT_MIN_YEAR = 2015;
}

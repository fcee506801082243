package com.welrefen.app.util;

import java.util.Locale;

public class MusicUtils {

    /** Milliseconds as mm:ss, or h:mm:ss from an hour on; 125000 gives "02:05". */
    public static String makeTimeString(long millis) {
        long secs = millis / 1000;
        long hours = secs / 3600;
        long mins = secs % 3600 / 60;
        secs %= 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, mins, secs)
                : String.format(Locale.US, "%02d:%02d", mins, secs);
    }
}

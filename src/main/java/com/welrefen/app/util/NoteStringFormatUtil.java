/*
 * Collapses runs of newlines to one and strips leading newlines; null gives "".
 */
package com.welrefen.app.util;

public class NoteStringFormatUtil {
    public static String format(String string) {
        return string != null ? string.replaceAll("\n\n+", "\n").replaceAll("^\n+", "") : "";
    }
}

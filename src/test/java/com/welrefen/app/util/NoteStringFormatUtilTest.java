/*
 * Checks that note formatting drops leading blank lines, merges runs of line breaks into one, and
 * turns null into an empty string.
 */
package com.welrefen.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NoteStringFormatUtilTest {
    @Test
    public void collapsesBlankLinesAndDropsLeadingOnes() {
        assertEquals("a\nb", NoteStringFormatUtil.format("\n\na\n\n\nb"));
        assertEquals("", NoteStringFormatUtil.format(null));
    }
}

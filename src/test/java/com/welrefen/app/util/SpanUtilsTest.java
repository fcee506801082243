/*
 * Checks under Robolectric that SpanUtils attaches each style call to the segment appended just
 * before it. The test then reads the spans back from the builder that create returns and checks
 * their kind, value and range. Spaces and images each add one character that a ReplacementSpan
 * draws.
 */
package com.welrefen.app.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    @Test
    public void stylesApplyToTheSegmentJustAppended() {
        SpannableStringBuilder text = new SpanUtils()
                .append("¥").setFontSize(12, true)
                .append("99").setBold().setForegroundColor(Color.RED)
                .appendSpace(10)
                .appendLine("原价").setStrikethrough()
                .appendImage(android.R.drawable.ic_delete, SpanUtils.ALIGN_CENTER)
                .create();

        // Index trace: ¥ is at 0, 99 at 1–2, the space at 3, 原价 at 4–5, the newline that
        // appendLine adds at 6 and the image character at 7.
        assertEquals("¥99 原价\n ", text.toString());
        // Taking [0] relies on exactly one span of each class being set.
        AbsoluteSizeSpan size = text.getSpans(0, text.length(), AbsoluteSizeSpan.class)[0];
        assertEquals(0, text.getSpanStart(size));
        assertEquals(1, text.getSpanEnd(size));
        assertEquals(12, size.getSize());

        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(1, text.getSpanStart(bold));
        assertEquals(3, text.getSpanEnd(bold));
        ForegroundColorSpan color = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, color.getForegroundColor());
        // Bold and colour both end at 3, so they stop before the space appended next.
        assertEquals(3, text.getSpanEnd(color));

        StrikethroughSpan strike = text.getSpans(0, text.length(), StrikethroughSpan.class)[0];
        // The span ends before the newline, so the line break that appendLine adds carries no
        // strikethrough.
        assertEquals("原价", text.subSequence(text.getSpanStart(strike), text.getSpanEnd(strike)).toString());

        // the space and the image are each one character replaced by a span
        assertEquals(2, text.getSpans(0, text.length(), ReplacementSpan.class).length);
        // getSize is called with null paint and metrics and returns the 10 passed to appendSpace.
        assertEquals(10, text.getSpans(3, 4, ReplacementSpan.class)[0].getSize(null, text, 3, 4, null));
    }
}

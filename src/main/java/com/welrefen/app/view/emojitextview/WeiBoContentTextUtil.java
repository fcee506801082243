/*
 * Turns post text into a SpannableStringBuilder in which mentions, #topics# and http/https links
 * get the same foreground color. The input is scanned once per pattern.
 */
package com.welrefen.app.view.emojitextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微博样式的正文：@用户、#话题#、网址着色
 */
public class WeiBoContentTextUtil {

    /**
     * Mentions are "@" followed by word characters, CJK unified ideographs or hyphens.
     */
    private static final Pattern AT = Pattern.compile("@[\\w\\u4e00-\\u9fa5-]+");
    private static final Pattern TOPIC = Pattern.compile("#[^#\\n]+#");
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    private static final int LINK_COLOR = Color.rgb(0x4A, 0x90, 0xE2);

    public static SpannableStringBuilder getWeiBoContent(String source, Context context, TextView textView) {
        // Null text becomes an empty builder, so callers always get a non-null result.
        SpannableStringBuilder builder = new SpannableStringBuilder(source == null ? "" : source);
        color(builder, AT);
        color(builder, TOPIC);
        color(builder, URL);
        return builder;
    }

    private static void color(SpannableStringBuilder builder, Pattern pattern) {
        // The matcher reads the builder itself. Adding spans leaves the text unchanged, so the
        // match indices stay valid while spans are set. Overlapping matches from different
        // patterns (a URL containing "#", say) just get a second span of the same color.
        Matcher matcher = pattern.matcher(builder);
        while (matcher.find()) {
            builder.setSpan(new ForegroundColorSpan(LINK_COLOR), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}

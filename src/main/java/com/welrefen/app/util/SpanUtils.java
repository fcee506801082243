/*
 * Builds styled text in one SpannableStringBuilder by appending segments and applying spans to the
 * most recently appended one. Each append records that segment's start and end, and every setter
 * that follows wraps only that range, so style calls must come after the append they target and
 * before the next append. Spaces and images are appended as a single space covered by a
 * ReplacementSpan that supplies width and drawing. create returns the builder itself, so later
 * appends still change what it returned.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

/**
 * 富文本拼接：append 一段文字后，紧跟的 setXxx 作用在这一段上，最后 create() 取结果
 * <pre>
 * new SpanUtils().append("¥").setFontSize(12, true).append("99").setBold().create();
 * </pre>
 */
public class SpanUtils {

    /**
     * 图片对齐方式
     */
    public static final int ALIGN_BOTTOM = 0;
    /**
     * Read by ImageSpan; ALIGN_BOTTOM and any unknown value take the same bottom-aligned default
     * branch.
     */
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    private SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    // 最后一段的起止位置
    private int mStart;
    /**
     * The range is half-open, [mStart, mEnd); both are equal after appending null or empty text,
     * and then setters do nothing.
     */
    private int mEnd;

    public SpanUtils() {
    }

    public SpanUtils append(CharSequence text) {
        // mStart moves to the end even for null text, so a following setter cannot restyle the
        // previous segment.
        mStart = mBuilder.length();
        if (text != null) {
            mBuilder.append(text);
        }
        mEnd = mBuilder.length();
        return this;
    }

    /**
     * 追加一段文字并换行
     */
    public SpanUtils appendLine(CharSequence text) {
        append(text);
        // The newline is added after mEnd is fixed, so a setter called next covers the text but
        // not the line break.
        mBuilder.append('\n');
        return this;
    }

    /**
     * 换行
     */
    public SpanUtils appendLine() {
        // Here the newline itself becomes the current segment, so a following setter such as
        // setLineHeight applies to that break.
        return append("\n");
    }

    /**
     * 追加 size 像素宽的空白
     */
    public SpanUtils appendSpace(int size) {
        append(" ");
        // A single space whose drawn width is replaced by size pixels through SpaceSpan.
        mBuilder.setSpan(new SpaceSpan(size), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendImage(int resourceId) {
        return appendImage(resourceId, ALIGN_BOTTOM);
    }

    /**
     * 追加图片
     *
     * @param align {@link #ALIGN_BOTTOM}、{@link #ALIGN_BASELINE}、{@link #ALIGN_CENTER}、{@link #ALIGN_TOP}
     */
    public SpanUtils appendImage(int resourceId, int align) {
        append(" ");
        // The drawable comes through the application context from getContext, not a caller
        // context; if it loads as null the space stays with no image span. Bounds are set to the
        // intrinsic size because ImageSpan reads them for its width and height.
        Drawable drawable = ContextCompat.getDrawable(getContext(), resourceId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mBuilder.setSpan(new ImageSpan(drawable, align), mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    /**
     * 字号
     *
     * @param isDp true 为 dp，false 为 px
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        return setSpan(new AbsoluteSizeSpan(size, isDp));
    }

    /**
     * 相对字号，如 0.5f 为一半
     */
    public SpanUtils setFontProportion(float proportion) {
        return setSpan(new RelativeSizeSpan(proportion));
    }

    /**
     * 行高(像素)
     */
    public SpanUtils setLineHeight(final int lineHeight) {
        return setSpan(new LineHeightSpan() {
            @Override
            public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
                // Only ever grows the line: need is the target minus the current ascent-to-descent
                // height; for target 60, ascent -30 and descent 10, need is 20, so descent becomes
                // 20 and ascent -40, with an odd remainder going above. A target no taller than
                // the text leaves the metrics unchanged.
                int need = lineHeight - (fm.descent - fm.ascent);
                if (need > 0) {
                    fm.descent += need / 2;
                    fm.ascent -= need - need / 2;
                    // top and bottom are moved to match so the added space counts toward the line
                    // height.
                    fm.bottom = fm.descent;
                    fm.top = fm.ascent;
                }
            }
        });
    }

    public SpanUtils setBold() {
        return setSpan(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setStrikethrough() {
        return setSpan(new StrikethroughSpan());
    }

    /**
     * 点击，TextView 需 setMovementMethod(LinkMovementMethod.getInstance())
     */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return setSpan(clickSpan);
    }

    public SpannableStringBuilder create() {
        return mBuilder;
    }

    private SpanUtils setSpan(Object span) {
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the range is not
        // covered, so later appends do not inherit earlier styles.
        if (mEnd > mStart) {
            mBuilder.setSpan(span, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 当前的 Application(不依赖调用方传 Context)
     */
    private static Context getContext() {
        try {
            // ActivityThread.currentApplication is found and invoked by reflection; any failure
            // becomes an IllegalStateException, which propagates out of appendImage.
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    /**
     * 固定宽度的空白
     */
    static class SpaceSpan extends ReplacementSpan {
        private final int mWidth;

        SpaceSpan(int width) {
            mWidth = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The advance width is mWidth whatever the text, and draw paints nothing, so the
            // result is blank space of exactly that width.
            return mWidth;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        }
    }

    /**
     * 按对齐方式画图片
     */
    static class ImageSpan extends ReplacementSpan {
        final Drawable mDrawable;
        final int mAlign;

        ImageSpan(Drawable drawable, int align) {
            mDrawable = drawable;
            mAlign = align;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            int height = mDrawable.getBounds().height();
            if (fm != null) {
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                fm.ascent = metrics.ascent;
                fm.descent = metrics.descent;
                fm.top = metrics.top;
                fm.bottom = metrics.bottom;
                int lineHeight = metrics.descent - metrics.ascent;
                if (height > lineHeight) {
                    // 图片比文字高时撑高这一行
                    if (mAlign == ALIGN_TOP) {
                        fm.descent += height - lineHeight;
                    } else if (mAlign == ALIGN_CENTER) {
                        fm.descent += (height - lineHeight) / 2;
                        // Subtracting the remainder makes both halves sum exactly to the excess
                        // when it is odd: an excess of 21 gives descent +10 and ascent -11.
                        fm.ascent -= (height - lineHeight) - (height - lineHeight) / 2;
                    } else {
                        fm.ascent -= height - lineHeight;
                    }
                    fm.top = Math.min(fm.top, fm.ascent);
                    fm.bottom = Math.max(fm.bottom, fm.descent);
                }
            }
            // bounds.right equals the intrinsic width because appendImage sets the left bound to
            // 0.
            return mDrawable.getBounds().right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            int height = mDrawable.getBounds().height();
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            float transY;
            switch (mAlign) {
                case ALIGN_TOP:
                    // y is the baseline: TOP puts the image top at the text ascent, CENTER centres
                    // it between ascent and descent, BASELINE puts its bottom on the baseline, and
                    // the default puts its bottom on the descent.
                    transY = y + metrics.ascent;
                    break;
                case ALIGN_CENTER:
                    transY = y + (metrics.ascent + metrics.descent) / 2f - height / 2f;
                    break;
                case ALIGN_BASELINE:
                    transY = y - height;
                    break;
                default:
                    transY = y + metrics.descent - height;
                    break;
            }
            // save and restore keep the translation from shifting whatever is drawn after the
            // image.
            canvas.save();
            canvas.translate(x, transY);
            mDrawable.draw(canvas);
            canvas.restore();
        }
    }
}

/*
 * Draws a countdown as hours:minutes:seconds text. start stores an end instant on the
 * elapsedRealtime clock. Each onDraw works out what is left and schedules another redraw one
 * second later until the remaining time reaches zero.
 */
package com.welrefen.app.view.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * 倒计时：显示 时:分:秒，start(毫秒) 开始
 */
public class CountdownView extends View {

    private Paint mPaint;
    /**
     * This is the end instant on the SystemClock.elapsedRealtime scale. While it is 0 (start never
     * called), the remaining time comes out as 0.
     */
    private long mEndTime;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void start(long millisecond) {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so editing
        // the system time does not move the countdown.
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        invalidate();
    }

    public long getRemainTime() {
        return Math.max(0, mEndTime - SystemClock.elapsedRealtime());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured from a sample of two-digit fields, so the view wraps the text plus its
        // padding.
        int width = (int) mPaint.measureText("00:00:00") + getPaddingLeft() + getPaddingRight();
        int height = (int) (mPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long seconds = getRemainTime() / 1000;
        // Seconds split into h/m/s. For example, 3725 s gives 01:02:05. The hours are not wrapped
        // at 24.
        String text = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Subtracting the mid-point of ascent and descent from the vertical center puts the text's
        // visual middle on the view's center line.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mPaint);
        // The redraw loop stops once a full second no longer remains, leaving 00:00:00 shown.
        if (seconds > 0) {
            postInvalidateDelayed(1000);
        }
    }
}

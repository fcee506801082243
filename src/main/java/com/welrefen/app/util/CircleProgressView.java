/*
 * Draws a full background ring and, over it, an arc whose sweep is mProgress out of 100, starting
 * at the top and running clockwise. setProgress clamps the value and redraws. setProgressInTime
 * drives setProgress from a ValueAnimator and cancels any animation still running.
 */
package com.welrefen.app.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度(0-100)，从 12 点钟方向顺时针
 */
public class CircleProgressView extends View {

    private static final int MAX = 100;

    private Paint mBackPaint;
    private Paint mProgressPaint;
    private RectF mRect = new RectF();
    private int mProgress;
    private ValueAnimator mAnimator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3 dp converted to pixels, shared by both paints.
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(strokeWidth);
        mBackPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        // Copies the background paint's style and width, then adds round caps so the arc's ends
        // are rounded.
        mProgressPaint = new Paint(mBackPaint);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.rgb(0xFF, 0x78, 0x8C));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the stroke width inside the padding, because a stroke is
        // centred on its path and would otherwise be clipped at the view edges.
        float half = mBackPaint.getStrokeWidth() / 2;
        mRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // -90 degrees is 12 o'clock and a positive sweep runs clockwise. Example: progress 25
        // gives 360 * 25 / 100 = 90 degrees, a quarter ring ending at 3 o'clock.
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mProgressPaint);
    }

    /**
     * @param progress 0-100，超出范围的取边界值
     */
    public void setProgress(int progress) {
        // Example: 130 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * 在 duration 毫秒内从 from 变到 to
     */
    public void setProgressInTime(int from, int to, long duration) {
        if (mAnimator != null) {
            // Stops the older animator so it no longer calls setProgress alongside the new one.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(from, to);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setProgress, so the value is clamped and the view
                // redrawn.
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}

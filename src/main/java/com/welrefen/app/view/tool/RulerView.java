/*
 * A horizontal ruler picker. The value is kept as mUnits, counted in tenths and clamped to 0-2000
 * (values 0.0-200.0). A drag moves mUnits by finger distance divided by the tick gap, and release
 * snaps it to the nearest tick. onDraw draws only the ticks that fit around the centre pointer.
 * report sends the rounded value to the listener when it changes, or every time when forced by
 * setSelectedValue or a new listener.
 */
package com.welrefen.app.view.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向刻度尺：左右拖动选值，中间的指针对着的刻度为选中值，每格 0.1，每 1 一个长刻度和数字
 */
public class RulerView extends View {

    /**
     * 值变化回调(拖动中每过一格、setSelectedValue 后)
     */
    public interface OnValueChangeListener {
        void onChange(RulerView view, float value);
    }

    // 一格代表的值的倒数：10 即每格 0.1
    private static final int SCALE = 10;
    /**
     * The range in tenths: 0 to 2000 units, which is 0.0 to 200.0.
     */
    private static final int MIN_UNITS = 0;
    private static final int MAX_UNITS = 200 * SCALE;

    private OnValueChangeListener mListener;
    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mIndicatorPaint;
    /**
     * Pixel distance between neighbouring ticks, 8dp.
     */
    private float mGap;
    private float mDensity;

    // 当前对准的格数(可带小数，拖动时)
    private float mUnits;
    /**
     * Last rounded unit count seen by report; it starts at Integer.MIN_VALUE so it equals no real
     * count.
     */
    private int mLastReported = Integer.MIN_VALUE;
    /**
     * X of the previous touch event, so each MOVE applies only the distance since that event.
     */
    private float mLastX;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mGap = 8 * mDensity;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        mLinePaint.setStrokeWidth(mDensity);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(Color.rgb(0xFF, 0x78, 0x8C));
        mIndicatorPaint.setStrokeWidth(2 * mDensity);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
        // 新的监听立即收到当前值(值可能在设监听之前已选定)
        report(true);
    }

    /**
     * 选中 value(按 0.1 取整，超出 0-200 时取边界)并回调
     */
    public void setSelectedValue(float value) {
        // Rounds to a whole tenth, then clamps; for example, 12.34 becomes 123 units (12.3), and
        // 250 becomes 2000 (200.0).
        mUnits = clamp(Math.round(value * SCALE));
        invalidate();
        report(true);
    }

    public float getSelectedValue() {
        // Rounds a fractional mid-drag position; for example, 123.6 units returns 12.4.
        return Math.round(mUnits) / (float) SCALE;
    }

    private float clamp(float units) {
        return Math.max(MIN_UNITS, Math.min(MAX_UNITS, units));
    }

    private void report(boolean force) {
        int units = Math.round(mUnits);
        // A forced call notifies even when the value is unchanged.
        if ((force || units != mLastReported) && mListener != null) {
            mListener.onChange(this, units / (float) SCALE);
        }
        // Updated even with no listener, so later unforced calls compare against the latest value.
        mLastReported = units;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec. Height defaults to 64dp unless the spec limits it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (64 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float longTick = getHeight() * 0.4f;
        float shortTick = getHeight() * 0.2f;
        // The number of ticks that fit in half the width, plus one so that a partly visible edge
        // tick is drawn; for example, a 200px half and a 16px gap give 13.
        int half = (int) (centerX / mGap) + 1;
        // Clamped so that no ticks are drawn below 0 or above 200.
        int first = (int) Math.max(MIN_UNITS, Math.floor(mUnits) - half);
        int last = (int) Math.min(MAX_UNITS, Math.ceil(mUnits) + half);
        canvas.drawLine(0, 0, getWidth(), 0, mLinePaint);
        for (int units = first; units <= last; units++) {
            // Offset from the centre by the tick's distance from mUnits; at mUnits 123.5, tick 123
            // sits half a gap left of centre.
            float x = centerX + (units - mUnits) * mGap;
            // Every tenth unit is a whole value: it gets a long tick and a label such as "12" for
            // 120.
            boolean isLong = units % SCALE == 0;
            canvas.drawLine(x, 0, x, isLong ? longTick : shortTick, mLinePaint);
            if (isLong) {
                canvas.drawText(String.valueOf(units / SCALE), x, longTick + mTextPaint.getTextSize() * 1.2f, mTextPaint);
            }
        }
        // Drawn last so the pointer lies over the ticks.
        canvas.drawLine(centerX, 0, centerX, longTick * 1.1f, mIndicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                // Stops parent scrolling containers from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // 手指左移，尺子左移，数值变大
                mUnits = clamp(mUnits - (event.getX() - mLastX) / mGap);
                mLastX = event.getX();
                invalidate();
                report(false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 对齐到最近的刻度
                mUnits = Math.round(mUnits);
                invalidate();
                report(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Draws a spinning white arc on the thumb while loading is on. Each onDraw draws a 270-degree arc,
 * turns its start angle 10 degrees, and asks for another draw 30 ms later, so the spin keeps
 * itself going. Turning loading off ends the loop at the next frame, because onDraw then returns
 * before posting again.
 */
package com.welrefen.app.view.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * 播放进度条：缓冲中(loading)时在滑块处画一个转动的小圆弧
 */
public class PlayerSeekBar extends AppCompatSeekBar {

    private boolean mLoading;
    /**
     * Start angle of the arc in degrees, kept in 0-359 by the modulo in onDraw.
     */
    private float mDegrees;
    private Paint mPaint;
    private RectF mArcRect = new RectF();

    public PlayerSeekBar(Context context) {
        this(context, null);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        // A 2dp stroke, converted to pixels with the screen density.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    public void setLoading(boolean loading) {
        // Redraws only on a real change; the first redraw is what starts the spin loop in onDraw.
        if (mLoading != loading) {
            mLoading = loading;
            invalidate();
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mLoading || getThumb() == null) {
            return;
        }
        // The radius is a quarter of the thumb width; for example, a 32px thumb gives an 8px
        // radius and a 16px box.
        float radius = getThumb().getBounds().width() / 4f;
        // Thumb bounds are measured in the padded track, so adding the left padding and removing
        // the thumb offset gives the x position in this view.
        float cx = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().centerX();
        float cy = getHeight() / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mArcRect, mDegrees, 270, false, mPaint);
        mDegrees = (mDegrees + 10) % 360;
        postInvalidateDelayed(30);
    }
}

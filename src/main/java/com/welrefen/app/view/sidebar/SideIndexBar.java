/*
 * Draws the INDEX_ITEMS labels in equal slots down the view. A press or move maps y to a slot.
 * Only when the slot changes does the bar highlight it, show its label in the optional overlay
 * TextView, and pass the label and its position in INDEX_ITEMS to the listener. An up or cancel
 * clears the highlight and hides the overlay.
 */
package com.welrefen.app.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：按住滑动时回调当前字母，并在 overlay 文本里放大显示
 */
public class SideIndexBar extends View {

    /**
     * 29 labels: two word labels, A to Z, then "#", the same fallback section that
     * IndexUtil.getSection gives.
     */
    static final String[] INDEX_ITEMS = {"定位", "历史", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint mPaint;
    /**
     * -1 means no slot is pressed, so the first press always counts as a change.
     */
    private int mCurrentIndex = -1;
    private TextView mOverlayTextView;
    private OnIndexTouchedChangedListener mOnIndexChangedListener;

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 11sp, converted with the scaled density.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Returns this so the listener setter can be chained.
     */
    public SideIndexBar setOverlayTextView(TextView overlay) {
        mOverlayTextView = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        mOnIndexChangedListener = listener;
    }

    private float getItemHeight() {
        // The content height is split into 29 equal slots; a 580px view without padding gives 20px
        // each.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? Color.rgb(0xFF, 0x78, 0x8C) : Color.rgb(0x66, 0x66, 0x66));
            // The slot's middle, with the font metrics shifting the baseline so the text is
            // centred on it.
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncation picks the slot: y = 65 with 20px slots gives 3, which is "B". The
                // clamp maps touches above or below the bar to the first or last slot.
                int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // Moves inside the same slot do nothing.
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(VISIBLE);
                        mOverlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                // Returning true for the press keeps the following moves and the up coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting lets the next press on the same slot fire again.
                mCurrentIndex = -1;
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Draws the adapter's rows around a centre band and lets the user drag or tap to change the
 * selection. A drag adds pixels to mScrollOffset, and doScroll moves mCurrentItem one row through
 * setCurrentItem each time the offset passes half a row. Change listeners therefore fire once per
 * row crossed, while onDraw shifts every row by the leftover offset. Scroll listeners bracket a
 * drag that has passed the touch slop. A tap without a drag moves by the rows between the tap and
 * the centre, then notifies click listeners. Cyclic wheels wrap indexes modulo the item count;
 * other wheels stop at the ends.
 */
package com.welrefen.app.view.pickerview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮：上下拖动选择一项，中间两条线之间的是当前项；点上下的项也可选中
 */
public class WheelView extends View {

    /**
     * 滚轮的数据
     */
    public interface WheelViewAdapter {
        /**
         * Read on every draw, touch event and selection change instead of being cached, so the
         * current count is always the one used.
         */
        int getItemsCount();

        /**
         * A null result is drawn as an empty string.
         */
        CharSequence getItemText(int index);
    }

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter mViewAdapter;
    /**
     * The row in the centre band; it changes only through setCurrentItem, which keeps it within 0
     * to count - 1 of the adapter at the time of the call.
     */
    private int mCurrentItem;
    /**
     * Sets the measured height; onDraw paints one extra row past each end so rows sliding in
     * during a drag are already visible.
     */
    private int mVisibleItems = DEF_VISIBLE_ITEMS;
    private boolean mIsCyclic;

    private Paint mTextPaint;
    private Paint mLinePaint;
    private int mTextColor = Color.rgb(0x33, 0x33, 0x33);
    /**
     * Pixel row height, 2.4 times the text size; only setTextSize sets it, and the constructor
     * calls that before the first measure.
     */
    private int mItemHeight;

    // 拖动中的偏移(像素)，在 ±mItemHeight/2 之间
    private int mScrollOffset;
    /**
     * Y of the previous event, used to turn each move into a delta; mDownY holds the press point
     * for the slop test.
     */
    private float mLastY;
    private float mDownY;
    /**
     * True only between passing the touch slop and the following up or cancel; it decides whether
     * an up ends a drag or is a tap.
     */
    private boolean mIsScrolling;
    private int mTouchSlop;

    private List<OnWheelChangedListener> mChangingListeners = new LinkedList<>();
    private List<OnWheelScrollListener> mScrollingListeners = new LinkedList<>();
    private List<OnWheelClickedListener> mClickingListeners = new LinkedList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        // One density unit, so the divider lines are 1dp thick.
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This also sets mItemHeight; without it the row height would be 0, measuring would give a
        // zero height and the tap math would divide by zero.
        setTextSize(16);
    }

    /**
     * 字号(sp)，行高随之改变
     */
    public void setTextSize(int sp) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        // Example at a scaled density of 3: 16sp gives 48px text and a 115px row (115.2
        // truncated).
        mItemHeight = (int) (mTextPaint.getTextSize() * 2.4f);
        // Layout is requested because the measured height is row height times visible rows.
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public WheelViewAdapter getViewAdapter() {
        return mViewAdapter;
    }

    /**
     * 换数据，当前项超出新数据范围时取最后一项
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        // Clears any half-row drag offset so the new data is not drawn shifted.
        mScrollOffset = 0;
        int count = getItemsCount();
        // Clamps only when the new data is shorter; with an empty adapter the old index is kept,
        // and setCurrentItem fires change listeners for the clamp.
        if (count > 0 && mCurrentItem >= count) {
            setCurrentItem(count - 1);
        }
        invalidate();
    }

    public boolean isCyclic() {
        return mIsCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        mIsCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 选中第 index 项；循环时取模，不循环时越界忽略
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // On a non-cyclic wheel, out-of-range indexes are dropped silently, with no listener call
        // and no redraw.
        if (index < 0 || index >= count) {
            if (!mIsCyclic) {
                return;
            }
            // The double modulo also maps negatives; with 12 items, -1 becomes 11 and 13 becomes
            // 1.
            index = ((index % count) + count) % count;
        }
        // Listeners get the old and new index, and they are skipped when the index does not
        // change.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, mCurrentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for visible rows times row height plus vertical padding, e.g. 5 × 115 = 575px plus
        // padding; resolveSize caps or replaces this according to the parent's spec.
        int height = resolveSize(mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines sit half a row above and below the centre, framing the selected row, and
        // are drawn even with no data.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative and descent positive, so this offset puts the text's vertical middle
        // on y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // With 5 visible rows, half is 3, so the seven rows from -3 to 3 are drawn; the extra row
        // at each end fills the gap while mScrollOffset moves up to half a row.
        int half = mVisibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= count) {
                if (!mIsCyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            float y = centerY + i * mItemHeight + mScrollOffset;
            // 离中间越远越淡
            float distance = Math.min(1f, Math.abs(y - centerY) / (mItemHeight * (mVisibleItems / 2f + 0.5f)));
            // setColor also resets alpha, so each row sets the colour again before applying its
            // own alpha.
            mTextPaint.setColor(mTextColor);
            mTextPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            CharSequence text = mViewAdapter.getItemText(index);
            canvas.drawText(text == null ? "" : text.toString(), centerX, y + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled or empty lets the event go to other views.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = mDownY = event.getY();
                // Keeps the parent from taking over the vertical drag once the finger is down on
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts only after the finger moves more than the touch slop from the
                // press point, so small jitter still counts as a tap.
                if (!mIsScrolling && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mIsScrolling = true;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mIsScrolling) {
                    doScroll((int) (event.getY() - mLastY));
                }
                // Updated on every move, even before scrolling starts, so the first scrolled delta
                // is only the movement since the previous event.
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsScrolling) {
                    mIsScrolling = false;
                    // The leftover offset is dropped on release, so the selection stays on the row
                    // nearest the centre, with no settle animation.
                    mScrollOffset = 0;
                    invalidate();
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only an up without a drag reaches here; a cancel does nothing. The row count
                    // from the centre is rounded: with a 575px view and 115px rows, a tap at y =
                    // 100 gives round(-1.63) = -2, two rows above.
                    int offset = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    if (offset != 0) {
                        setCurrentItem(mCurrentItem + offset);
                    }
                    // Click listeners fire on every tap, including a tap on the centre or one
                    // where a non-cyclic wheel ignores an out-of-range jump, and they receive the
                    // index after any move.
                    for (OnWheelClickedListener listener : mClickingListeners) {
                        listener.onItemClicked(this, mCurrentItem);
                    }
                }
                break;
        }
        // Consumes every action so the wheel keeps receiving the gesture's move and up events.
        return true;
    }

    /**
     * 手指下移(delta > 0)时前一项移到中间
     */
    private void doScroll(int delta) {
        // Each loop moves the selection one row for every half row passed and takes a row height
        // off the offset; with 115px rows, an offset of 70 becomes -45 and the previous item is
        // centred.
        mScrollOffset += delta;
        int count = getItemsCount();
        while (mScrollOffset > mItemHeight / 2) {
            // At the first item of a non-cyclic wheel, the offset is pinned at half a row, so the
            // wheel cannot be dragged further down.
            if (!mIsCyclic && mCurrentItem == 0) {
                mScrollOffset = mItemHeight / 2;
                break;
            }
            mScrollOffset -= mItemHeight;
            setCurrentItem(mCurrentItem - 1);
        }
        while (mScrollOffset < -mItemHeight / 2) {
            // Mirror of the loop above: an upward drag brings the next item to the centre, and the
            // last item pins the offset at minus half a row.
            if (!mIsCyclic && mCurrentItem == count - 1) {
                mScrollOffset = -mItemHeight / 2;
                break;
            }
            mScrollOffset += mItemHeight;
            setCurrentItem(mCurrentItem + 1);
        }
        invalidate();
    }
}

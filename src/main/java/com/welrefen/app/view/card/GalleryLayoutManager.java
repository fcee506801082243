/*
 * Lays items out in one line with the selected item centered. Padding on the RecyclerView lets the
 * first and last items also reach the center, and a LinearSnapHelper settles on the nearest item.
 * attach must be called first: it stores the RecyclerView, which onLayoutCompleted needs in order
 * to add that padding once and scroll to the initial item. After each layout and each scroll,
 * transformItems passes every child on screen its offset from the center, measured in item sizes,
 * to the ItemTransformer.
 */
package com.welrefen.app.view.card;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 画廊式列表：当前项停在正中，两边露出相邻项，滑动停下后对齐到最近的一项；
 * 每次滚动按离中心的距离调用 {@link ItemTransformer}
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /**
     * @param fraction 项中心离列表中心的距离 / 项的宽(高)，正中为 0，左(上)为负
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    /**
     * Set only by attach; while it is null the centering padding is never applied.
     */
    private RecyclerView mRecyclerView;
    private ItemTransformer mItemTransformer;
    private int mInitialSelected;
    /**
     * Set on the first layout that has children, so the padding and the initial scroll happen only
     * once for this manager.
     */
    private boolean mCentered;

    /**
     * @param orientation 0 横向，1 纵向
     */
    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /**
     * 接到列表上，初始选中 selectedPosition
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        mRecyclerView = recyclerView;
        // Negative positions become 0.
        mInitialSelected = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        // Neighbouring items can draw into the padding added later instead of being clipped.
        recyclerView.setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    /**
     * 离中心最近的一项，没有项时为 -1
     */
    public int getCurSelectedPosition() {
        View closest = null;
        // Strict comparison, so on a tie the child that comes first in layout order wins.
        float min = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(childCenter(child) - parentCenter());
            if (distance < min) {
                min = distance;
                closest = child;
            }
        }
        return closest == null ? -1 : getPosition(closest);
    }

    private float parentCenter() {
        return getOrientation() == HORIZONTAL ? getWidth() / 2f : getHeight() / 2f;
    }

    private float childCenter(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (mRecyclerView != null && getChildCount() > 0 && !mCentered) {
            // 首尾也能停到中间：两端留出半个列表减半个项的空白
            View child = getChildAt(0);
            final int padding;
            if (getOrientation() == HORIZONTAL) {
                // Sized from the first child, which centers items of that size: a 1080 px list
                // with 800 px items gets 140 px on each side.
                padding = Math.max(0, (getWidth() - getDecoratedMeasuredWidth(child)) / 2);
            } else {
                padding = Math.max(0, (getHeight() - getDecoratedMeasuredHeight(child)) / 2);
            }
            mCentered = true;
            // Posted so the padding change and the scroll run after the current layout pass rather
            // than inside it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (getOrientation() == HORIZONTAL) {
                        mRecyclerView.setPadding(padding, mRecyclerView.getPaddingTop(), padding, mRecyclerView.getPaddingBottom());
                    } else {
                        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft(), padding, mRecyclerView.getPaddingRight(), padding);
                    }
                    // With the start padding in place, offset 0 puts the item's leading edge at
                    // the padding, which centers it.
                    scrollToPositionWithOffset(mInitialSelected, 0);
                }
            });
        }
        // Runs after every layout, not only the first, so the transforms stay right after data or
        // size changes.
        transformItems();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformItems();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        transformItems();
        return scrolled;
    }

    private void transformItems() {
        if (mItemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = getOrientation() == HORIZONTAL ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            if (size > 0) {
                // Children of zero size are skipped so there is no division by zero; for a 1000 px
                // list and 200 px items, a child centered at 700 gets (700 - 500) / 200 = 1.0.
                mItemTransformer.transformItem(this, child, (childCenter(child) - parentCenter()) / size);
            }
        }
    }
}

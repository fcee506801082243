/*
 * Replaces the default smooth scroll with a faster one, so programmatic jumps such as scrolling
 * back to the top end quickly, while layout itself stays that of LinearLayoutManager.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动更快的 LinearLayoutManager(回到顶部等)
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public FastScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call, so each request starts from the current position;
        // at 480 dpi the speed is 5 / 480 ≈ 0.0104 ms per pixel, so 10,000 px would take about 105
        // ms before the cap applies.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 默认 25ms/英寸，这里快 5 倍
                return 5f / displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // 距离很远时也不超过 300ms
                return Math.min(super.calculateTimeForScrolling(dx), 300);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}

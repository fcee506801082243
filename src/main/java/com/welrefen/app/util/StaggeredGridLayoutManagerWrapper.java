/*
 * StaggeredGridLayoutManager whose layout pass catches IndexOutOfBoundsException, prints the stack
 * trace and returns, so that layout pass is abandoned instead of crashing the app.
 */
package com.welrefen.app.util;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 数据刷新时偶发 IndexOutOfBoundsException(RecyclerView 的已知问题)，这里吃掉
 */
public class StaggeredGridLayoutManagerWrapper extends StaggeredGridLayoutManager {

    public StaggeredGridLayoutManagerWrapper(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

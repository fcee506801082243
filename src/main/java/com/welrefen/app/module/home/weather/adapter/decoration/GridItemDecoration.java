/*
 * Spaces grid items evenly, giving every column the same total horizontal inset and putting a top
 * gap on every row after the first.
 */
package com.welrefen.app.module.home.weather.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;

    public GridItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // With 3 columns and a spacing of 30, the left/right insets are 0/20, 10/10 and 20/0. Each
        // column loses 20 in total, and neighbouring columns sum to 30.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (position >= spanCount) {
            outRect.top = spacing; // item top
        }
    }
}

// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration):
// a divider line to the right of each item of a horizontal list, over the item's height less the top/bottom margin.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int mMargin;

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        mMargin = builder.mMargin;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected void getDividerBounds(Rect bounds, RecyclerView parent, View child, int size) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
        bounds.set(left, child.getTop() + mMargin, left + size, child.getBottom() - mMargin);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int mMargin;

        public Builder(Context context) {
            super(context);
        }

        /** The same margin at the top and the bottom. */
        public Builder marginResId(int marginId) {
            mMargin = mContext.getResources().getDimensionPixelSize(marginId);
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}

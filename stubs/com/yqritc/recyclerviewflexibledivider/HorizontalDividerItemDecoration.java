// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration):
// a divider line under each row of a vertical list, across the list's width less the left/right margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int mLeftMargin;
    private final int mRightMargin;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mLeftMargin = builder.mLeftMargin;
        mRightMargin = builder.mRightMargin;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        // The space always goes below the row here, while the library puts it above the row when
        // the list's layout is reversed.
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected void getDividerBounds(Rect bounds, RecyclerView parent, View child, int size) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        bounds.set(parent.getPaddingLeft() + mLeftMargin, top,
                parent.getWidth() - parent.getPaddingRight() - mRightMargin, top + size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int mLeftMargin;
        private int mRightMargin;

        public Builder(Context context) {
            super(context);
        }

        /** The same margin on the left and the right. */
        public Builder marginResId(int marginId) {
            return marginResId(marginId, marginId);
        }

        public Builder marginResId(int leftMarginId, int rightMarginId) {
            mLeftMargin = mContext.getResources().getDimensionPixelSize(leftMarginId);
            mRightMargin = mContext.getResources().getDimensionPixelSize(rightMarginId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

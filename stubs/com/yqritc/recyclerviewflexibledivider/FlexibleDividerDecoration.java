// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration):
// the common part of the horizontal and vertical dividers: a solid colour band of a given size drawn
// between the rows of a RecyclerView; none after the last row unless showLastDivider.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint mPaint = new Paint();
    protected final int mSize;
    protected final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mSize = builder.mSize;
        mShowLastDivider = builder.mShowLastDivider;
    }

    /** Space for the divider beside the child; rect is its outRect. */
    protected abstract void setItemOffsets(Rect outRect, int size);

    /** Where the divider of child goes. */
    protected abstract void getDividerBounds(Rect bounds, RecyclerView parent, View child, int size);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasDivider(parent, position)) {
            setItemOffsets(outRect, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && hasDivider(parent, position)) {
                getDividerBounds(bounds, parent, child, mSize);
                c.drawRect(bounds, mPaint);
            }
        }
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        if (mShowLastDivider || parent.getAdapter() == null) {
            return true;
        }
        int count = parent.getAdapter().getItemCount();
        int lastRow = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Every item is taken as one span wide here; the library finds the last row from the
            // grid's span size lookup, so rows with wider items can differ.
            lastRow = count % span == 0 ? span : count % span;
        }
        return position < count - lastRow;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        protected final Context mContext;
        /**
         * With no colour set the divider here is light grey, while the library draws the theme's
         * list divider drawable instead.
         */
        private int mColor = Color.LTGRAY;
        private int mSize = 2;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        public T color(int color) {
            mColor = color;
            return (T) this;
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        /** Thickness in pixels. */
        public T size(int size) {
            mSize = size;
            return (T) this;
        }

        public T sizeResId(int sizeId) {
            return size(mContext.getResources().getDimensionPixelSize(sizeId));
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return (T) this;
        }
    }
}

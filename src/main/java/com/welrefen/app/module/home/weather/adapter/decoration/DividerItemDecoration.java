/*
 * Draws a thin horizontal line between the items of a vertical RecyclerView, in the theme's
 * cpSectionBackground colour. getItemOffsets reserves the line's height under every item, and
 * onDraw paints a line into that gap.
 */
package com.welrefen.app.module.home.weather.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.welrefen.app.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private float dividerHeight;

    public DividerItemDecoration(Context context) {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedValue typedValue = new TypedValue();
        // The attribute must point at a colour resource, because resourceId is used rather than
        // the resolved data.
        context.getTheme().resolveAttribute(R.attr.cpSectionBackground, typedValue, true);
        int color = context.getResources().getColor(typedValue.resourceId);
        dividerPaint.setColor(color);
        // 0.5dp is converted to pixels by screen density. At density 2.0 it is 1px, and at 1.5 it
        // is 0.75px.
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The int cast truncates, so at density 1.5 the reserved gap is 0px while the drawn rect
        // is still 0.75px tall.
        outRect.bottom = (int) dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childSize = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // The loop stops before the last attached child, so no line is drawn under the last
        // visible item.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
        }
    }
}

/*
 * Pie chart that measures itself as a square sized from the height measure spec, with each side
 * kept at least at the suggested minimum.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.utils.Utils;

/**
 * Description: 自定义饼状图控件
 */
public class MyChart extends PieChart {
    public MyChart(Context context) {
        super(context);
    }

    public MyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measurement is overwritten below by setMeasuredDimension, so only the final
        // width and height stand.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // both dimensions are derived from the height spec
        int size = (int) Utils.convertDpToPixel(View.MeasureSpec.getSize(heightMeasureSpec));
        // The spec size is treated as dp and converted to pixels before resolveSize, which returns
        // the spec size for EXACTLY, the smaller value for AT_MOST and the converted size for
        // UNSPECIFIED; with a density of 2 and an AT_MOST height of 150, size is 300 and both
        // sides resolve to 150.
        int width = Math.max(getSuggestedMinimumWidth(), resolveSize(size, heightMeasureSpec));
        int height = Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec));
        setMeasuredDimension(width, height);
    }
}

/*
 * Replaces the linear fill of the stock line renderer. A data set whose fill formatter is a
 * MyFillFormatter with a non-empty boundary gets a closed polygon: along its own entries, then
 * back along the boundary's entries. It is converted to pixels and filled with the data set's
 * color and alpha. Any other data set falls back to the stock fill.
 */
package com.welrefen.app.view.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 折线图：设置了 {@link MyFillFormatter} 的线填充到它的边界线(两条标准曲线之间的区域)
 */
public class MyLineLegendRenderer extends com.github.mikephil.charting.renderer.LineChartRenderer {

    public MyLineLegendRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        if (!(dataSet.getFillFormatter() instanceof MyFillFormatter)) {
            super.drawLinearFill(c, dataSet, trans, bounds);
            return;
        }
        LineDataSet boundary = ((MyFillFormatter) dataSet.getFillFormatter()).getFillLineBoundary();
        if (boundary == null || boundary.getEntryCount() == 0) {
            super.drawLinearFill(c, dataSet, trans, bounds);
            return;
        }
        // The y values are multiplied by the animator's Y phase, so the filled band grows along
        // with the animated line.
        float phaseY = mAnimator.getPhaseY();
        // 沿本线从左到右，再沿边界线从右到左，围成一块
        Path filled = new Path();
        Entry first = dataSet.getEntryForIndex(bounds.min);
        filled.moveTo(first.getX(), first.getY() * phaseY);
        for (int i = bounds.min + 1; i <= bounds.max; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            filled.lineTo(e.getX(), e.getY() * phaseY);
        }
        // The return walk is capped at the boundary's last index. For example, with bounds 2..10
        // and a boundary of 6 entries, it runs over indices 5 down to 2.
        int last = Math.min(bounds.max, boundary.getEntryCount() - 1);
        // If the boundary is shorter than bounds.min, the lower limit drops to last. Only that
        // single entry is visited, so the index never goes past the boundary's end.
        for (int i = last; i >= Math.min(bounds.min, last); i--) {
            Entry e = boundary.getEntryForIndex(i);
            filled.lineTo(e.getX(), e.getY() * phaseY);
        }
        filled.close();
        // The path is built in chart value units and turned into screen pixels in one step just
        // before drawing.
        trans.pathValueToPixel(filled);
        drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
    }
}

// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.LineChartRenderer): draws each line data set
// as its fill (down to the fill formatter's line or the axis minimum), its line and its circles, and the values as text
// when enabled. Subclasses change the fill through drawLinearFill.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected LineDataProvider mChart;
    private final DecimalFormat mValueFormat = new DecimalFormat("0.#");

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float phaseY = mAnimator.getPhaseY();
        if (dataSet.isDrawFilledEnabled() && mXBounds.range > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        if (mXBounds.range > 0) {
            Path line = new Path();
            Entry first = dataSet.getEntryForIndex(mXBounds.min);
            line.moveTo(first.getX(), first.getY() * phaseY);
            for (int i = mXBounds.min + 1; i <= mXBounds.max; i++) {
                Entry e = dataSet.getEntryForIndex(i);
                line.lineTo(e.getX(), e.getY() * phaseY);
            }
            trans.pathValueToPixel(line);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
            mRenderPaint.setColor(dataSet.getColor());
            c.drawPath(line, mRenderPaint);
        }
        // MPAndroidChart draws every set's circles in a later pass, after all lines; here each
        // set's circles follow its own line, so a later set's line or fill can cover them.
        if (dataSet.isDrawCirclesEnabled()) {
            float[] pt = new float[2];
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = mXBounds.min; i <= mXBounds.max; i++) {
                Entry e = dataSet.getEntryForIndex(i);
                pt[0] = e.getX();
                pt[1] = e.getY() * phaseY;
                trans.pointValuesToPixel(pt);
                mRenderPaint.setColor(dataSet.getCircleColor());
                c.drawCircle(pt[0], pt[1], dataSet.getCircleRadius(), mRenderPaint);
                if (dataSet.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(pt[0], pt[1], dataSet.getCircleRadius() / 2f, mRenderPaint);
                }
            }
        }
    }

    /**
     * Fills between the entries bounds.min..bounds.max and the fill line (the fill formatter's position, or the
     * minimum of the data set's axis).
     */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        float fillMin = dataSet.getFillFormatter() != null
                ? dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart)
                : mChart.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
        float phaseY = mAnimator.getPhaseY();
        Path filled = new Path();
        Entry first = dataSet.getEntryForIndex(bounds.min);
        filled.moveTo(first.getX(), fillMin);
        for (int i = bounds.min; i <= bounds.max; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            filled.lineTo(e.getX(), e.getY() * phaseY);
        }
        filled.lineTo(dataSet.getEntryForIndex(bounds.max).getX(), fillMin);
        filled.close();
        trans.pathValueToPixel(filled);
        drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
    }

    /**
     * Draws filledPath (already in pixels) in fillColor with alpha fillAlpha (0..255).
     */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        float[] pt = new float[2];
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            // MPAndroidChart colours values with the data set's value text colour (black by
            // default), not with its line colour as this stub does.
            mValuePaint.setColor(set.getColor());
            for (int i = mXBounds.min; i <= mXBounds.max; i++) {
                Entry e = set.getEntryForIndex(i);
                pt[0] = e.getX();
                pt[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(pt);
                if (mViewPortHandler.getContentRect().contains(pt[0], pt[1])) {
                    // MPAndroidChart lifts each value by 1.75 times the circle radius (half that
                    // when circles are off), not by the radius plus 4 px.
                    c.drawText(mValueFormat.format(e.getY()), pt[0], pt[1] - set.getCircleRadius() - 4, mValuePaint);
                }
            }
        }
    }
}

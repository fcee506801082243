// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.Transformer): maps data values (x, y) to pixels
// in the content rectangle for the x range shown and one y axis.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;

public class Transformer {

    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * xChartMin..xChartMin+deltaX fills the content width, yChartMin..yChartMin+deltaY its height (y grows upwards).
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = mViewPortHandler.contentWidth() / (deltaX == 0 ? 1 : deltaX);
        float scaleY = mViewPortHandler.contentHeight() / (deltaY == 0 ? 1 : deltaY);
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
        mMatrixValueToPx.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
    }

    /**
     * pts holds x, y pairs of values, replaced by their pixels.
     */
    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrixValueToPx);
    }
}

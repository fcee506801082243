/*
 * Gives the chart a fill boundary that is a second line data set, which MyLineLegendRenderer reads
 * back through getFillLineBoundary. On its own, the stock renderer only gets a single y value to
 * fill to.
 */
package com.welrefen.app.view.chart;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * 填充到另一条线：和 {@link MyLineLegendRenderer} 一起用，填充本线与 boundaryDataSet 之间的区域
 */
public class MyFillFormatter implements IFillFormatter {

    private LineDataSet mBoundaryDataSet;

    public MyFillFormatter(LineDataSet boundaryDataSet) {
        mBoundaryDataSet = boundaryDataSet;
    }

    /**
     * 没有 MyLineLegendRenderer 时按边界线的最小值填充
     */
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        // With no boundary or no entries, the fill goes down to y = 0.
        if (mBoundaryDataSet == null || mBoundaryDataSet.getEntryCount() == 0) {
            return 0;
        }
        // The min/max is recomputed first so getYMin reflects the entries the boundary holds now,
        // even if they changed after it was last computed.
        mBoundaryDataSet.calcMinMax();
        return mBoundaryDataSet.getYMin();
    }

    public LineDataSet getFillLineBoundary() {
        return mBoundaryDataSet;
    }
}

// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.formatter.IFillFormatter): the y value a filled line
// data set is filled down (or up) to; without one the fill goes to its axis minimum.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}

// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer): the base
// of the line renderer, with XBounds, the range of entry indexes to draw for the x range shown.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {

    protected XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /**
     * Entry indexes min..max (range = max - min) to draw: those shown, one more on each side so lines run to the
     * edges, cut to the animation's x phase.
     */
    protected class XBounds {
        public int min;
        public int max;
        public int range;

        public void set(LineDataProvider chart, ILineDataSet dataSet) {
            int count = dataSet.getEntryCount();
            float low = chart.getLowestVisibleX();
            float high = chart.getHighestVisibleX();
            int first = 0;
            while (first < count - 1 && dataSet.getEntryForIndex(first + 1).getX() <= low) {
                first++;
            }
            int last = count - 1;
            while (last > 0 && dataSet.getEntryForIndex(last - 1).getX() >= high) {
                last--;
            }
            min = first;
            max = Math.max(first, last);
            range = (int) ((max - min) * mAnimator.getPhaseX());
            max = min + range;
        }
    }
}

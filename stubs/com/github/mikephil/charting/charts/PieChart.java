// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.PieChart): the app only subclasses it
// (view.MyChart, which measures itself square) and gives it no data, so this is a plain View with the three
// constructors.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PieChart extends View {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.AxisBase): an axis's range (from the data
// unless fixed by setAxisMinimum/Maximum), label step, label formatter, grid and axis lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    public float mAxisMinimum;
    public float mAxisMaximum;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mGridColor = Color.rgb(220, 220, 220);
    protected int mAxisLineColor = Color.GRAY;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Takes the data's range for the ends not fixed by the caller; an empty range is widened by 1 on each side.
     */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
        if (mAxisMaximum <= mAxisMinimum) {
            if (!mCustomAxisMin) {
                mAxisMinimum = mAxisMaximum - 1f;
            }
            if (!mCustomAxisMax || mAxisMaximum <= mAxisMinimum) {
                mAxisMaximum = mAxisMinimum + 1f;
            }
        }
    }

    /**
     * Labels are at least granularity apart once it is set.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    /**
     * The step between labels for about labelCount labels over range: 1, 2 or 5 times a power of ten.
     */
    public float getLabelStep(float range, int labelCount) {
        double raw = range / Math.max(1, labelCount - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw <= 0 ? 1 : raw)));
        double ratio = raw / magnitude;
        double step = (ratio > 5 ? 10 : ratio > 2 ? 5 : ratio > 1 ? 2 : 1) * magnitude;
        return (float) (mGranularityEnabled ? Math.max(step, mGranularity) : step);
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /**
     * The caller's formatter, or one that writes the value with at most one decimal.
     */
    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new IAxisValueFormatter() {
                private final DecimalFormat mFormat = new DecimalFormat("0.#");

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return mFormat.format(value);
                }
            };
        }
        return mAxisValueFormatter;
    }
}

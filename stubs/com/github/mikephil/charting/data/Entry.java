// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.Entry): one data point.
package com.github.mikephil.charting.data;

public class Entry {

    private float mX;
    private float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}

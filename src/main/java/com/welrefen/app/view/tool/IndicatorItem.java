/*
 * Mutable holder of one gauge segment's bounds, gauge range, string value and colour.
 */
package com.welrefen.app.view.tool;

public class IndicatorItem {
    public float start;
    public float end;
    public float min;
    public float max;
    public String value;
    public int color;
}

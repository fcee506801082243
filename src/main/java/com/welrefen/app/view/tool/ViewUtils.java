/*
 * Static text and arc measurements used in custom drawing.
 */
package com.welrefen.app.view.tool;

import android.graphics.Paint;

/**
 * 画图用的尺寸计算
 */
public class ViewUtils {

    /**
     * 文字宽度(像素)
     */
    public static int getTextWidth(Paint paint, String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        // Rounds up, so for example 10.2px becomes 11 and the text is not cut off.
        return (int) Math.ceil(paint.measureText(text));
    }

    /**
     * 文字高度(像素)
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The ascent is negative, so descent minus ascent is the full glyph height.
        return metrics.descent - metrics.ascent;
    }

    /**
     * 从 0 度(3 点钟方向)顺时针到 angle 度的弧长
     */
    public static float getCirclePathLength(int radius, float angle) {
        float a = angle % 360;
        // Whole positive turns such as 360 or 720 count as a full circle instead of 0; for
        // example, radius 10 and 90 degrees give about 15.7.
        if (a == 0 && angle > 0) {
            a = 360;
        }
        return (float) (2 * Math.PI * radius * a / 360);
    }
}

/*
 * Draws a dial gauge whose scale runs clockwise over 240 degrees, from 150 degrees (lower left) to
 * 390, that is 30, degrees (lower right). onDraw paints layers in a fixed order so later ones sit
 * on top: labels, the inherited background, the white ring with ticks and coloured segments,
 * inherited content, and last the arrow. Both setIndicatorValue overloads set the shared fields
 * mStartIndicator and mEndIndicator, store the segments, then either snap mIndicator to the start
 * or animate towards the value.
 */
package com.welrefen.app.view.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.welrefen.app.R;

import java.util.ArrayList;
import java.util.List;

public class CircleIndicator extends BaseCircle{

    /**
     * Coloured segments; while empty, drawCircle paints only the white ring and ticks.
     */
    private List<IndicatorItem> mDividerIndicator;
    private static final int CIRCLE_STROKE_WIDTH = 16;
    private int mCircleWhite;
    /**
     * Decoded once and reused on every draw; its height centres it on the rotated axis.
     */
    private Bitmap mBitmap;
    private int mBitmapHeight;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDividerIndicator = new ArrayList<>();
        mCircleWhite = getResources().getColor(R.color.circle_white);
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_tool_height_weight_arrow);
        mBitmapHeight = mBitmap.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOutSideText(canvas);
        drawBackground(canvas);
        drawCircle(canvas);
        drawContent(canvas);
        drawBitmapProgress(canvas);
    }

    private void drawBitmapProgress(Canvas canvas) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.save();
        canvas.translate(getViewRadius(), getViewRadius());
        // 根据进度旋转
        canvas.rotate((mIndicator - mStartIndicator) * 240.0f / (mEndIndicator - mStartIndicator) + 150.0f - 180);
        Matrix matrix = new Matrix();
        // Puts the image's left edge mDividerWidth in from the view edge along negative x, centred
        // vertically on that axis.
        matrix.preTranslate(-(getViewRadius()) + mDividerWidth, - mBitmapHeight / 2);
        // 画图片
        canvas.drawBitmap(mBitmap, matrix, p);
        canvas.restore();
    }

    /**
     * Same radius as the ring, so each 24-pixel tick straddles it.
     */
    private void paintScale(Canvas canvas) {
        int pathRadius = (int) (getViewRadius() - mDividerWidth * 2.6f);
        Paint paint;
        canvas.save();
        // 将坐标原点移动到画布中心
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // 使面板旋转75度
        canvas.rotate(75);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3.5f);
        paint.setColor(Color.rgb(254,201,210));
        // Only i = 15, 30, ..., 225 pass, giving 15 ticks from 90 + 75 = 165 degrees to 375 (15)
        // degrees, so none sit on the arc's 150 and 390 degree ends.
        for (int i = 1; i < 240; ++i) {
            if (i % 15 == 0) {
                canvas.drawLine(0, pathRadius - 12f, 0, pathRadius + 12f, paint);
                canvas.rotate(15);
            }
        }
        canvas.restore();
    }

    private void drawOutSideText(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(mOutIndicatorSize);// 用于定义的文本大小
        paint.setColor(mNormalGray);// 颜色使用默认颜色
        String lowDesc = "低";
        String highDesc = "高";
        // Labels sit outside the ring, which is drawn 2.6 times mDividerWidth in.
        int pathRadius = getViewRadius() - mDividerWidth;
        Path lowPath = new Path();
        lowPath.addCircle(getCenterX(), getCenterY(), pathRadius, Path.Direction.CW);
        int lowWidth = ViewUtils.getTextWidth(paint, lowDesc);
        // 150 and 390 are the arc's start and end angles; half the text width is subtracted to
        // centre each label there.
        canvas.drawTextOnPath(lowDesc, lowPath, ViewUtils.getCirclePathLength(pathRadius,
                150.0f) - lowWidth / 2, 0, paint);

        Path highPath = new Path();
        highPath.addCircle(getCenterX(), getCenterY(), pathRadius, Path.Direction.CW);
        int highWidth = ViewUtils.getTextWidth(paint, highDesc);
        canvas.drawTextOnPath(highDesc, highPath, ViewUtils.getCirclePathLength(pathRadius,
                390.0f) - highWidth / 2, 0, paint);
    }

    /**
     * 画原有圆弧
     *
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(mCircleWhite);
        paint.setTextSize(mOutIndicatorSize);// 用于定义的文本大小
        float textHeight = ViewUtils.getTextHeight(paint);// 文本高度
        // 240度的弧上每单位数值对应的角度
        float angleLen = 240.0f / (mEndIndicator - mStartIndicator);
        int pathRadiusIncludeHalfCircleWidth = (int) (getViewRadius() - mDividerWidth * 2.6f);
        // 文字路径半径减去文字高度的一半
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        float textPathRadius = pathRadiusIncludeHalfCircleWidth - Math.abs(fontMetrics.top + fontMetrics.bottom) / 2;
        // Square box centred on the view, so arcs trace the ring's centre line.
        RectF oval = new RectF(getCenterX() - pathRadiusIncludeHalfCircleWidth, getCenterY()
                - pathRadiusIncludeHalfCircleWidth, getCenterX() + pathRadiusIncludeHalfCircleWidth, getCenterY()
                + pathRadiusIncludeHalfCircleWidth);
        Path dashPath = new Path();
        dashPath.addCircle(getCenterX(), getCenterY(), textPathRadius, Path.Direction.CW);
        Paint arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(textHeight + CIRCLE_STROKE_WIDTH);// 设置圆环的宽度
        arcPaint.setStyle(Paint.Style.STROKE);// 设置空心
        // True until a setIndicatorValue call with data has run.
        if (mDividerIndicator.size() == 0) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            arcPaint.setColor(mCircleWhite);
            canvas.drawArc(oval, 150.0f, 240.0f, false, arcPaint);
            paintScale(canvas);
        } else {
            // 画底下的白色圈
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            arcPaint.setColor(mCircleWhite);
            canvas.drawArc(oval, 150.0f, 240.0f, false, arcPaint);
            // 画刻度线
            paintScale(canvas);
            // 各区间的彩色圆弧
            arcPaint.setStrokeWidth((textHeight + CIRCLE_STROKE_WIDTH) * 2 / 3);
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            for (int i = 0; i < mDividerIndicator.size(); i++) {
                drawCircleContent(canvas, mDividerIndicator.get(i), oval, angleLen, arcPaint);
            }

        }

    }

    /**
     * With range 0..100 (2.4 degrees per unit) and segment 20..50, the arc starts at 150 + 20 *
     * 2.4 = 198 degrees and sweeps 30 * 2.4 = 72.
     */
    private void drawCircleContent(Canvas canvas, IndicatorItem item, RectF oval, float angleLen, Paint arcPaint) {
        arcPaint.setColor(item.color);
        float angleStart = 150.0f + (item.start - mStartIndicator) * angleLen;
        float length = (item.end - item.start) * angleLen;
        canvas.drawArc(oval, angleStart, length, false, arcPaint);
    }

    /**
     * Only the first item's min and max set the range; later items add just bounds and colour. A
     * null or empty list leaves all state as it was.
     */
    public void setIndicatorValue(List<IndicatorItem> list, float indicator) {
        if (list == null || list.size() == 0) {
            return;
        }
        mStartIndicator = list.get(0).min;
        mEndIndicator = list.get(0).max;
        mDividerIndicator.clear();
        mDividerIndicator.addAll(list);
        // An out-of-range value is not clamped: the arrow jumps to the start without animation.
        if (indicator < mStartIndicator || indicator > mEndIndicator) {
            mIndicator = mStartIndicator;
            postInvalidate();
        } else {
            animateIndicator(indicator);
        }
    }

    /**
     * Single-segment form of the list overload; a null item changes nothing.
     */
    public void setIndicatorValue(IndicatorItem item, float indicator) {
        if (item == null) {
            return;
        }
        mStartIndicator = item.min;
        mEndIndicator = item.max;
        mDividerIndicator.clear();
        mDividerIndicator.add(item);
        if (indicator < mStartIndicator || indicator > mEndIndicator) {
            mIndicator = mStartIndicator;
            postInvalidate();
        } else {
            animateIndicator(indicator);
        }
    }

}

// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.LineChart): a View drawing LineData with
// Canvas: x axis and left/right y axes with grid lines and labels, x-axis limit lines, the data through its renderer
// (a LineChartRenderer unless setRenderer gave another), the legend, or the no-data text. The shown x range can be
// limited (setVisibleXRangeMaximum) and then dragged or centred; scaling and highlighting are not offered.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Holds the chart's configuration objects, turns data changes into axis ranges in
 * notifyDataSetChanged, and keeps one scroll position, mLowestVisibleX, which dragging and
 * centerViewToAnimated move and clamp to the data. Each onDraw first fits the content rectangle
 * around labels and legend, then prepares both transformers from that position and the axis
 * ranges, and draws axes, then data and x limit lines clipped to the content, then values and
 * legend, so the renderer and axes must read positions only after the transformers are set.
 */
public class LineChart extends View implements LineDataProvider {

    /**
     * All three axes are laid out for about this many labels here, whereas the library reads each
     * axis's own label count (six by default).
     */
    private static final int LABEL_COUNT = 6;

    private LineData mData;
    /**
     * Returned by getDescription but never drawn in this stub, whereas the library draws an
     * enabled description's text in a corner of the chart.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private final ChartAnimator mAnimator;
    private DataRenderer mRenderer;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private boolean mHighlightPerDragEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mLowestVisibleX;
    private float mLastTouchX;
    private ValueAnimator mCenterAnimator;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    /**
     * Takes the axis ranges from the data again (call after the data changed) and redraws.
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
            mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
            mLowestVisibleX = clampLowX(mLowestVisibleX);
        }
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Kept for callers: this stand-in does not scale or fling, so scaling, pinch zoom, drag highlighting and the
     * deceleration coefficient have no effect.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /**
     * At most maxXRange of x is shown at once; the rest is reached by dragging.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        mLowestVisibleX = clampLowX(mLowestVisibleX);
        invalidate();
    }

    public float getVisibleXRange() {
        return Math.min(mVisibleXRangeMaximum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum);
    }

    @Override
    public float getLowestVisibleX() {
        return mLowestVisibleX;
    }

    @Override
    public float getHighestVisibleX() {
        return mLowestVisibleX + getVisibleXRange();
    }

    /**
     * Moves the shown x range over duration ms so that xValue is in its middle (as far as the data reaches). The y
     * axes always show their whole range, so yValue and axis change nothing.
     */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        if (mCenterAnimator != null) {
            mCenterAnimator.cancel();
        }
        mCenterAnimator = ValueAnimator.ofFloat(mLowestVisibleX, clampLowX(xValue - getVisibleXRange() / 2f));
        mCenterAnimator.setDuration(duration);
        mCenterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLowestVisibleX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mCenterAnimator.start();
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    private float clampLowX(float lowX) {
        float max = mXAxis.mAxisMaximum - getVisibleXRange();
        return Math.max(mXAxis.mAxisMinimum, Math.min(lowX, max));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && mViewPortHandler.contentWidth() > 0) {
                    float valuePerPx = getVisibleXRange() / mViewPortHandler.contentWidth();
                    mLowestVisibleX = clampLowX(mLowestVisibleX - (event.getX() - mLastTouchX) * valuePerPx);
                    mLastTouchX = event.getX();
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (mData == null) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        calculateOffsets();
        float xRange = getVisibleXRange();
        mLeftAxisTransformer.prepareMatrixValuePx(mLowestVisibleX, xRange,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mLowestVisibleX, xRange,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mLinePaint);
            mLinePaint.setStyle(Paint.Style.STROKE);
        }
        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(content);
        mRenderer.drawData(canvas);
        drawLimitLines(canvas);
        canvas.restoreToCount(save);
        mRenderer.drawValues(canvas);
        drawLegend(canvas);
    }

    /**
     * Leaves room around the content for the y labels, the x labels and the legend.
     */
    private void calculateOffsets() {
        float min = Utils.convertDpToPixel(10f);
        float left = min;
        float right = min;
        float top = min;
        float bottom = min;
        if (mAxisLeft.isEnabled()) {
            left += maxLabelWidth(mAxisLeft) + min;
        }
        if (mAxisRight.isEnabled()) {
            right += maxLabelWidth(mAxisRight) + min;
        }
        if (mXAxis.isEnabled()) {
            float height = mXAxis.getTextSize() + min;
            if (mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
                bottom += height;
            }
            if (mXAxis.getPosition() != XAxis.XAxisPosition.BOTTOM) {
                top += height;
            }
        }
        if (mLegend.isEnabled() && !mLegend.isDrawInsideEnabled() && legendCount() > 0) {
            float height = legendHeight();
            if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += height;
            } else if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom += height;
            }
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float maxLabelWidth(YAxis axis) {
        mTextPaint.setTextSize(axis.getTextSize());
        return Math.max(mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(axis.mAxisMinimum, axis)),
                mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(axis.mAxisMaximum, axis)));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        RectF content = mViewPortHandler.getContentRect();
        float step = axis.getLabelStep(axis.mAxisMaximum - axis.mAxisMinimum, LABEL_COUNT);
        float gap = Utils.convertDpToPixel(5f);
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float[] pt = new float[2];
        for (double v = Math.ceil(axis.mAxisMinimum / step) * step; v <= axis.mAxisMaximum + step / 1000f; v += step) {
            pt[1] = (float) v;
            trans.pointValuesToPixel(pt);
            if (axis.isDrawGridLinesEnabled()) {
                drawLine(canvas, content.left, pt[1], content.right, pt[1], axis.getGridColor(), 1f);
            }
            canvas.drawText(axis.getValueFormatter().getFormattedValue((float) v, axis),
                    left ? content.left - gap : content.right + gap, pt[1] + axis.getTextSize() / 3f, mTextPaint);
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum <= 0 && axis.mAxisMaximum >= 0) {
            pt[1] = 0f;
            trans.pointValuesToPixel(pt);
            drawLine(canvas, content.left, pt[1], content.right, pt[1], Color.GRAY, 2f);
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? content.left : content.right;
            drawLine(canvas, x, content.top, x, content.bottom, axis.getAxisLineColor(), 2f);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        float step = mXAxis.getLabelStep(high - low, LABEL_COUNT);
        float gap = Utils.convertDpToPixel(5f);
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        XAxis.XAxisPosition position = mXAxis.getPosition();
        float[] pt = new float[2];
        for (double v = Math.ceil(low / step) * step; v <= high + step / 1000f; v += step) {
            pt[0] = (float) v;
            mLeftAxisTransformer.pointValuesToPixel(pt);
            if (mXAxis.isDrawGridLinesEnabled()) {
                drawLine(canvas, pt[0], content.top, pt[0], content.bottom, mXAxis.getGridColor(), 1f);
            }
            String label = mXAxis.getValueFormatter().getFormattedValue((float) v, mXAxis);
            float x = pt[0];
            // Every label is pulled inside the view here, whereas the library moves only the first
            // and last labels.
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = mTextPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            if (position != XAxis.XAxisPosition.TOP) {
                canvas.drawText(label, x, content.bottom + gap + mXAxis.getTextSize(), mTextPaint);
            }
            if (position != XAxis.XAxisPosition.BOTTOM) {
                canvas.drawText(label, x, content.top - gap, mTextPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            if (position != XAxis.XAxisPosition.TOP) {
                drawLine(canvas, content.left, content.bottom, content.right, content.bottom, mXAxis.getAxisLineColor(), 2f);
            }
            if (position != XAxis.XAxisPosition.BOTTOM) {
                drawLine(canvas, content.left, content.top, content.right, content.top, mXAxis.getAxisLineColor(), 2f);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float gap = Utils.convertDpToPixel(4f);
        float[] pt = new float[2];
        for (LimitLine line : mXAxis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            pt[0] = line.getLimit();
            mLeftAxisTransformer.pointValuesToPixel(pt);
            drawLine(canvas, pt[0], content.top, pt[0], content.bottom, line.getLineColor(), line.getLineWidth());
            if (line.getLabel() == null || line.getLabel().length() == 0) {
                continue;
            }
            LimitLine.LimitLabelPosition position = line.getLabelPosition();
            boolean right = position == LimitLine.LimitLabelPosition.RIGHT_TOP
                    || position == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean top = position == LimitLine.LimitLabelPosition.RIGHT_TOP
                    || position == LimitLine.LimitLabelPosition.LEFT_TOP;
            mTextPaint.setTextSize(line.getTextSize());
            mTextPaint.setColor(line.getTextColor());
            mTextPaint.setTextAlign(right ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(line.getLabel(), right ? pt[0] + gap : pt[0] - gap,
                    top ? content.top + gap + line.getTextSize() : content.bottom - gap, mTextPaint);
        }
    }

    private int legendCount() {
        int count = 0;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                count++;
            }
        }
        return count;
    }

    private float legendHeight() {
        float line = Math.max(mLegend.getTextSize(), mLegend.getFormSize()) * 1.5f;
        return mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? line * legendCount() : line;
    }

    /**
     * Each labelled data set as its form (unless NONE) and label, in a row or a column at the legend's alignments.
     */
    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || legendCount() == 0) {
            return;
        }
        float formSize = mLegend.getFormSize();
        float space = Utils.convertDpToPixel(6f);
        boolean drawForm = mLegend.getForm() != Legend.LegendForm.NONE;
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float width = 0;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                float w = (drawForm ? formSize + space : 0) + mTextPaint.measureText(set.getLabel()) + space;
                width = vertical ? Math.max(width, w) : width + w;
            }
        }
        RectF area = mLegend.isDrawInsideEnabled() ? mViewPortHandler.getContentRect() : new RectF(0, 0, getWidth(), getHeight());
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? area.left + space
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? area.right - width
                : area.centerX() - width / 2f;
        float lineHeight = Math.max(mLegend.getTextSize(), mLegend.getFormSize()) * 1.5f;
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? area.top
                : mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? area.bottom - legendHeight()
                : area.centerY() - legendHeight() / 2f;
        float startX = x;
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().length() == 0) {
                continue;
            }
            float centerY = y + lineHeight / 2f;
            if (drawForm) {
                formPaint.setColor(set.getColor());
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, formPaint);
                } else {
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, formPaint);
                }
                x += formSize + space;
            }
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, centerY + mLegend.getTextSize() / 3f, mTextPaint);
            if (vertical) {
                x = startX;
                y += lineHeight;
            } else {
                x += mTextPaint.measureText(set.getLabel()) + space;
            }
        }
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width) {
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(width);
        canvas.drawLine(x1, y1, x2, y2, mLinePaint);
    }
}

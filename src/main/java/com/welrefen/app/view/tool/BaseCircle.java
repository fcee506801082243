/*
 * Abstract square gauge view: it measures itself square and gives centre and radius helpers. It
 * animates mIndicator to a target over 600ms, redrawing on every frame. It also offers drawing of
 * a translucent disc and of the centred value with its unit. Subclasses call drawBackground and
 * drawContent from their own drawing. mEndIndicator, mDividerWidth and mNormalGray are not read
 * here.
 */
package com.welrefen.app.view.tool;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * 圆形仪表的基类：尺寸、指针值(带动画)、中间的数值和单位
 */
public abstract class BaseCircle extends View {

    /**
     * 中间显示身高
     */
    public static final int TYPE_HEIGHT = 1;

    /**
     * Current gauge value; the animation writes it and drawContent prints it.
     */
    protected float mIndicator;
    /**
     * The lower bound the animation starts from when mIndicator is below it; it defaults to 0,
     * with mEndIndicator at 100.
     */
    protected float mStartIndicator;
    protected float mEndIndicator = 100;
    protected int mDividerWidth;
    protected int mOutIndicatorSize;
    protected int mNormalGray = Color.rgb(0x99, 0x99, 0x99);

    private int mCenterType = TYPE_HEIGHT;
    private int mValueColor = Color.rgb(0x33, 0x33, 0x33);
    private int mUnitColor = Color.rgb(0x33, 0x33, 0x33);
    private ValueAnimator mAnimator;

    public BaseCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 8dp in pixels.
        mDividerWidth = (int) (8 * density);
        // 12sp in pixels; also the unit text size and the basis of its gap below the centre.
        mOutIndicatorSize = (int) (12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 半径：宽高中较小的一半
     */
    public int getViewRadius() {
        // A 300 × 400 view gives 150.
        return Math.min(getWidth(), getHeight()) / 2;
    }

    public int getCenterX() {
        return getWidth() / 2;
    }

    public int getCenterY() {
        return getHeight() / 2;
    }

    /**
     * @param type {@link #TYPE_HEIGHT} 身高(cm)，其他为体重(kg)
     */
    public void setCenterType(int type) {
        mCenterType = type;
        invalidate();
    }

    /**
     * @param valueColor 中间数值的颜色
     * @param unitColor  单位的颜色
     */
    public void setContentColor(int valueColor, int unitColor) {
        mValueColor = valueColor;
        mUnitColor = unitColor;
        invalidate();
    }

    /**
     * 指针从当前位置转到 target
     */
    public void animateIndicator(float target) {
        // A running animation is cancelled first so two animators never write mIndicator; it stops
        // at its last frame, which the new one starts from.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starting at the larger of the current value and mStartIndicator means a needle below the
        // start, such as 0 with a start of 30, begins at 30.
        mAnimator = ValueAnimator.ofFloat(Math.max(mIndicator, mStartIndicator), target);
        mAnimator.setDuration(600);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mIndicator = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 正方形
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Takes the smaller side, or the other side when one is 0; a width of 600 and a height of
        // 0 give 600 × 600.
        int size = Math.min(width, height) > 0 ? Math.min(width, height) : Math.max(width, height);
        setMeasuredDimension(size, size);
    }

    /**
     * 圆形底色
     */
    protected void drawBackground(Canvas canvas) {
        // A new Paint is created on each call.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // White at alpha 0x20, about 12.5% opacity.
        paint.setColor(Color.argb(0x20, 0xFF, 0xFF, 0xFF));
        canvas.drawCircle(getCenterX(), getCenterY(), getViewRadius(), paint);
    }

    /**
     * 中间的数值(一位小数)和单位
     */
    protected void drawContent(Canvas canvas) {
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(mValueColor);
        // A third of the radius: a radius of 150 gives 50px digits.
        valuePaint.setTextSize(getViewRadius() / 3f);
        valuePaint.setFakeBoldText(true);
        // The baseline sits at the centre, so the digits stand above it; 172.46 prints as "172.5".
        canvas.drawText(String.format(Locale.CHINA, "%.1f", mIndicator), getCenterX(), getCenterY(), valuePaint);

        Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(mUnitColor);
        unitPaint.setTextSize(mOutIndicatorSize);
        // The unit's baseline is two unit text sizes below the centre; any type other than
        // TYPE_HEIGHT shows weight.
        canvas.drawText(mCenterType == TYPE_HEIGHT ? "身高(cm)" : "体重(kg)", getCenterX(),
                getCenterY() + mOutIndicatorSize * 2, unitPaint);
    }
}

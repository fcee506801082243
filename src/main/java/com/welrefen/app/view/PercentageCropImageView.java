/*
 * Scales its image the way center-crop does, filling the padded area and centering it
 * horizontally, but puts the vertical crop at a chosen fraction instead of the middle.
 * updateMatrix recomputes the matrix whenever the frame or the drawable changes, and the MATRIX
 * scale type set in the constructor makes the view draw with that matrix.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 按宽度铺满的裁剪图：纵向按百分比取裁剪位置(0 顶部，0.5 居中，1 底部)
 */
public class PercentageCropImageView extends AppCompatImageView {

    private float mCropYCenterOffsetPct = 0.5f;

    public PercentageCropImageView(Context context) {
        this(context, null);
    }

    public PercentageCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropYCenterOffsetPct(float pct) {
        // Clamped to 0..1, so 1.5 acts as 1 and -0.2 acts as 0.
        mCropYCenterOffsetPct = Math.max(0f, Math.min(1f, pct));
        requestLayout();
        invalidate();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a drawable, a laid-out size or an intrinsic size (a plain color drawable reports
        // -1), there is nothing to fit, and the previous matrix stays.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // For a 400 x 300 area and a 200 x 200 image the scale is max(2, 1.5) = 2, giving 400 x
        // 400; dx is 0 and dy is -100 times the fraction: 0 for the top, -50 for the center, -100
        // for the bottom.
        float scale = Math.max((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        float dx = (viewWidth - drawable.getIntrinsicWidth() * scale) / 2;
        float dy = (viewHeight - drawable.getIntrinsicHeight() * scale) * mCropYCenterOffsetPct;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}

/*
 * Shows up to nine note images as a grid of square cells. setAdapter recreates the image views and
 * works out the column and row counts. onMeasure derives the cell size from the available width,
 * and onLayout places the cells row by row. Clicks are passed to the adapter with the cell index.
 */
package com.welrefen.app.view.ninegrid;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrefen.app.model.bean.note.NoteImageItemBean;

import java.util.List;

/**
 * 九宫格图片：最多 9 张，1 张时占 2/3 宽，4 张时 2x2，其他 3 列
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private NineGridViewAdapter mAdapter;
    private int mGridSpacing;
    private int mColumnCount;
    private int mRowCount;
    /**
     * This is the cell edge in pixels, computed in onMeasure and reused in onLayout.
     */
    private int mGridSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 3 dp, converted to pixels.
        mGridSpacing = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        List<NoteImageItemBean> images = adapter == null ? null : adapter.getImageInfo();
        // A null adapter or an empty list hides the whole grid.
        if (images == null || images.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(images.size(), MAX_SIZE);
        // Four images make a 2x2 grid. Otherwise the column count is the image count capped at 3:
        // 1 gives 1, 2 gives 2, and 5 gives 3.
        mColumnCount = count == 4 ? 2 : Math.min(count, 3);
        // This is ceiling division. For example, 5 images in 3 columns give (5 + 2) / 3 = 2 rows.
        mRowCount = (count + mColumnCount - 1) / mColumnCount;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler reads the adapter's list at click time, including any
                    // images past the ninth.
                    mAdapter.onImageItemClick(getContext(), NineGridView.this, index, mAdapter.getImageInfo());
                }
            });
            addView(imageView);
            NoteImageItemBean image = images.get(i);
            // The small image URL is used when present, and the big one otherwise.
            String url = !TextUtils.isEmpty(image.small) ? image.small : image.big;
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    public NineGridViewAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The full spec size is used as the width whatever the spec mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (getChildCount() > 0) {
            if (getChildCount() == 1) {
                // A single image is two thirds of the content width. For example, 300 px gives 200
                // px.
                mGridSize = totalWidth * 2 / 3;
            } else {
                // With two or more images the cell is sized for three columns and two gaps. With
                // 300 px and a 6 px gap that is (300 - 12) / 3 = 96, so a 2-column grid leaves the
                // right third empty.
                mGridSize = (totalWidth - mGridSpacing * 2) / 3;
            }
            int size = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(size, size);
            }
            // The height is the rows of cells plus the gaps between rows plus the vertical
            // padding.
            height = mGridSize * mRowCount + mGridSpacing * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Cells fill row-major. In 3 columns, for example, index 4 sits at row 1, column 1.
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + (mGridSize + mGridSpacing) * column;
            int top = getPaddingTop() + (mGridSize + mGridSpacing) * row;
            getChildAt(i).layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}

/*
 * Builds a "related subjects" footer in code. A vertical container holds a title row at index 0
 * and, after it, one row per related subject, each with a cover and a title. setData swaps those
 * rows and shows the "more" link only when a subject id is present. Tapping a row or "more" opens
 * SubjectThumbActivity. initView must run before setData, because it creates mContainer and
 * mMoreView.
 */
package com.welrefen.app.view.home.subject;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.module.home.subject.activity.SubjectThumbActivity;
import com.welrefen.app.view.home.base.BaseRelativeLayout;

import java.util.List;

/**
 * 专题文章详情底部：相关专题列表，标题行的“更多”打开所属专题
 */
public class SubjectDetailFooterLayout extends BaseRelativeLayout {

    private LinearLayout mContainer;
    private TextView mMoreView;
    /**
     * This is the id of the owning subject, used by the "more" link. Empty or null hides the link.
     */
    private String mSubjectId;

    public SubjectDetailFooterLayout(Context context) {
        super(context);
        // Only the single-context constructor is defined, and it builds the view tree immediately.
        initView();
    }

    @Override
    protected void initView() {
        int padding = dp(16);
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setPadding(padding, padding, padding, padding);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout titleRow = new LinearLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText("相关专题");
        titleView.setTextSize(16);
        titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // A zero width with weight 1 lets the title take the spare width, which pushes "more" to
        // the right edge.
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMoreView = new TextView(getContext());
        mMoreView.setText("更多 >");
        mMoreView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        // This view is the listener, so the tap lands in the onClick override below.
        mMoreView.setOnClickListener(this);
        titleRow.addView(mMoreView);
        mContainer.addView(titleRow);
    }

    /**
     * @param subjectId 所属专题 id
     * @param list      相关专题，每次调用替换原来的
     */
    public void setData(String subjectId, List<SubjectItemBean> list) {
        mSubjectId = subjectId;
        mMoreView.setVisibility(TextUtils.isEmpty(subjectId) ? GONE : VISIBLE);
        // Everything after index 0 is removed, which keeps the title row and drops rows from an
        // earlier call.
        while (mContainer.getChildCount() > 1) {
            mContainer.removeViewAt(1);
        }
        // A null list leaves just the title row.
        if (list == null) {
            return;
        }
        for (final SubjectItemBean item : list) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, dp(12), 0, 0);
            ImageView cover = new ImageView(getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(dp(100), dp(64)));
            // Each cover is loaded asynchronously with Glide into the fixed 100x64 dp image.
            Glide.with(getContext()).load(item.coverImg).into(cover);
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setTextSize(15);
            title.setMaxLines(2);
            title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            title.setPadding(dp(12), 0, 0, 0);
            row.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is captured per row, so each row opens its own subject with its
                    // offline flag.
                    SubjectThumbActivity.start(getContext(), item.id, item.isOffline);
                }
            });
            mContainer.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // The id is checked again here, because the link stays clickable even when it is hidden.
        if (v == mMoreView && !TextUtils.isEmpty(mSubjectId)) {
            SubjectThumbActivity.start(getContext(), mSubjectId);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels by multiplying by the density and truncating. At density 3, for
        // example, dp(16) = 48.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}

/*
 * Fills a footer with one row view per recommended knowledge item, inflating its own layout into
 * itself at construction so the container exists before setData runs.
 */
package com.welrefen.app.view.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrefen.app.R;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeDetailRecommendItemBean;
import com.welrefen.app.view.home.base.BaseRelativeLayout;

import java.util.List;

public class KnowledgeDetailFooterLayout extends BaseRelativeLayout {
    private LinearLayout mContainer;

    public KnowledgeDetailFooterLayout(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void initView() {
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_knowledgelist_interest_detail_footer, this);
        mContainer = (LinearLayout) rootView.findViewById(R.id.container);
    }

    public void setData(List<ToolKnowledgeDetailRecommendItemBean> dataList) {
        // Clearing first makes each call replace the rows rather than append to them.
        mContainer.removeAllViews();
        // A new row view is built per item with no reuse; an empty list leaves the footer empty.
        for (ToolKnowledgeDetailRecommendItemBean item : dataList) {
            KnowledgeDetailItemLayout knowledgeDetailItemLayout = new KnowledgeDetailItemLayout(getContext());
            knowledgeDetailItemLayout.setData(item);
            mContainer.addView(knowledgeDetailItemLayout);
        }
    }
}

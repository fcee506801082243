/*
 * Lists knowledge items as plain titles, with one text view per row and the layout fixed in the
 * constructor.
 */
package com.welrefen.app.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;

import java.util.List;

public class HeightWeightPopularConcernAdapter extends BaseQuickAdapter<ToolKnowledgeItemBean,BaseViewHolder> {

    public HeightWeightPopularConcernAdapter(List<ToolKnowledgeItemBean> data) {
        super(R.layout.item_tool_height_weight_popular_concern, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ToolKnowledgeItemBean item) {
        // Only the title is bound here, so other fields of the item do not appear in this row.
        holder.setText(R.id.title,item.title);

    }
}

/*
 * Shows each child entry's title in the right-hand grid. The index activity owns the data and the
 * clicks: it swaps the list with setNewData on every category change and opens the entry's page on
 * tap.
 */
package com.welrefen.app.module.tool.knowledge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeCateItemBean;

import java.util.List;

/**
 * 百科大全索引页-右侧内容列表适配器
 */
public class KnowledgeIndexContentAdapter extends BaseQuickAdapter<ToolKnowledgeCateItemBean, BaseViewHolder> {

    public KnowledgeIndexContentAdapter(List<ToolKnowledgeCateItemBean> data) {
        super(R.layout.adapter_encyclopedias_right_list_item,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ToolKnowledgeCateItemBean item) {
        helper.setText(R.id.text,item.title);
    }
}

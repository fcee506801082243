/*
 * Binds each milestone age entry to a one-line menu title row that shows its title field. It keeps
 * no state and does no theming, selection or click handling of its own.
 */
package com.welrefen.app.adapter.tool.milestone;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolMilestoneAgeBean;

import java.util.List;

public class ToolMilestoneTopMenuAdapter extends BaseQuickAdapter<ToolMilestoneAgeBean, BaseViewHolder> {

    public ToolMilestoneTopMenuAdapter(List<ToolMilestoneAgeBean> data) {
        super(R.layout.item_tool_milestone_menu_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolMilestoneAgeBean item) {
        helper.setText(R.id.title, item.title);
    }
}

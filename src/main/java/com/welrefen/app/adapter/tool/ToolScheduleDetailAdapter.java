/*
 * Binds each schedule ItemEntity to one fixed row layout, putting item_name in the title view and
 * item_desc in the description view. It has no state, no position logic and no click handling.
 */
package com.welrefen.app.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ScheduleItemModel;

import java.util.List;

public class ToolScheduleDetailAdapter extends BaseQuickAdapter<ScheduleItemModel.ItemEntity, BaseViewHolder> {
    public ToolScheduleDetailAdapter(List<ScheduleItemModel.ItemEntity> data) {
        super(R.layout.adapter_schedule_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleItemModel.ItemEntity item) {
        helper.setText(R.id.title, item.item_name)
                .setText(R.id.desc, item.item_desc);
    }
}

/*
 * Binds a flat list of child categories, and each row shows only the category name in one text
 * view.
 */
package com.welrefen.app.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.EncyclopediasBean;

import java.util.List;

public class EncyclopediasRightListAdapter extends BaseQuickAdapter<EncyclopediasBean.ListBean.ChildsBean, BaseViewHolder> {

    public EncyclopediasRightListAdapter(List<EncyclopediasBean.ListBean.ChildsBean> list) {
        // Every item uses the same fixed row layout, and the given list becomes the base adapter's
        // data.
        super(R.layout.adapter_encyclopedias_right_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncyclopediasBean.ListBean.ChildsBean item) {
        helper.setText(R.id.text, item.getCat_name());
    }


}

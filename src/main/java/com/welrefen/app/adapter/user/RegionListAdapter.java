/*
 * Shows a plain list of regions, one row per RegionItemBean, each displaying only its name.
 */
package com.welrefen.app.adapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.user.RegionItemBean;

import java.util.List;

public class RegionListAdapter extends BaseQuickAdapter<RegionItemBean, BaseViewHolder> {
    public RegionListAdapter(List<RegionItemBean> data) {
        super(R.layout.item_region_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionItemBean item) {
        // The name is set as it is into the title view of item_region_list.
        helper.setText(R.id.title, item.name);
    }
}

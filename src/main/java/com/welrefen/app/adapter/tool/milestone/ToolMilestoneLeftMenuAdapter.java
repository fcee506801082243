/*
 * Binds each milestone category to a menu row showing its cat_name and an icon fetched from
 * icon_url through the shared image loader singleton. There is no selection state or per-row
 * logic; the list holds the data and the fixed layout holds the look.
 */
package com.welrefen.app.adapter.tool.milestone;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolMilestoneCategoryBean;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class ToolMilestoneLeftMenuAdapter extends BaseQuickAdapter<ToolMilestoneCategoryBean, BaseViewHolder> {

    public ToolMilestoneLeftMenuAdapter(List<ToolMilestoneCategoryBean> data) {
        super(R.layout.item_tool_milestone_menu_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolMilestoneCategoryBean item) {

        helper.setText(R.id.title, item.cat_name);
        ImageView icon = helper.getView(R.id.icon);
        ImageLoaderUtil.getInstance().loadImage(mContext, item.icon_url, icon);

    }
}

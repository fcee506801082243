/*
 * Binds milestone categories into a strip where each item is one fifth of the screen width and
 * shows the category name and an icon loaded from icon_url. The adapter keeps a selectedIndex. The
 * item at that position gets a shadow background and a visible icon backdrop, and every other item
 * gets a transparent background and a hidden backdrop. setSelectedIndex only stores the value, so
 * the caller must notify the adapter to redraw.
 */
package com.welrefen.app.adapter.tool.milestone;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolMilestoneDetailCateBean;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ToolMilestoneDetailTopAdapter extends BaseQuickAdapter<ToolMilestoneDetailCateBean, BaseViewHolder> {

    /**
     * Compared with the adapter position on each bind. The default of 0 selects the first item.
     */
    private int selectedIndex = 0;

    public ToolMilestoneDetailTopAdapter(List<ToolMilestoneDetailCateBean> data) {
        super(R.layout.item_tool_milestone_detail_top, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolMilestoneDetailCateBean item) {

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Integer division drops leftover pixels: a 1080 px wide display gives 216 px items, while
        // 1082 px also gives 216.
        layoutParams.width = DisplayUtil.getDisplayWidthPixels(mContext) / 5;
        helper.itemView.setLayoutParams(layoutParams);

        helper.setText(R.id.text, item.cat_name);
        ImageView icon = helper.getView(R.id.icon);
        ImageView iconBg = helper.getView(R.id.icon_bg);
        ImageLoaderUtil.getInstance().loadImage(mContext, item.icon_url, icon);

        LinearLayout shadowLayout = helper.getView(R.id.shadow_layout);

        if (helper.getAdapterPosition() == selectedIndex) {
            shadowLayout.setBackgroundResource(R.drawable.bg_tool_milestone_detail_round_shadow);

            iconBg.setVisibility(View.VISIBLE);
        } else {
            // A fully transparent color clears the shadow a recycled view may still carry from the
            // selected item.
            shadowLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));

            // INVISIBLE rather than GONE keeps the backdrop's space, so selected and unselected
            // items keep the same layout.
            iconBg.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Stores the index only and does not refresh rows. Call a notify method afterwards, or the old
     * highlight stays visible.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

}

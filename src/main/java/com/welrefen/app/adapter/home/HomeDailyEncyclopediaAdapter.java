/*
 * Shows encyclopedia entries as title-only cells and sets each cell's padding from its position,
 * so both ends of the run get a wider outer edge. Padding values are given in dp and converted
 * with DisplayUtil.dip2px.
 */
package com.welrefen.app.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeDailyModel;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class HomeDailyEncyclopediaAdapter extends BaseQuickAdapter<HomeDailyModel, BaseViewHolder> {

    public HomeDailyEncyclopediaAdapter(List<HomeDailyModel> data) {
        super(R.layout.adapter_home_daily_encyclopedia_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDailyModel item) {
        helper.setText(R.id.title, item.title);

        // The first cell gets 12dp on the left, the last cell 12dp on the right, and every other
        // cell 8dp left and nothing right; all get 8dp top and bottom. A one-item list matches
        // position 0 first, so its single cell gets only the left 12dp.
        if (helper.getAdapterPosition() == 0) {
            helper.itemView.setPadding(
                    DisplayUtil.dip2px(mContext, 12.0F),
                    DisplayUtil.dip2px(mContext, 8.0F),
                    0,
                    DisplayUtil.dip2px(mContext, 8.0F));
        } else if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.itemView.setPadding(
                    DisplayUtil.dip2px(mContext, 8.0F),
                    DisplayUtil.dip2px(mContext, 8.0F),
                    DisplayUtil.dip2px(mContext, 12.0F),
                    DisplayUtil.dip2px(mContext, 8.0F));
        } else {
            helper.itemView.setPadding(
                    DisplayUtil.dip2px(mContext, 8.0F),
                    DisplayUtil.dip2px(mContext, 8.0F),
                    0,
                    DisplayUtil.dip2px(mContext, 8.0F));
        }
    }

}

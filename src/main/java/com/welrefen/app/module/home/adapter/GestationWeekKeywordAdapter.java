/*
 * Shows a week's keywords as a row of chips. Only the padding changes by position, giving extra
 * space at the two outer edges of the list.
 */
package com.welrefen.app.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeDailyModel;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * description：首页孕期页面—孕周关键字Adapter<br>
 */
public class GestationWeekKeywordAdapter extends BaseQuickAdapter<HomeDailyModel, BaseViewHolder> {

    public GestationWeekKeywordAdapter(List<HomeDailyModel> data) {
        super(R.layout.item_home_gestation_week_detail_keyword, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDailyModel item) {
        helper.setText(R.id.title, item.title);
        // All rows get 8dp top and bottom padding. The first row gets 12dp on the left, the last
        // row gets 8dp left and 12dp right, and the rest get 8dp left and none on the right. With
        // three items, positions 0, 1 and 2 get left and right padding of (12, 0), (8, 0) and (8,
        // 12). A single item takes only the first branch, so it gets no 12dp right edge. Padding
        // is set on every bind because rows are recycled.
        if (helper.getAdapterPosition() == 0) {
            helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 12),
                    DisplayUtil.dip2px(mContext, 8),
                    0,
                    DisplayUtil.dip2px(mContext, 8));
        } else if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 8),
                    DisplayUtil.dip2px(mContext, 8),
                    DisplayUtil.dip2px(mContext, 12),
                    DisplayUtil.dip2px(mContext, 8));

        } else {
            helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 8),
                    DisplayUtil.dip2px(mContext, 8),
                    0,
                    DisplayUtil.dip2px(mContext, 8));
        }
    }
}

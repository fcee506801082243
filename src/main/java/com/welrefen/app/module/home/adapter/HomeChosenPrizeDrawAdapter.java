/*
 * Lays out fixed entries, each a drawable icon, in a two-column grid. Each item's horizontal
 * margins are chosen by whether its position is even or odd.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeWelfareZoneModel;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class HomeChosenPrizeDrawAdapter extends BaseQuickAdapter<HomeWelfareZoneModel, BaseViewHolder> {

    public HomeChosenPrizeDrawAdapter(@Nullable List<HomeWelfareZoneModel> data) {
        super(R.layout.item_home_carefully_chosen_welfare_zone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWelfareZoneModel item) {
        // 按奇偶位置设置左右外边距(两列网格)
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Positions 0 and 2 get 12dp left and 3dp right, while 1 and 3 get the reverse. That gives
        // 12dp at the outer edges and a 6dp gap between the columns.
        boolean isEven = (helper.getAdapterPosition() % 2 == 0); //偶数
        params.setMargins(DisplayUtil.dip2px(mContext, isEven ? 12 : 3), DisplayUtil.dip2px(mContext, 3),
                DisplayUtil.dip2px(mContext, isEven ? 3 : 12), DisplayUtil.dip2px(mContext, 3));
        helper.itemView.setLayoutParams(params);

        ImageView icon = helper.getView(R.id.icon);
        // Loads a drawable resource id rather than a URL, with 2dp rounding.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, item.drawableId, icon, DisplayUtil.dip2px(mContext, 2));
    }
}

/*
 * Shows welfare-zone tiles in a horizontal list, each tile sized from the screen width and showing
 * one local drawable. Padding depends on where the row sits, so the two ends of the list get wider
 * outer margins.
 */
package com.welrefen.app.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeWelfareZoneModel;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class HomeWelfareZoneAdapter extends BaseQuickAdapter<HomeWelfareZoneModel, BaseViewHolder> {


    public HomeWelfareZoneAdapter(List<HomeWelfareZoneModel> data) {
        super(R.layout.item_home_carefully_chosen_welfare_zone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWelfareZoneModel item) {
        //设置其宽度占屏幕的2/5
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // For example, a 1080 px screen with 24dp at 72 px gives 2 * 1008 / 5 = 403 px, with the
        // remainder dropped.
        layoutParams.width = 2*(DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 24)) / 5;
        helper.itemView.setLayoutParams(layoutParams);

        //设置padding部分
        int leftPadding =  DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ?
                12.0F : 3.0F) ;
        int rightPadding = DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == mData.size() - 1 ?
                12.0F : 3.0F) ;
        // The first row gets 12dp on its left and the last row 12dp on its right, and every other
        // side edge gets 3dp, so a one-item list has 12dp on both sides; the bottom is always
        // 12dp.
        helper.itemView.setPadding(leftPadding, 0 , rightPadding, DisplayUtil.dip2px(mContext, 12.0F));
        ImageView icon = helper.getView(R.id.icon);
        ImageLoaderUtil.getInstance().loadImage(mContext, item.drawableId, icon);
    }

}

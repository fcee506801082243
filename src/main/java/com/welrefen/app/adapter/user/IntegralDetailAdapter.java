/*
 * Lists point history entries; each shows the rule name, a signed amount with a matching icon and
 * colour, and a formatted time.
 */
package com.welrefen.app.adapter.user;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.user.IntegralDetailModel;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailModel.ListBean, BaseViewHolder> {
    public IntegralDetailAdapter(List<IntegralDetailModel.ListBean> data) {
        super(R.layout.item_integral_detail_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntegralDetailModel.ListBean item) {
        holder.setText(R.id.txt_title, item.getEventname());
        // Only amounts above zero get a plus sign, the pink colour and the first icon. Zero and
        // negatives take the other branch, e.g. 5 shows "+5", while -3 shows "-3" and 0 shows "0",
        // both in teal.
        if (item.getNum() > 0) {
            holder.setText(R.id.txt_num, "+" + item.getNum());
            holder.setImageResource(R.id.image_small, R.drawable.ic_user_my_integral_small);
            holder.setTextColor(R.id.txt_num, Color.parseColor("#f97391"));
        } else {
            holder.setText(R.id.txt_num, item.getNum() + "");
            holder.setImageResource(R.id.image_small, R.drawable.ic_user_my_integral_small2);
            holder.setTextColor(R.id.txt_num, Color.parseColor("#5ad3d7"));
        }
        holder.setText(R.id.txt_time, TimeUtils.getTime(item.getTime()));
    }
}

/*
 * Renders a history of water droplet changes through BaseQuickAdapter. The adapter inflates the
 * given layout for each row, and convert fills in the text, a formatted time, the signed amount,
 * its colour and its icon.
 */
package com.welrefen.app.adapter.wish;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.wish.WaterItemBean;
import com.welrefen.app.util.NoteTimeUtils;

import java.util.List;

public class WishWaterDropletDetailsAdapter
        extends BaseQuickAdapter<WaterItemBean, BaseViewHolder> {


    public WishWaterDropletDetailsAdapter(@Nullable List<WaterItemBean> data) {
        super(R.layout.adapter_wish_waterdropletdetails, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WaterItemBean item) {
        // create_time is multiplied by 1000L before formatting, turning seconds into milliseconds.
        // The long literal makes the product long, so for example 1700000000 * 1000L does not
        // overflow int.
        holder.setText(R.id.title, item.text)
                .setText(R.id.content, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L));

        // A positive amount gets a "+" prefix, a blue colour and the water icon. Zero or a
        // negative amount goes to the else branch and is printed as is, so -50 shows "-50" and 0
        // shows "0", with the gift icon and an orange-red colour.
        if (item.water_droplets > 0) {
            holder.setText(R.id.water_count, "+" + item.water_droplets);
            holder.setTextColor(R.id.water_count, Color.parseColor("#47acd4"));
            holder.setImageResource(R.id.meal_weekly_image, R.drawable.ico_wishwaterdropletdetails_water);
        } else {
            holder.setText(R.id.water_count, String.valueOf(item.water_droplets));
            holder.setImageResource(R.id.meal_weekly_image, R.drawable.ico_wishwaterdropletdetails_gift);
            holder.setTextColor(R.id.water_count, Color.parseColor("#ff6a48"));
        }
    }
}

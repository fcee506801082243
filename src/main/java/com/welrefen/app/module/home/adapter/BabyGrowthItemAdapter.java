/*
 * Binds each baby-growth stage to one row of the item_home_baby_growth layout, showing the stage
 * and growth text, an optional care reminder, and two clickable links whose clicks go to the
 * adapter's child-click listener.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.BabyGrowthItemBean;

import java.util.List;

/**
 * description：宝宝成长列表Adapter<br>
 */
public class BabyGrowthItemAdapter extends BaseQuickAdapter<BabyGrowthItemBean, BaseViewHolder> {

    public BabyGrowthItemAdapter(@Nullable List<BabyGrowthItemBean> data) {
        super(R.layout.item_home_baby_growth, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyGrowthItemBean item) {
        // In this library, setGone shows the view when its flag is true and hides it as GONE when
        // false. So the reminder shows only for a non-empty care_remind, and both links show only
        // when show_detail is true. Each flag is set on every bind, so recycled rows never keep a
        // previous item's visibility.
        helper.setText(R.id.month_text, item.stage)
                .setText(R.id.growth_content, item.growth)
                .setGone(R.id.care_reminding, !TextUtils.isEmpty(item.care_remind))
                .setText(R.id.care_reminding, mContext.getString(R.string.home_care_reminding_format, item.care_remind))
                .setGone(R.id.voice_text, item.show_detail)
                .setGone(R.id.growth_text, item.show_detail)
                .addOnClickListener(R.id.voice_text)
                .addOnClickListener(R.id.growth_text);
    }
}

/*
 * Shows meal history rows with a title, a date range, and an icon that switches between an on and
 * an off image.
 */
package com.welrefen.app.adapter.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeMealHistoryListModel;

import java.util.List;

public class MealListAdapter extends BaseQuickAdapter<HomeMealHistoryListModel.HomeMealHistoryList, BaseViewHolder> {


    public MealListAdapter(@Nullable List<HomeMealHistoryListModel.HomeMealHistoryList> data) {
        super(R.layout.adapter_meal_weekly, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeMealHistoryListModel.HomeMealHistoryList item) {
        helper.setText(R.id.title, item.title)
                .setText(R.id.content, item.date_range);
        ImageView imageView = helper.getView(R.id.meal_weekly_image);

        // Only the exact string "1" picks the on image; any other value picks off. has_detail must
        // not be null, since equals is called on it.
        if (item.has_detail.equals("1")) {
            imageView.setImageResource(R.drawable.meal_weekly_on);
        } else {
            imageView.setImageResource(R.drawable.meal_weekly_off);
        }
    }
}

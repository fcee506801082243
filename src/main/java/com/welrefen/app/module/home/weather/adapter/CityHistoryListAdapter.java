/*
 * Binds saved city-history rows into horizontal chips that show the city name. Each chip's margins
 * depend on its adapter position, so the row has wider padding at both ends.
 */
package com.welrefen.app.module.home.weather.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.db.model.T_HomeCityHistory;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class CityHistoryListAdapter extends BaseQuickAdapter<T_HomeCityHistory, BaseViewHolder> {

    public CityHistoryListAdapter(List<T_HomeCityHistory> data) {
        super(R.layout.item_city_index_history_content, data);
    }

    @Override
    protected void convert(BaseViewHolder view, T_HomeCityHistory data) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.itemView.getLayoutParams();
        // The first item gets a 12dp left margin and the last a 12dp right margin, while inner
        // sides get 4dp and every bottom gets 8dp. With a single item, both sides are 12dp.
        layoutParams.setMargins(DisplayUtil.dip2px(mContext, view.getAdapterPosition() == 0 ? 12 : 4), 0
                , DisplayUtil.dip2px(mContext, view.getAdapterPosition() == mData.size() - 1 ? 12 : 4), DisplayUtil.dip2px(mContext, 8));
        view.setText(R.id.content, data.getName());
    }
}

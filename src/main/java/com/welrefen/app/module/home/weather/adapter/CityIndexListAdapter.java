/*
 * Binds the city list, which mixes section title rows and city rows, each drawn with its own
 * layout. Each EntityWrapper reports one of two item types, and convert picks the binding by the
 * holder's view type.
 */
package com.welrefen.app.module.home.weather.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.weather.CityIndexItemBean;
import com.welrefen.app.view.sidebar.EntityWrapper;

import java.util.List;

public class CityIndexListAdapter extends BaseMultiItemQuickAdapter<EntityWrapper<CityIndexItemBean>, BaseViewHolder> {

    public CityIndexListAdapter(List<EntityWrapper<CityIndexItemBean>> data) {
        super(data);
        // Integer.MAX_VALUE - 1 is the title type and Integer.MAX_VALUE the city type. Wrappers
        // must report exactly these values to get a layout.
        addItemType(Integer.MAX_VALUE - 1, R.layout.item_city_index_title);
        addItemType(Integer.MAX_VALUE, R.layout.item_city_index_content);
    }

    @Override
    protected void convert(BaseViewHolder view, EntityWrapper<CityIndexItemBean> data) {
        switch (view.getItemViewType()) {
            case Integer.MAX_VALUE - 1 :
                view.setText(R.id.title, data.getIndexTitle());
                break;
            case Integer.MAX_VALUE :
                // A city whose isSearch is true is drawn in the highlight colour, and every other
                // city in black.
                view.setText(R.id.content, data.getData().cityName)
                        .setTextColor(R.id.content, mContext.getResources().getColor(data.getData().isSearch ? R.color.mother_course_red : R.color.text_black));
                break;
        }

    }
}

/*
 * Shows weekly intro rows, binding each entry's title and content as text and loading its picture
 * url into the icon view.
 */
package com.welrefen.app.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeWeekModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class WeekIntroAdapter extends BaseQuickAdapter<HomeWeekModel.ListEntity, BaseViewHolder> {


    public WeekIntroAdapter(List<HomeWeekModel.ListEntity> data) {
        super(R.layout.item_week_intro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWeekModel.ListEntity item) {
        helper.setText(R.id.title, item.title)
                .setText(R.id.content, item.content);
        ImageView image = (ImageView) helper.getView(R.id.icon);
        // A new load request is built on every bind, so a recycled row's icon is always handed the
        // current entry's pic.
        ImageLoader load = new ImageLoader.Builder()
                .url(item.pic)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, load);
    }
}

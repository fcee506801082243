/*
 * Binds recipe search results: each row loads the item's thumb url into adapter_meal_image through
 * the shared ImageLoaderUtil, and shows the recipe name and introduction as title and content.
 */
package com.welrefen.app.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.MealSearchListBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class MealSearchListAdapter extends BaseQuickAdapter<MealSearchListBean.ListEntity, BaseViewHolder> {

    public MealSearchListAdapter(List<MealSearchListBean.ListEntity> data) {
        super(R.layout.adapter_meal_search_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealSearchListBean.ListEntity item) {
        ImageView image;
        image = (ImageView) helper.getView(R.id.adapter_meal_image);
        // A new ImageLoader request is built for each bind, so the image view of a recycled row is
        // always handed to the loader again with the current item's thumb.
        ImageLoader load = new ImageLoader.Builder()
                .url(item.thumb)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, load);
        helper.setText(R.id.title, item.recipe_name)
                .setText(R.id.content, item.introduction);
    }
}

/*
 * Fills each cell of the recommended-ingredient grid with the ingredient title and a thumbnail
 * fetched from its thumb URL through the shared ImageLoaderUtil. Clicks are handled by whoever
 * sets its item click listener.
 */
package com.welrefen.app.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.DietaryGuideIngredientsBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DietaryGuidelinesRecommendAdapter extends BaseQuickAdapter<DietaryGuideIngredientsBean, BaseViewHolder> {

    public DietaryGuidelinesRecommendAdapter(List<DietaryGuideIngredientsBean> data) {
        super(R.layout.adapter_dietary_guidelines_ingredients_recommend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DietaryGuideIngredientsBean item) {
        helper.setText(R.id.name, item.title);
        // A fresh loader request is built per bind so that a recycled cell gets the current item's
        // picture.
        RoundedImageView noteImage = helper.getView(R.id.image);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.thumb)
                .imgView(noteImage)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}

/*
 * Shows the recipes that use an ingredient. Each one appears as a thumbnail loaded from its thumb
 * URL through the shared ImageLoaderUtil, together with the recipe name and introduction.
 */
package com.welrefen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.DietaryIngredientDetailBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class DietaryIngredientDetailRecipesAdapter extends BaseQuickAdapter<DietaryIngredientDetailBean.RecipeRecordsEntity, BaseViewHolder> {

    public DietaryIngredientDetailRecipesAdapter(List<DietaryIngredientDetailBean.RecipeRecordsEntity> data) {
        super(R.layout.adapter_dietary_ingredients_detail_recipe_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DietaryIngredientDetailBean.RecipeRecordsEntity item) {

        ImageView image = helper.getView(R.id.image);
        // A new loader request is built on every bind so that a recycled row loads the picture of
        // the recipe now bound rather than the previous one.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.thumb)
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

        helper.setText(R.id.name,item.recipe_name)
                .setText(R.id.content,item.introduction);

    }
}

/*
 * Lists recipes, and each row shows the recipe name and its thumbnail in a rounded image view. The
 * thumbnail is loaded through the shared image loader.
 */
package com.welrefen.app.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.RecipeInfoBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NutritionRecipesDetailAdapter extends BaseQuickAdapter<RecipeInfoBean.ListEntity,BaseViewHolder> {

    public NutritionRecipesDetailAdapter(List<RecipeInfoBean.ListEntity> data) {
        super(R.layout.adapter_nutrition_recipes_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecipeInfoBean.ListEntity entity) {
        holder.setText(R.id.name,entity.recipe_name);
        // The image view comes from the rounded image view library, and the request sets no
        // placeholder or error drawable.
        RoundedImageView imageView = holder.getView(R.id.image);
        ImageLoader imageLoader = new ImageLoader.Builder().url(entity.thumb).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext,imageLoader);
    }
}

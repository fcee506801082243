/*
 * Renders an expandable list where each ingredient row can open to show its related recipes
 * beneath it. Parent rows show the ingredient and a toggle label. Tapping the label calls the base
 * adapter's expand or collapse at the row's current position, which inserts or removes the recipe
 * rows. Child rows show a recipe name, an optional image and one side divider, and they open the
 * recipe detail screen when they hold a positive id.
 */
package com.welrefen.app.adapter.tool;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.DietaryRecipesDetailActivity;
import com.welrefen.app.model.tool.DietaryGuideIngredientsBean;
import com.welrefen.app.model.tool.DietaryGuideIngredientsRecipesBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DietaryGuidelinesRecommendRecipesAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These view types must match what each MultiItemEntity reports. Parents are cast to
     * DietaryGuideIngredientsBean and children to DietaryGuideIngredientsRecipesBean, so a
     * mismatch fails the cast.
     */
    public static final int TYPE_PARENT = 1;
    public static final int TYPE_CHILD = 2;

    public DietaryGuidelinesRecommendRecipesAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_PARENT, R.layout.adapter_dietary_guidelines_ingredients_recommend_parent_item);
        addItemType(TYPE_CHILD, R.layout.adapter_dietary_guidelines_ingredients_recommend_child_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_PARENT:
                final DietaryGuideIngredientsBean ingredientsBean = (DietaryGuideIngredientsBean) item;
                holder.setText(R.id.name, ingredientsBean.title)
                        .setText(R.id.desc, ingredientsBean.introduction);
                TextView arrowText = holder.getView(R.id.arrow_text);
                RoundedImageView image = holder.getView(R.id.image);
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(ingredientsBean.thumb)
                        .imgView(image)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

                // The toggle label is hidden when the recipe list is null or empty, since there is
                // nothing to expand.
                if(ingredientsBean.recipes == null || ingredientsBean.recipes.size() == 0){
                    arrowText.setVisibility(View.GONE);
                }else {
                    arrowText.setVisibility(View.VISIBLE);
                }

                // The label text and color are chosen from the bean's expanded flag at bind time.
                if (ingredientsBean.isExpanded()) {
                    arrowText.setText("收起");
                    arrowText.setTextColor(Color.parseColor("#333333"));
                } else {
                    arrowText.setText("相关食谱");
                    arrowText.setTextColor(Color.parseColor("#F9749A"));
                }
                arrowText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind time,
                        // because expanding or collapsing rows above shifts where this row sits.
                        int adapterPosition = holder.getAdapterPosition();
                        if (ingredientsBean.isExpanded()) {
                            collapse(adapterPosition);
                        } else {
                            expand(adapterPosition);
                        }
                    }
                });
                break;
            case TYPE_CHILD:
                final DietaryGuideIngredientsRecipesBean recipesBean = (DietaryGuideIngredientsRecipesBean) item;
                holder.setText(R.id.name, recipesBean.recipe_name);

                View lineLeft = holder.getView(R.id.line_left);
                View lineRight = holder.getView(R.id.line_right);
                RoundedImageView imageChild = holder.getView(R.id.image);

                // A negative id hides the image; an id of zero still shows it.
                if (recipesBean.id < 0) {
                    imageChild.setVisibility(View.GONE);
                } else {
                    imageChild.setVisibility(View.VISIBLE);
                }

                // Even indexes show the left divider and odd ones the right. Index 4 gives 4 % 2
                // == 0 and the left line, while index 3 gives the right line. A negative odd index
                // such as -1 yields -1 in Java, so it also takes the right line.
                if (recipesBean.index % 2 == 0) {
                    lineLeft.setVisibility(View.VISIBLE);
                    lineRight.setVisibility(View.GONE);
                } else {
                    lineLeft.setVisibility(View.GONE);
                    lineRight.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only positive ids navigate, so entries with an id of zero or below do
                        // nothing on tap.
                        if (recipesBean.id > 0) {
                            Intent intent = new Intent(mContext, DietaryRecipesDetailActivity.class);
                            intent.putExtra("args_id", recipesBean.id);
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }
    }


}

/*
 * Shows a guideline page as a mix of two row kinds. Type 1 rows carry a title, text and thumbnail,
 * and type 2 rows host a four-column grid of recommended ingredients. This outer adapter listens
 * for clicks on every nested grid and opens the ingredient detail screen for the tapped entry,
 * passing its id.
 */
package com.welrefen.app.adapter.tool;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.DietaryIngredientDetailActivity;
import com.welrefen.app.model.tool.DietaryGuideIngredientsBean;
import com.welrefen.app.model.tool.DietaryGuideListBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DietaryGuidelinesAdapter extends BaseMultiItemQuickAdapter<DietaryGuideListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public DietaryGuidelinesAdapter(List<DietaryGuideListBean> data) {
        super(data);
        // These numbers must match the item type each DietaryGuideListBean reports; a bean
        // reporting any other type has no layout registered here.
        addItemType(1, R.layout.adapter_dietary_guidelines_characteristic_item);
        addItemType(2, R.layout.adapter_dietary_guidelines_ingredients_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DietaryGuideListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.title, item.title)
                        .setText(R.id.content, item.text);

                RoundedImageView noteImage = helper.getView(R.id.note_image);
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(item.thumb)
                        .imgView(noteImage)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
                break;
            case 2:
                RecyclerView recommendList = helper.getView(R.id.recommend_list);
                // A new layout manager and inner adapter are built on each bind, so a recycled row
                // always shows the guideIngredients of the bean now bound.
                recommendList.setLayoutManager(new GridLayoutManager(mContext, 4));
                DietaryGuidelinesRecommendAdapter recommendAdapter = new DietaryGuidelinesRecommendAdapter(item.guideIngredients);
                recommendList.setAdapter(recommendAdapter);
                recommendAdapter.setOnItemClickListener(this);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter and position come from the nested grid, not this one, so the cast relies on
        // that grid holding DietaryGuideIngredientsBean entries.
        DietaryGuideIngredientsBean recommendBean = (DietaryGuideIngredientsBean) adapter.getData().get(position);
        Intent intent = new Intent(mContext, DietaryIngredientDetailActivity.class);
        intent.putExtra("args_id", recommendBean.id);
        mContext.startActivity(intent);
    }
}

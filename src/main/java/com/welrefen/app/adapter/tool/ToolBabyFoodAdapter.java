/*
 * Lists baby food entries, and each row shows a name, an introduction and a small picture loaded
 * through the shared image loader.
 */
package com.welrefen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.BabyFoodList;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class ToolBabyFoodAdapter extends BaseQuickAdapter<BabyFoodList, BaseViewHolder> {

    public ToolBabyFoodAdapter(List<BabyFoodList> data) {
        super(R.layout.adapter_tool_baby_food_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyFoodList item) {
        helper.setText(R.id.title, item.name)
                .setText(R.id.content, item.introduction);
        ImageView view = helper.getView(R.id.image);
        // The small picture URL is loaded into the row's image view with no placeholder or error
        // drawable set.
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.small_picture).imgView(view).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }
}

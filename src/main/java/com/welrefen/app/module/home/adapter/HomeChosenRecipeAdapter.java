/*
 * Shows recipes as fixed-width cards in a horizontal list. Each card is sized from the screen
 * width, given wider outer margins at the list's ends, and shows either a remote thumbnail or a
 * local placeholder image.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.HomeFoodModel;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class HomeChosenRecipeAdapter extends BaseQuickAdapter<HomeFoodModel, BaseViewHolder> {

    public HomeChosenRecipeAdapter(@Nullable List<HomeFoodModel> data) {
        super(R.layout.item_home_carefully_chosen_recipe_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFoodModel item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Two fifths of the screen width minus 40dp, in integer pixels. On a 1080px screen at
        // density 3, 40dp is 120px, so (1080 − 120) × 2 / 5 = 384px.
        params.width = (DisplayUtil.getDisplayWidthPixels(mContext) - DisplayUtil.dip2px(mContext, 40)) * 2 / 5;
        // The first item gets 12dp on the left and the last 12dp on the right; every other side is
        // 3dp. A one-item list gets 12dp on both sides.
        params.setMargins(DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == 0 ?
                        12 : 3), 0, DisplayUtil.dip2px(mContext, helper.getAdapterPosition() == getData().size() - 1 ?
                12 : 3), 0);
        helper.itemView.setLayoutParams(params);

        // setGone shows see_more only when the recipe id is empty.
        helper.setGone(R.id.see_more, TextUtils.isEmpty(item.id));
        helper.setText(R.id.title, item.name);

        ImageView imageView = helper.getView(R.id.image);

        // With no small_picture, a bundled drawable is shown unrounded instead of loading a URL.
        if (TextUtils.isEmpty(item.small_picture)){
            imageView.setImageResource(R.drawable.bg_home_carefully_chosen_recipe_more);
        }else {
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getSmallUrl(item.small_picture))
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 2));
        }


    }
}

/*
 * Lists store advisers, each as a rounded avatar and a nickname. salesAvatar is used directly as
 * the image URL, without the thumbnail helper the product adapters use.
 */
package com.welrefen.app.module.shop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopStoreAdviserSelectAdapter extends BaseQuickAdapter<ShopStoreAdviserItemBean, BaseViewHolder> {
    public ShopStoreAdviserSelectAdapter(List<ShopStoreAdviserItemBean> data) {
        super(R.layout.item_shop_store_adviser_select, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopStoreAdviserItemBean item) {
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.salesAvatar)
                .imgView((ImageView) holder.getView(R.id.avatar))
                .build();
        // The corner radius is 3 dp, converted to pixels for the screen density.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext,imageLoader, DisplayUtil.dip2px(mContext,3));
        holder.setText(R.id.nickname,item.salesNickName);
    }
}

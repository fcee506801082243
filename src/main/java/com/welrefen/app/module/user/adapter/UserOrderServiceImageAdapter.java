/*
 * Shows each after-sales image URL as a thumbnail with 3 dp rounded corners, passing the URL
 * through OssThumbUtil.getSmallUrl before loading it.
 */
package com.welrefen.app.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class UserOrderServiceImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UserOrderServiceImageAdapter(List<String> data) {
        super(R.layout.item_user_order_service_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The list elements are the raw image URLs, and the converted URL is the one that gets
        // loaded.
        ImageLoader loader = new ImageLoader.Builder().url(OssThumbUtil.getSmallUrl(item)).imgView((ImageView) helper.getView(R.id.image)).build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
    }
}

/*
 * Binds topic items into rows that show a cover image from imageUrl together with the title,
 * subtitle and periods text.
 */
package com.welrefen.app.adapter.discovery;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.discovery.DiscoverySpecialItemModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * 专题 列表页适配器
 */
public class SpecialListAdapter extends BaseQuickAdapter<DiscoverySpecialItemModel,BaseViewHolder>{
    /**
     * The data list is held by the base adapter and each entry becomes one row of the topic list
     * layout.
     */
    public SpecialListAdapter(List<DiscoverySpecialItemModel> data) {
        super(R.layout.item_discovery_special_list,data);
    }

    /**
     * A new image request is made on each bind, so a recycled ImageView loads this item's cover.
     */
    @Override
    protected void convert(BaseViewHolder holder, DiscoverySpecialItemModel item) {
        ImageView imageView = holder.getView(R.id.image);

        ImageLoader imageLoader = new ImageLoader.Builder().url(item.imageUrl).imgView(imageView).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

        // The text setters are chained because each returns the holder, and all three fields are
        // written on every bind.
        holder.setText(R.id.title, item.title).setText(R.id.content, item.subTitle).setText(R.id.periods, item.periods);
    }
}

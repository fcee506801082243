/*
 * Binds the flattened breeding list to two row layouts: view type 0 for date headers and type 3
 * for entries, the same numbers the activity's click handler switches on. convert casts each item
 * by its view type, so any item of type 0 must be a BreedingIndexTitleBean and any item of type 3
 * a BreedingItemBean, or the cast fails.
 */
package com.welrefen.app.module.home.breeding.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexTitleBean;
import com.welrefen.app.model.bean.home.breeding.BreedingItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class BreedingIndexListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public BreedingIndexListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_breeding_index_title);
        addItemType(3, R.layout.item_breeding_index_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                BreedingIndexTitleBean breedingIndexTitleBean = (BreedingIndexTitleBean) item;
                // The header text is built as an image, then a spacer, then the formatted date, in
                // that order.
                CharSequence create = new SpanUtils()
                        .appendImage(R.drawable.bg_daily_reading_point_item, 2)
                        .appendSpace(24)
                        .append(breedingIndexTitleBean.title)
                        .create();
                helper.setText(R.id.title, create);

                // 除第一个外，顶部留出间距
                int top = helper.getAdapterPosition() == 0? 0: DisplayUtil.dip2px(mContext, 24.0F);
                helper.itemView.setPadding(0, top, 0, 0);
                break;
            case 3:
                BreedingItemBean breedingItemBean = (BreedingItemBean) item;

                // The row heading falls back to top_title when catname is null or empty.
                String title = TextUtils.isEmpty(breedingItemBean.catname) ? breedingItemBean.top_title : breedingItemBean.catname;
                helper.setText(R.id.title, title);
                helper.setText(R.id.content, breedingItemBean.title);

                ImageView imageView = helper.getView(R.id.image);
                // The thumbnail comes from the URL returned by OssThumbUtil.getMicroUrl, and its
                // corners are rounded by 2dp converted to pixels for the screen's density.
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(breedingItemBean.thumb))
                        .imgView(imageView)
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 2.0F));
                break;
        }
    }
}

/*
 * Binds expert list rows, each with a rounded thumbnail and four text fields. The item layout is
 * fixed, and a null item leaves the row untouched.
 */
package com.welrefen.app.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.expert.HomeExpertItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class HomeExpertListAdapter extends BaseQuickAdapter<HomeExpertItemBean, BaseViewHolder> {
    /**
     * Uses the single layout item_home_expert_list for every row.
     */
    public HomeExpertListAdapter(List<HomeExpertItemBean> data) {
        super(R.layout.item_home_expert_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeExpertItemBean item) {
        // A null entry skips binding, so a recycled row keeps whatever it showed before.
        if (item != null) {
            ImageView imageView = helper.getView(R.id.image);
            ImageLoader loader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getSmallUrl(item.picture))
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 2));

            // The click and support values fill the preview_count and support_count views.
            helper.setText(R.id.play_time, item.play_time)
                    .setText(R.id.title, item.title)
                    .setText(R.id.preview_count, item.click)
                    .setText(R.id.support_count, item.support);
        }
    }
}

/*
 * Renders one collection row per subject: the title, the article count, the read count and a
 * rounded cover loaded from a micro-size thumbnail URL.
 */
package com.welrefen.app.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class UserCollectionAdapter extends BaseQuickAdapter<SubjectItemBean, BaseViewHolder> {

    public UserCollectionAdapter(List<SubjectItemBean> data) {
        super(R.layout.item_user_collection_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItemBean item) {
        // A null item leaves the row's views untouched, so a reused holder keeps whatever it last
        // showed.
        if (item != null) {
            helper.setText(R.id.title, item.title)
                    .setText(R.id.album_count, mContext.getString(R.string.subject_count_count_format1, item.articles))
                    .setText(R.id.count, mContext.getString(R.string.subject_count_read_format, item.vmBrowsers));


            ImageView imageView = helper.getView(R.id.image);
            // The cover URL passes through OssThumbUtil.getMicroUrl before loading, and no
            // placeholder or error image is set. The rounding size of 2 dp is converted to pixels
            // on every bind.
            ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getMicroUrl(item.coverImg)).imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 2));
        }
    }
}

/*
 * Binds each subject row: loads the cover as a small rounded thumbnail into the image view and
 * sets the title and view count. It sets no position-based padding and no article count.
 */
package com.welrefen.app.module.home.subject.adapter;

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

public class SubjectThumbAdapter extends BaseQuickAdapter<SubjectItemBean, BaseViewHolder> {
    public SubjectThumbAdapter(List<SubjectItemBean> data) {
        super(R.layout.item_home_subject_thumb_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItemBean item) {
        // Null rows are skipped and keep whatever the recycled view last showed.
        if (item == null) return;
        ImageView image = helper.getView(R.id.image);
        // The cover address goes through OssThumbUtil.getMicroUrl before loading. The image
        // corners are rounded by 2 dp converted to pixels.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.coverImg))
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext,
                imageLoader,
                DisplayUtil.dip2px(mContext, 2));
        helper.setText(R.id.title, item.title)
                .setText(R.id.preview_count, item.vmBrowsers);
    }
}

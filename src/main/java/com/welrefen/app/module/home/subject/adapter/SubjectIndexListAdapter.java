/*
 * Fills one grid cell per subject with a rounded cover thumbnail, article count, title and view
 * count. Each cell is padded according to its position, so outer edges get 12 dp and two
 * neighbouring cells share a 12 dp gap.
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

public class SubjectIndexListAdapter extends BaseQuickAdapter<SubjectItemBean, BaseViewHolder> {
    public SubjectIndexListAdapter(List<SubjectItemBean> data) {
        super(R.layout.item_home_subject_index_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItemBean item) {
        // Null rows are left unbound and keep whatever the recycled view last showed.
        if (item == null) return;
        // Example: position 0 gets left 12, top 12, right 6; position 3 gets left 6, top 0, right
        // 12. Only positions 0 and 1 get top padding. Bottom is 12 dp for every cell. Even
        // positions have the wide left edge and odd ones the wide right edge, so facing sides add
        // 6+6 = 12 dp.
        helper.itemView.setPadding(
                DisplayUtil.dip2px(mContext, helper.getAdapterPosition() % 2 == 0 ? 12 : 6),
                helper.getAdapterPosition() < 2 ? DisplayUtil.dip2px(mContext, 12) : 0,
                DisplayUtil.dip2px(mContext, helper.getAdapterPosition() % 2 != 0 ? 12 : 6),
                DisplayUtil.dip2px(mContext, 12));
        ImageView image = helper.getView(R.id.image);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.coverImg))
                .imgView(image)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext,
                imageLoader,
                DisplayUtil.dip2px(mContext, 2));
        helper.setText(R.id.album_count, mContext.getString(R.string.subject_count_count_format1, item.articles))
                .setText(R.id.title, item.title)
                .setText(R.id.preview_count, item.vmBrowsers);
    }
}

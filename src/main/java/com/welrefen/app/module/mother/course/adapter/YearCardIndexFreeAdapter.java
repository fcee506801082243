/*
 * Binds free course cards that show a thumbnail, the title and the free tag, with padding that
 * depends on the row position. Even adapter positions get 12 dp on the left and 6 dp on the right,
 * and odd positions the reverse. Two neighbouring cards therefore leave a 12 dp gap between them,
 * the same as their outer edges.
 */
package com.welrefen.app.module.mother.course.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class YearCardIndexFreeAdapter extends BaseQuickAdapter<MotherCourseItemBean, BaseViewHolder> {

    public YearCardIndexFreeAdapter(List<MotherCourseItemBean> data) {
        super(R.layout.item_mother_course_index_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseItemBean item) {
        // Position parity picks the side: position 3 is odd, so it gets 6 dp left and 12 dp right.
        // Every card gets 12 dp top and no bottom padding.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 6), 0);
        } else {
            helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 6), DisplayUtil.dip2px(mContext, 12), DisplayUtil.dip2px(mContext, 12), 0);
        }
        ImageLoader loader = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(item.thumb))
                .imgView((ImageView) helper.getView(R.id.image))
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);
        // The second argument true makes free_tag VISIBLE, so every card in this adapter shows the
        // free tag.
        helper.setText(R.id.title, item.title)
                .setGone(R.id.free_tag, true);
    }
}

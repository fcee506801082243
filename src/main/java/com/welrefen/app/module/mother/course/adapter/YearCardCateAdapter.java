/*
 * Binds category cells, each forced to a quarter of the display width, showing the category name
 * and a micro-size thumbnail loaded through the shared image loader.
 */
package com.welrefen.app.module.mother.course.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.mother.MotherCourseCateItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class YearCardCateAdapter extends BaseQuickAdapter<MotherCourseCateItemBean, BaseViewHolder> {

    /**
     * Cell width in pixels, computed on the first bind and then reused; 0 means it has not been
     * computed yet.
     */
    private int itemWidth = 0;

    public YearCardCateAdapter(List<MotherCourseCateItemBean> data) {
        super(R.layout.item_mother_course_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseCateItemBean item) {
        if (item != null) {
            if (itemWidth == 0) {
                // For example, a 1080 px wide display gives 270 px per cell, so four cells fill
                // the width; integer division drops any remainder.
                itemWidth = DisplayUtil.getDisplayWidthPixels(mContext) / 4;
            }
            // The width is written on every bind so that each recycled view gets the same fixed
            // size.
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            layoutParams.width = itemWidth;
            helper.itemView.setLayoutParams(layoutParams);

            helper.setText(R.id.title, item.catName);
            ImageLoader loader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.thumb))
                    .imgView((ImageView) helper.getView(R.id.image))
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, loader);
        }
    }
}

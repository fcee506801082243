/*
 * Binds category grid cells. Each shows the category name and an image. Entries with an empty id
 * get a fixed special-area drawable; the rest load their thumbnail through the small OSS thumb
 * URL.
 */
package com.welrefen.app.module.mother.course.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.mother.MotherCourseCateItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class MotherCourseCateAdapter extends BaseQuickAdapter<MotherCourseCateItemBean,BaseViewHolder> {

    public MotherCourseCateAdapter(List<MotherCourseCateItemBean> data) {
        super(R.layout.item_mother_course_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseCateItemBean item) {
        // A null item leaves the recycled view showing whatever it held before.
        if (item != null) {
            helper.setText(R.id.title, item.catName);
            // TextUtils.isEmpty treats null and "" alike, so both get the local drawable and no
            // network load.
            if (TextUtils.isEmpty(item.id)) {
                ImageLoaderUtil.getInstance().loadImage(mContext, R.drawable.ic_mother_course_cate_special_area,
                        (ImageView) helper.getView(R.id.image));
            } else {
                ImageLoader builder = new ImageLoader.Builder()
                        .url(OssThumbUtil.getMicroUrl(item.thumb))
                        .imgView((ImageView) helper.getView(R.id.image))
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, builder);
            }
        }
    }

}

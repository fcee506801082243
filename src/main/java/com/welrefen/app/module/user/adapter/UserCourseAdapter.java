/*
 * Renders one row per course the user is taking: the title and category name from the nested
 * course, a circular progress view set from learnProgress, and a thumbnail loaded through a
 * micro-size URL.
 */
package com.welrefen.app.module.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.user.UserCourseListItemBean;
import com.welrefen.app.util.CircleProgressView;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class UserCourseAdapter extends BaseQuickAdapter<UserCourseListItemBean, BaseViewHolder> {

    public UserCourseAdapter(List<UserCourseListItemBean> data) {
        super(R.layout.item_user_mother_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCourseListItemBean item) {
        if (item != null) {
            // A null nested course sets both texts to null rather than skipping them, so a reused
            // holder does not keep the earlier course's text. The thumbnail URL is also built from
            // null in that case.
            helper.setText(R.id.title, item.course == null ? null : item.course.title)
                    .setText(R.id.content, item.course == null ? null : item.course.catName);

            CircleProgressView progressView = helper.getView(R.id.play_progress);
            progressView.setProgress(item.learnProgress);

            ImageView imageView = helper.getView(R.id.image);
            ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getMicroUrl(item.course != null ? item.course.thumb : null)).imgView(imageView).build();
            // The thumbnail is loaded with loadImage, without the rounding the other user lists
            // apply.
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        }
    }
}

/*
 * Binds a course's video list and colours the title of the video that is playing. setPlayingId
 * stores the id that each row's id is compared with during binding. Rows already on screen only
 * change colour once they are bound again.
 */
package com.welrefen.app.module.mother.course.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.mother.MotherCourseVideoItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class MotherCourseDetailVideoAdapter extends BaseQuickAdapter<MotherCourseVideoItemBean, BaseViewHolder> {
    /**
     * While null, no row matches, so every title stays black.
     */
    private String playingId;

    public MotherCourseDetailVideoAdapter(List<MotherCourseVideoItemBean> data) {
        super(R.layout.item_mother_course_detail, data);
    }

    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    public String getPlayingId() {
        return playingId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MotherCourseVideoItemBean item) {
        if (item != null) {
            // free == 1 hides the free badge and free == 0 hides the lock icon; any other value
            // leaves both visible.
            helper.setText(R.id.title, item.mediaName)
                    .setText(R.id.play_time, item.playTime)
                    .setGone(R.id.free, item.free == 1)//免费
                    .setGone(R.id.lock_icon, item.free == 0);//收费
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.thumb))
                    .imgView((ImageView) helper.getView(R.id.image))
                    .build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
            // The comparison runs on item.id, so the item's id must be non-null even when
            // playingId is null.
            helper.setTextColor(R.id.title, item.id.equals(playingId) ? Constants.COLOR_THEME : Constants.COLOR_BLACK);
        }
    }
}

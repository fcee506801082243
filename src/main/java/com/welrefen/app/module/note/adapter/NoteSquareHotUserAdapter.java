/*
 * Binds the hot-user strip: real users get a level label, a medal for the top three positions and
 * a rounded avatar. An entry with a null uid is drawn as a "more" tile instead.
 */
package com.welrefen.app.module.note.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 热门用户
 */

public class NoteSquareHotUserAdapter extends BaseQuickAdapter<UserItemBean, BaseViewHolder> {


    /**
     * Each row uses item_note_square_hot_user.
     */
    public NoteSquareHotUserAdapter(List<UserItemBean> data) {
        super(R.layout.item_note_square_hot_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemBean item) {
        // A null uid marks the "more" tile. It gets a fixed icon and no level label, and
        // NoteSquareAdapter opens the ranking list when it is tapped.
        if (item.uid == null) {
            helper.setImageResource(R.id.avatar, R.drawable.ic_note_square_hot_user_more);
            helper.setGone(R.id.grade_name, false);
        } else {
            boolean hasGrade = item.group != null && item.group.is_show == 1;
            helper.setText(R.id.grade_name, hasGrade ? mContext.getString(R.string.user_level_name_format, item.group.gname) : null);
            helper.setGone(R.id.grade_name, hasGrade);

            ImageView rankingImageView = helper.getView(R.id.ranking_image);
            // setVisible makes medals past position 2 invisible while they still take up space,
            // unlike the setGone used for the level label.
            helper.setVisible(R.id.ranking_image, helper.getAdapterPosition() <= 2);
            // Every position from 2 up gets the third-place drawable, but it shows only at
            // position 2.
            rankingImageView.setImageResource(helper.getAdapterPosition() == 0 ? R.drawable.ic_note_ranking_user_first :
                    helper.getAdapterPosition() == 1 ? R.drawable.ic_note_ranking_user_second : R.drawable.ic_note_ranking_user_third);

            ImageView imageView = helper.getView(R.id.avatar);
            // Only an error image is set, with no placeholder, so a recycled view shows its old
            // avatar until the new one loads.
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(item.photo)
                    .imgView(imageView)
                    .errorHolder(R.drawable.user_ic_def_avatar)
                    .build();
            // The avatar corner radius is 21dp converted to pixels on each bind.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 21));
        }
    }
}

/*
 * Binds one ranked list that can hold two row kinds: type 2 rows carry a UserItemBean and type 1
 * rows carry a NoteItemBean, each with its own layout. convert fills the fields for the row kind
 * and sets the rank from the adapter position. It then loads the avatar with a rounded corner
 * whose radius depends on the row type. Both radii are shared fields, computed in pixels on the
 * first bind and reused for every later row.
 */
package com.welrefen.app.module.note.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteRankingItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 点赞、热门列表
 */

public class NoteRankingListAdapter extends BaseMultiItemQuickAdapter<NoteRankingItemBean, BaseViewHolder> {
    /**
     * Corner radius in pixels for type 1 avatars (16dp). It stays 0 until the first convert call.
     */
    private int smallAvatarRadius = 0;
    /**
     * Corner radius in pixels for type 2 avatars (21dp). convert also uses it as the "radii
     * computed" flag, so both radii are set together on the first bind.
     */
    private int largeAvatarRadius = 0;

    /**
     * The type numbers must match the values returned by each NoteRankingItemBean's item type, or
     * BaseMultiItemQuickAdapter has no layout for that row.
     */
    public NoteRankingListAdapter(@Nullable List<NoteRankingItemBean> data) {
        super(data);
        addItemType(2, R.layout.item_note_ranking_active);
        addItemType(1, R.layout.item_note_ranking_charm);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteRankingItemBean item) {
        // Checking only the large radius works because both fields are assigned in the same block.
        if (largeAvatarRadius == 0) {
            smallAvatarRadius = DisplayUtil.dip2px(mContext, 16);
            largeAvatarRadius = DisplayUtil.dip2px(mContext, 21);
        }
        String avatarUrl = null;
        switch (helper.getItemViewType()) {
            case 2:
                // Type 2 rows must carry a UserItemBean in data; anything else throws
                // ClassCastException here.
                UserItemBean userItemBean = (UserItemBean) item.data;
                avatarUrl = userItemBean.photo;
                // The rank is adapter position plus one, so position 0 shows "1".
                helper.setText(R.id.ranking_num, String.valueOf(helper.getAdapterPosition() + 1))
                        .setText(R.id.user_name, userItemBean.nickname)
                        .setText(R.id.note_count, mContext.getString(R.string.note_ranking_note_count_format, userItemBean.note_count));
                // The level label appears only when the user has a group and its is_show equals 1;
                // otherwise the text is cleared and the view is gone.
                boolean hasGrade = userItemBean.group != null && userItemBean.group.is_show == 1;
                helper.setText(R.id.grade_name, hasGrade ? mContext.getString(R.string.user_level_name_format, userItemBean.group.gname) : null);
                helper.setGone(R.id.grade_name, hasGrade);
                ImageView rankingImageView = helper.getView(R.id.ranking_image);
                // setGone keeps the medal visible only for positions 0, 1 and 2; later rows still
                // get the third-place drawable, but it stays hidden.
                helper.setGone(R.id.ranking_image, helper.getAdapterPosition() <= 2);
                rankingImageView.setImageResource(helper.getAdapterPosition() == 0 ? R.drawable.ic_note_ranking_user_first :
                        helper.getAdapterPosition() == 1 ? R.drawable.ic_note_ranking_user_second : R.drawable.ic_note_ranking_user_third);
                break;
            case 1:
                // Type 1 rows must carry a NoteItemBean in data.
                NoteItemBean noteItemBean = (NoteItemBean) item.data;
                avatarUrl = noteItemBean.photo;
                // Here the rank goes through a format string instead of a bare number, again as
                // position plus one.
                helper.setText(R.id.ranking_num, mContext.getString(R.string.note_ranking_note_ranking_format, helper.getAdapterPosition() + 1))
                        .setText(R.id.user_name, noteItemBean.nickname)
                        .setText(R.id.support_count, mContext.getString(R.string.note_ranking_note_support_format, noteItemBean.support));
                boolean hasGrade2 = noteItemBean.group != null && noteItemBean.group.is_show == 1;
                helper.setText(R.id.grade_name, hasGrade2 ? mContext.getString(R.string.user_level_name_format, noteItemBean.group.gname) : null);
                helper.setGone(R.id.grade_name, hasGrade2);

                TextView singleText = helper.getView(R.id.single_text);
                ImageView imageView = helper.getView(R.id.image);
                TextView multiText = helper.getView(R.id.image_text);
                // Only data_type "text" counts as a text note; any other value, including null, is
                // handled as a media note.
                boolean isTextNoteType = "text".equals(noteItemBean.data_type);
                helper.setGone(R.id.single_text, isTextNoteType);
                singleText.setText(isTextNoteType ? noteItemBean.content : null);
                helper.setGone(R.id.image, !isTextNoteType);
                multiText.setText(!isTextNoteType ? noteItemBean.content : null);
                // A thumbnail is loaded only for media notes with at least one picture, and only
                // the first picture's micro URL is used.
                if (!isTextNoteType && noteItemBean.pictures != null && noteItemBean.pictures.size() > 0) {
                    ImageLoaderUtil.getInstance().loadImage(mContext, noteItemBean.pictures.get(0).micro, imageView);
                    // The play overlay is shown only when data_type is "video".
                    helper.setGone(R.id.image_play, "video".equals(noteItemBean.data_type));
                } else {
                    // For text notes, or media notes without pictures, the image and play icon are
                    // hidden and the content goes into single_text. single_text keeps the
                    // visibility set above.
                    imageView.setVisibility(View.GONE);
                    helper.setGone(R.id.image_play, false);
                    singleText.setText(noteItemBean.content);
                }
                break;
        }
        // avatarUrl stays null if the view type matches neither case; the builder then relies on
        // the default avatar placeholder and error image.
        ImageView avatarImageView = helper.getView(R.id.avatar);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(avatarUrl)
                .imgView(avatarImageView)
                .placeHolder(R.drawable.user_ic_def_avatar)
                .errorHolder(R.drawable.user_ic_def_avatar)
                .build();
        // Type 2 uses the 21dp radius and every other type uses 16dp.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, helper.getItemViewType() ==
                2 ? largeAvatarRadius : smallAvatarRadius);
    }
}

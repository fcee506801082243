/*
 * Renders each recommended user as a fixed-width card in a horizontal RecyclerView row. A card
 * shows a rounded avatar, the nickname, an optional level label, note and support counts, and a
 * follow button. Card sizes are computed from the screen width on the first bind and kept in
 * fields for every later bind. The follow button's text, colour and background follow
 * item.is_follow, and taps on it are reported through BaseQuickAdapter's item-child click callback
 * rather than handled here.
 */
package com.welrefen.app.module.note.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.LogUtil;

import java.util.List;

public class NoteSquareUserAdapter extends BaseQuickAdapter<UserItemBean, BaseViewHolder> {

    /**
     * Zero means not yet measured. convert fills all four sizes together on its first call, so
     * every card shares them.
     */
    private int itemWidth = 0;
    private int itemSpacing = 0;
    private int edgeSpacing = 0;

    private int cornerRadius = 0;

    public NoteSquareUserAdapter(List<UserItemBean> data) {
        super(R.layout.item_note_square_recommend_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItemBean item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

        if (itemWidth == 0) {
            // Five fourteenths of the screen width fits about 2.8 cards, before margins. On a 1080
            // px screen this is 1080 * 5 / 14 = 385 px after integer division.
            itemWidth = DisplayUtil.getDisplayWidthPixels(mContext) * 5 / 14;
            itemSpacing = DisplayUtil.dip2px(mContext, 8);
            edgeSpacing = DisplayUtil.dip2px(mContext, 12);
            cornerRadius = DisplayUtil.dip2px(mContext, 30);

        }

        int position = helper.getAdapterPosition();
        // The first card gets only the outer left margin, the last gets the gap plus an outer
        // right margin, and the rest get only the gap. A one-item list takes the first branch, so
        // it has no right edge margin.
        if (position == 0) {
            lp.setMargins(edgeSpacing, 0, 0, 0);
        } else if (position == getData().size() - 1) {
            lp.setMargins(itemSpacing, 0, edgeSpacing, 0);
        } else {
            lp.setMargins(itemSpacing, 0, 0, 0);
        }

        lp.width = itemWidth;

        helper.itemView.setLayoutParams(lp);

        ImageView imageView = helper.getView(R.id.avatar);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.photo)
                .imgView(imageView)
                .placeHolder(R.drawable.user_ic_def_avatar)
                .errorHolder(R.drawable.user_ic_def_avatar)
                .build();

        //圆角
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, cornerRadius);

        helper.setText(R.id.user_name, item.nickname);

        // The level label shows only when the user has a group whose is_show is 1. Otherwise its
        // text is cleared and the view is gone.
        boolean isShowGrade = item.group != null && item.group.is_show == 1;

        helper.setText(R.id.grade_name, isShowGrade
                ? mContext.getString(R.string.user_level_name_format, item.group.gname)
                : null);

        helper.setGone(R.id.grade_name, isShowGrade);

        helper.setText(R.id.note_count, mContext.getString(R.string.note_square_count_format,
                item.note_count,
                item.support_count));

        //关注按钮
        TextView followText = helper.getView(R.id.follow_text);
        boolean isFollow = item.is_follow == 1;
        LogUtil.d("isFollow=" + isFollow);
        followText.setText(isFollow ? "已关注" : "+ 关注");
        followText.setTextColor(isFollow ? Color.rgb(204, 204, 204) : Color.rgb(255, 255, 255));
        followText.setBackgroundResource(isFollow ? R.drawable.bg_note_square_un_follow : R.drawable.bg_note_square_follow);

        helper.addOnClickListener(R.id.follow_text);

    }
}

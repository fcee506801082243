/*
 * Binds the horizontal strip of recent comments. Each card is 5/11 of the screen wide and shows
 * the commenter's nickname, avatar, a relative time and the comment text. When the comment carries
 * a video, the card adds that video's title after a small icon.
 */
package com.welrefen.app.adapter.video;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoCommentItemBean;
import com.welrefen.app.util.NoteTimeUtils;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 最新评论
 */
public class VideoIndexLatestCommentsAdapter extends BaseQuickAdapter<VideoCommentItemBean, BaseViewHolder> {

    public VideoIndexLatestCommentsAdapter(List<VideoCommentItemBean> data) {
        super(R.layout.item_video_index_latest_comments, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentItemBean item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Same width rule as the column cards, for example 490 px on a 1080 px display.
        params.width = DisplayUtil.getDisplayWidthPixels(mContext) * 5 / 11;
        helper.itemView.setLayoutParams(params);
        // Every card gets 8dp of left padding. Only the last card also gets 8dp on the right, so
        // the strip ends with the same gap it starts with.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 8), 0, DisplayUtil.dip2px(mContext, 8), 0);
        } else {
            helper.itemView.setPadding(DisplayUtil.dip2px(mContext, 8), 0, 0, 0);
        }
        // create_time is read as seconds. The 1000L literal makes the product a long, so
        // 1,600,000,000 s becomes 1,600,000,000,000 ms without int overflow.
        helper.setText(R.id.user_name, item.nickname)
                .setText(R.id.display_time, NoteTimeUtils.getInstance(mContext).buildTimeString(item.create_time * 1000L))
                .setText(R.id.content, item.content);
        if (item.data != null) {
            helper.setText(R.id.title,
                    new SpanUtils()
                            .setLineHeight(DisplayUtil.dip2px(mContext, 28))
                            .appendImage(R.drawable.ic_video_comment_small, 2)
                            .appendSpace(DisplayUtil.dip2px(mContext, 4))
                            .append(item.data.title)
                            .create());
        } else {
            // Clearing the title stops a recycled card from still showing the previous comment's
            // video.
            helper.setText(R.id.title, null);
        }
        ImageLoaderUtil.getInstance().loadImage(mContext, item.photo, (ImageView) helper.getView(R.id.avatar));
    }
}

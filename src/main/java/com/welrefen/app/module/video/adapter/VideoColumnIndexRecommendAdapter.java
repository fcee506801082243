/*
 * Binds VideoColumnIndexItemBean rows into item_video_column_index_recommend cards. Each card is
 * sized to three fifths of the display width, with 6dp margins on the first and last card. Tags
 * are split as in the column index list, and the count line combines totals and clicks through a
 * string format.
 */
package com.welrefen.app.module.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoColumnIndexItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class VideoColumnIndexRecommendAdapter extends BaseQuickAdapter<VideoColumnIndexItemBean, BaseViewHolder> {

    public VideoColumnIndexRecommendAdapter(List<VideoColumnIndexItemBean> data) {
        super(R.layout.item_video_column_index_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoColumnIndexItemBean item) {
        if (item != null) {
            // The cast means this adapter must be attached to a RecyclerView. The params object is
            // changed in place and set again below.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // Example: on a 1080px wide display the card is 1080 * 3 / 5 = 648px, and integer
            // division rounds down.
            layoutParams.width = DisplayUtil.getDisplayWidthPixels(mContext) * 3 / 5;
            // The top margin is always 6dp. The left margin is 6dp only at position 0, and the
            // right margin is 6dp only at mData.size() - 1. These are raw adapter positions, so a
            // header would shift which cards get the edge margins.
            layoutParams.setMargins(helper.getAdapterPosition() == 0 ? DisplayUtil.dip2px(mContext, 6f) : 0,
                    DisplayUtil.dip2px(mContext, 6f),
                    helper.getAdapterPosition() == mData.size() - 1 ? DisplayUtil.dip2px(mContext, 6f) : 0,
                    0);
            // Setting the params again makes the view request a new layout with the changed width
            // and margins.
            helper.itemView.setLayoutParams(layoutParams);

            // Same tag rules as the column index list: an empty tags string hides both labels, and
            // only the first two comma-separated values are shown.
            if (TextUtils.isEmpty(item.tags)) {
                helper.setGone(R.id.tag_one, false).setGone(R.id.tag_two, false);
            } else {
                String[] tags = item.tags.split(",");
                if (tags.length > 0) {
                    String tag = tags[0];
                    helper.setGone(R.id.tag_one, !TextUtils.isEmpty(tag));
                    helper.setText(R.id.tag_one, tag);
                } else {
                    helper.setGone(R.id.tag_one, false);
                }

                if (tags.length > 1) {
                    String tag = tags[1];
                    helper.setGone(R.id.tag_two, !TextUtils.isEmpty(tag));
                    helper.setText(R.id.tag_two, tag);
                } else {
                    helper.setGone(R.id.tag_two, false);
                }
            }


            helper.setText(R.id.name, item.title)
                    .setText(R.id.content, item.slogan)
                    .setText(R.id.count, mContext.getString(R.string.video_column_index_count_format,
                            item.totals, item.clicks));
            ImageView imageView = helper.getView(R.id.image);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(item.category_logo).imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        }
    }
}

/*
 * Binds VideoColumnIndexItemBean rows into item_video_column_index_list views: title, slogan,
 * totals and clicks text, and a category logo image. Up to two tag labels are taken from the
 * comma-separated tags string.
 */
package com.welrefen.app.module.video.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.video.VideoColumnIndexItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class VideoColumnIndexAdapter extends BaseQuickAdapter<VideoColumnIndexItemBean, BaseViewHolder> {
    public VideoColumnIndexAdapter(List<VideoColumnIndexItemBean> data) {
        super(R.layout.item_video_column_index_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoColumnIndexItemBean item) {
        if (item != null) {
            helper.setText(R.id.name, item.title)
                    .setText(R.id.content, item.slogan)
                    .setText(R.id.video_count, item.totals)
                    .setText(R.id.play_count, item.clicks);

            ImageView imageView = helper.getView(R.id.image);
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(item.category_logo).imgView(imageView).build();
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

            // In BaseViewHolder, setGone(id, false) hides a view and setGone(id, true) shows it.
            // So an empty or null tags string hides both labels.
            if (TextUtils.isEmpty(item.tags)) {
                helper.setGone(R.id.tag_one, false).setGone(R.id.tag_two, false);
            } else {
                // split drops trailing empty strings. "a," gives one element, so tag_two is
                // hidden. ",b" gives an empty first tag, which is hidden, and "b" in tag_two. ","
                // gives an empty array, which the else branches handle. Tags after the second are
                // ignored.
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
        }
    }
}

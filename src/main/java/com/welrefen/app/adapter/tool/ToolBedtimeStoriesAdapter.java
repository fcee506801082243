/*
 * Lists bedtime story albums, and each row shows a title, a short introduction, a play count, a
 * child-item count and a cover picture. The two counts are formatted with string resources, and
 * the picture is loaded through the shared image loader.
 */
package com.welrefen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.BedtimeItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class ToolBedtimeStoriesAdapter extends BaseQuickAdapter<BedtimeItemBean, BaseViewHolder> {

    public ToolBedtimeStoriesAdapter(List<BedtimeItemBean> data) {
        super(R.layout.adapter_tool_bedtime_story_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BedtimeItemBean item) {
        // The click field fills the play-count format and child_num fills the item-count format;
        // both are passed as format arguments rather than set as raw text.
        helper.setText(R.id.title, item.title)
                .setText(R.id.sub_title, item.introduce)
                .setText(R.id.play_count, mContext.getString(R.string.play_count_format, item.click))
                .setText(R.id.count, mContext.getString(R.string.play_list_count_item_format, item.child_num));
        ImageView view = helper.getView(R.id.image);
        // The cover picture is requested with no placeholder or error drawable set.
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.picture).imgView(view).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

    }


}

/*
 * Binds information articles to rows that show a title, a formatted read count and a thumbnail
 * loaded through the app image loader. When loading the thumbnail fails, a default drawable is
 * shown instead.
 */
package com.welrefen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolInfoListDetail;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class InformationCategoryAdapter extends BaseQuickAdapter<ToolInfoListDetail, BaseViewHolder> {

    public InformationCategoryAdapter(List<ToolInfoListDetail> list) {
        super(R.layout.adapter_tool_info_cate_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolInfoListDetail item) {
        helper.setText(R.id.title, item.title);
        // A null views value is shown as "0", so the read-count format always receives an
        // argument.
        if (null == item.views) {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, "0"));
        } else {
            helper.setText(R.id.read_count, mContext.getString(R.string.read_count_format, item.views));
        }

        ImageView view = helper.getView(R.id.image);
        // A new loader request is built on every bind for this row's image view; errorHolder is
        // the drawable used when the URL fails to load.
        ImageLoader imageLoader = new ImageLoader.Builder().url(item.thumb).errorHolder(R.drawable.tool_info_loading_def).imgView(view).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

    }

}

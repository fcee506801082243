/*
 * Lists tool home categories, and each cell shows the category name and an icon loaded from its
 * URL. A fixed placeholder drawable is shown while the icon loads.
 */
package com.welrefen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolHomeCategoryDetail;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class ToolHomeListAdapter extends BaseQuickAdapter<ToolHomeCategoryDetail, BaseViewHolder> {

    public ToolHomeListAdapter(List<ToolHomeCategoryDetail> list) {
        super(R.layout.adapter_tool_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolHomeCategoryDetail item) {
        helper.setText(R.id.tool_text, item.catname);
        ImageView view = helper.getView(R.id.tool_image);
        // The placeholder fills the cell until the request finishes, so a recycled cell does not
        // briefly show another category's icon.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .placeHolder(R.drawable.tool_ic_info_home_index)
                .url(item.icon)
                .imgView(view).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

    }


}

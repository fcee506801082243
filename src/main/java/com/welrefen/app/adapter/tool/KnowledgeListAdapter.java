/*
 * Binds knowledge articles to rows showing a title, an intro and a thumbnail. The title and intro
 * both pass through RegularUtil.formatHtml before display. The thumbnail URL is converted by
 * OssThumbUtil.getMicroUrl before it is handed to the image loader.
 */
package com.welrefen.app.adapter.tool;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

public class KnowledgeListAdapter extends BaseQuickAdapter<ToolKnowledgeItemBean, BaseViewHolder> {

    public KnowledgeListAdapter(List<ToolKnowledgeItemBean> list) {
        super(R.layout.adapter_knowledge_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolKnowledgeItemBean item) {
        // Title and intro go through the same formatting step, so both text views receive the
        // formatter's output rather than the raw server strings.
        helper.setText(R.id.txt_title, RegularUtil.formatHtml(item.title));
        helper.setText(R.id.txt_content, RegularUtil.formatHtml(item.intro));
        ImageView view = helper.getView(R.id.image_thumb);
        // Unlike some sibling adapters, this request sets no placeholder or error drawable.
        ImageLoader imageLoader = new ImageLoader.Builder().url(OssThumbUtil.getMicroUrl(item.thumb)).imgView(view).build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

    }


}

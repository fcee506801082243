/*
 * Renders each category row in the left-hand list: the title, a small thumbnail loaded through
 * OssThumbUtil.getMicroUrl with 4 dp rounded corners, and a selection marker. The marker and the
 * text colour follow the bean's isSelect flag, which the index activity changes in selectCate
 * before it calls notifyDataSetChanged.
 */
package com.welrefen.app.module.tool.knowledge.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 百科大全索引页-左侧列表适配器
 */
public class KnowledgeIndexCateAdapter extends BaseQuickAdapter<ToolKnowledgeIndexItemBean, BaseViewHolder> {

    public KnowledgeIndexCateAdapter(List<ToolKnowledgeIndexItemBean> data) {
        super(R.layout.adapter_knowledge_left_list_item,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ToolKnowledgeIndexItemBean bean) {
        TextView mText = helper.getView(R.id.text);
        helper.setText(R.id.text,bean.title);
        ImageView mIcon = helper.getView(R.id.img_icon);

        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(OssThumbUtil.getMicroUrl(bean.thumb))
                .imgView(mIcon)
                .build();
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 4));

        // Both branches set the marker and the colour, because recycled rows would otherwise keep
        // the last row's selected look.
        if (bean.isSelect) {
            helper.setVisible(R.id.view_sel, true);
            mText.setTextColor(Constants.COLOR_THEME);
        } else {
            helper.setVisible(R.id.view_sel, false);
            mText.setTextColor(Constants.COLOR_BLACK);
        }
    }
}

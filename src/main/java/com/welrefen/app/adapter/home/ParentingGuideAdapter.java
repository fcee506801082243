/*
 * Shows parenting guide navigation entries, putting each entry's title into txt_type_name and its
 * introduction into txt_content.
 */
package com.welrefen.app.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ParentingGuideBean;

import java.util.List;

public class ParentingGuideAdapter extends BaseQuickAdapter<ParentingGuideBean.NavListBean,BaseViewHolder> {
    public ParentingGuideAdapter(List<ParentingGuideBean.NavListBean> data) {
        super(R.layout.adapter_parentingguide_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentingGuideBean.NavListBean item) {
        helper.setText(R.id.txt_type_name,item.getTitle());
        // Both fields are set on every bind, so recycled rows never show text left over from
        // another entry.
        helper.setText(R.id.txt_content,item.getIntroduction());
    }
}

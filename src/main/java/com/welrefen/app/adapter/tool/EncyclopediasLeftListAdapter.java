/*
 * Binds the category list on the left of the encyclopedia screen: each row shows a category name
 * and is styled as selected or not from the bean's select flag.
 */
package com.welrefen.app.adapter.tool;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.EncyclopediasBean;

import java.util.List;

/**
 * 百科左边列表数据适配器
 */
public class EncyclopediasLeftListAdapter extends BaseQuickAdapter<EncyclopediasBean.ListBean, BaseViewHolder> {

    /**
     * 构造方法
     *
     * @param data 适配的引入对象类
     */
    public EncyclopediasLeftListAdapter(List<EncyclopediasBean.ListBean> data) {
        super(R.layout.adapter_encyclopedias_left_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EncyclopediasBean.ListBean item) {
        TextView tv_text = (TextView) helper.getView(R.id.text);

        helper.setText(R.id.text, item.getCat_name());

        // Both branches set the background and text colour, because a recycled row may still be
        // styled for the other state; selected rows get the highlight drawable and white text,
        // others no background and black text.
        if (item.isSelect()) {
            tv_text.setBackgroundResource(R.drawable.bg_encyclopedias_left_select);
            tv_text.setTextColor(tv_text.getResources().getColor(R.color.white));
        } else {
            tv_text.setBackgroundDrawable(null);
            tv_text.setTextColor(tv_text.getResources().getColor(R.color.text_black));
        }
    }
}

/*
 * Binds category names for a side list in which an entry can be marked selected. A selected entry
 * shows its indicator line, uses text size 15 instead of 14 with fake bold, and gets a white
 * background. Other entries keep the line invisible but still laid out, and have a transparent
 * background.
 */
package com.welrefen.app.module.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.product.ProductCateItemBean;

import java.util.List;

public class ShopCateIndexCateAdapter extends BaseQuickAdapter<ProductCateItemBean, BaseViewHolder> {

    public ShopCateIndexCateAdapter(List<ProductCateItemBean> data) {
        super(R.layout.item_shop_cate_index_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCateItemBean item) {
        TextView textView = helper.getView(R.id.text);
        helper.setText(R.id.text, item.categoryName);
        helper.setVisible(R.id.line, item.isSelect);
        textView.setTextSize(item.isSelect ? 15 : 14);
        textView.getPaint().setFakeBoldText(item.isSelect);
        helper.itemView.setBackgroundResource(item.isSelect ? android.R.color.white : android.R.color.transparent);
    }

}

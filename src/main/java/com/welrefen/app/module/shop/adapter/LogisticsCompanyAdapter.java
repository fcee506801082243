/*
 * Binds each logistics company entry to the item_logistics_company row, putting only its company
 * name into the title view; the list given to the constructor becomes the adapter's data.
 */
package com.welrefen.app.module.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.order.LogisticsCompanyItemBean;

import java.util.List;

public class LogisticsCompanyAdapter extends BaseQuickAdapter<LogisticsCompanyItemBean, BaseViewHolder> {

    public LogisticsCompanyAdapter(List<LogisticsCompanyItemBean> data) {
        super(R.layout.item_logistics_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsCompanyItemBean item) {
        helper.setText(R.id.title, item.companyName);
    }
}

/*
 * Draws the rows of the tracking timeline. The first data row, right after any header, is styled
 * as the current step with a red dot, a shadow and theme colours; later rows get a gray dot and
 * gray text, and the connecting lines are hidden at either end.
 */
package com.welrefen.app.module.integral.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.integral.logistic.LogisticInfoItemBean;

import java.util.List;

/**
 * 商城模块：时间轴列表适配器
 */

public class OrderLogisticInfoAdapter extends BaseQuickAdapter<LogisticInfoItemBean, BaseViewHolder> {

    public OrderLogisticInfoAdapter(List<LogisticInfoItemBean> data) {
        super(R.layout.item_integral_order_logistic_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticInfoItemBean item) {
        //  根据是否是最新一条，设置样式
        int headerCount = getHeaderLayoutCount();
        boolean isCurrent = helper.getAdapterPosition() == headerCount;
        // The top line is hidden on the first data row and the bottom line on the last. With one
        // header and three rows, positions 1 to 3 map to indices 0 to 2; index 2 equals size - 1,
        // so it gets no bottom line.
        helper.setGone(R.id.line_top, !isCurrent)
                .setGone(R.id.line_bottom, helper.getAdapterPosition() - headerCount != mData.size() - 1)
                .setImageResource(R.id.image, isCurrent ? R.drawable.bg_user_integral_order_point_red : R.drawable.bg_user_integral_order_point_gray)
                .setGone(R.id.shadow, isCurrent)
                .setText(R.id.title, item.title)
                .setText(R.id.content, item.time)
                .setTextColor(R.id.title, isCurrent ? Constants.COLOR_THEME : Constants.COLOR_BLACK_GRAY)
                .setTextColor(R.id.content, isCurrent ? Constants.COLOR_THEME : Constants.COLOR_BLACK_GRAY);
    }
}

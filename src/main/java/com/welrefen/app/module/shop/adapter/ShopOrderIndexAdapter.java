/*
 * Fills each row of the reservation-order list with shop, arrival time, adviser, remark, code and
 * a status label. Only the "see more" view reports taps, through child clicks.
 */
package com.welrefen.app.module.shop.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.order.ShopPreOrderItemBean;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class ShopOrderIndexAdapter extends BaseQuickAdapter<ShopPreOrderItemBean, BaseViewHolder> {

  public ShopOrderIndexAdapter(List<ShopPreOrderItemBean> data) {
    super(R.layout.item_shop_order_index, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ShopPreOrderItemBean item) {
    helper.setText(R.id.store_name, item.shopName)
            .setText(R.id.order_time, TimeUtils.getTime(item.arriveTime * 1000L, TimeUtils.DATE_FORMAT_HOUR))
            .setText(R.id.order_adviser, item.saleNickname)
            .setText(R.id.order_remark, TextUtils.isEmpty(item.remark) ? mContext.getString(R.string.empty_text) : item.remark)
            .setText(R.id.order_sn, item.reservationCode)
            .setText(R.id.order_state, getOrderStateText(item.status))
            .addOnClickListener(R.id.see_more);
  }

  /**
   * Maps status codes 0 through 5 to their label strings. Any other code yields an empty label.
   */
  private String getOrderStateText(int status) {
    String text = "";
    switch (status) {
      case 0:
        text = mContext.getString(R.string.shop_product_detail_order);
        break;
      case 1:
        text = mContext.getString(R.string.shop_product_detail_wait);
        break;
      case 2:
        text = mContext.getString(R.string.shop_product_detail_confirm);
        break;
      case 3:
        text = mContext.getString(R.string.shop_product_detail_complete);
        break;
      case 4:
        text = mContext.getString(R.string.shop_product_detail_close);
        break;
      case 5:
        text = mContext.getString(R.string.shop_product_detail_cancel);
        break;
    }
    return text;
  }
}

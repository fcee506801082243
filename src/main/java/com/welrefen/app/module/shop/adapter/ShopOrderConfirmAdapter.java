/*
 * Fills each line of the order-confirmation goods list: name, SKU, quantity with plus and minus
 * buttons, price and a rounded thumbnail. The buttons are only registered as child clicks here, so
 * the screen's child-click handler must change num and rebind the row.
 */
package com.welrefen.app.module.shop.adapter;

import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class ShopOrderConfirmAdapter extends BaseQuickAdapter<ShopOrderProductItemBean, BaseViewHolder> {

  public ShopOrderConfirmAdapter(List<ShopOrderProductItemBean> data) {
    super(R.layout.item_shop_order_confirm_goods_list, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ShopOrderProductItemBean item) {
    ImageButton skuAdd = helper.getView(R.id.sku_add);
    ImageButton skuReduce = helper.getView(R.id.sku_reduce);
    // Plus is enabled only while num is below stock, and minus only while num is above 1. For
    // example, num 1 with stock 5 enables plus and disables minus.
    skuAdd.setEnabled(item.num < item.stock);
    skuReduce.setEnabled(item.num > 1);
    helper.setText(R.id.goods_name, item.goodsName)
            .setText(R.id.goods_sku, item.skuName)
            .setText(R.id.sku_count_input, String.valueOf(item.num > item.stock ? item.stock : item.num))
            .addOnClickListener(R.id.sku_add)
            .addOnClickListener(R.id.sku_reduce)
            .setText(R.id.price, new SpanUtils()
                    .append(mContext.getString(R.string.money_unit)).setFontSize(12, true)
                    .append(TextUtils.isEmpty(item.money) ? "0.00" : item.money).setFontSize(16, true)
                    .create());
    ImageLoader imageLoader = new ImageLoader.Builder()
        .url(OssThumbUtil.getSmallUrl(item.thumb))
        .imgView((ImageView) helper.getView(R.id.goods_image))
        .build();
    ImageLoaderUtil.getInstance().loadRoundedImage(mContext, imageLoader, DisplayUtil.dip2px(mContext, 3));
  }
}

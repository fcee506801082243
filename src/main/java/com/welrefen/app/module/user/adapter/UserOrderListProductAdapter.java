/*
 * Binds the products nested inside one order card. View type 0 uses the single-product layout and
 * fills in full details along with an after-sales button. View type 1 uses the multi-product
 * layout and only loads the thumbnail. The types come from CommonMultiItemBean values built by the
 * order list adapter, which uses type 1 only when a card holds more than one product.
 */
package com.welrefen.app.module.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.common.CommonMultiItemBean;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class UserOrderListProductAdapter extends
        BaseMultiItemQuickAdapter<CommonMultiItemBean<ShopOrderProductItemBean>, BaseViewHolder> {

    public UserOrderListProductAdapter(List<CommonMultiItemBean<ShopOrderProductItemBean>> data) {
        super(data);
        // Only types 0 and 1 are registered, so each item must carry one of these values for a
        // layout to be found.
        addItemType(0, R.layout.item_user_order_product_single_list);
        addItemType(1, R.layout.item_user_order_product_multi_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMultiItemBean<ShopOrderProductItemBean> item) {
        ShopOrderProductItemBean itemBean = item.data;
        // A wrapper with null data binds nothing, and the view keeps whatever it already shows.
        if (itemBean != null) {
            ImageLoader loader = new ImageLoader.Builder().imgView((ImageView) helper.getView(R.id.image)).url(itemBean.thumb).build();
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
            // Type 1 items skip everything below, so they get no text, no price and no click
            // registration for the service button.
            if (helper.getItemViewType() == 0) {
                helper.setGone(R.id.service_btn, itemBean.serviceStatus != -4 && itemBean.serviceStatus != -1)
                        .setText(R.id.title, itemBean.goodsName)
                        .setText(R.id.sku_name, itemBean.skuName)
                        .addOnClickListener(R.id.service_btn)
                        .setText(R.id.sku_count, mContext.getString(R.string.user_order_goods_count_format,
                                itemBean.num))
                        .setText(R.id.price, new SpanUtils()
                                .append(mContext.getString(R.string.money_unit_with_space))
                                .setFontSize(12, true)
                                .append(TextUtils.isEmpty(itemBean.money) ? "0.00" : itemBean.money)
                                .create())
                        .setText(R.id.original_price, new SpanUtils()
                                .append(mContext.getString(R.string.money_format, TextUtils.isEmpty(itemBean.marketPrice) ? "0.00" : itemBean.marketPrice))
                                .setStrikethrough()
                                .create());
                // This runs after the first setGone and overrides it: an order with orderStatus 0
                // never shows the service button, whatever its serviceStatus.
                if (itemBean.orderStatus == 0) {
                    helper.setGone(R.id.service_btn, false);
                }
                // The label is still set while the button is hidden. Statuses not listed here set
                // no text, so the view keeps its current label.
                switch (itemBean.serviceStatus) {
                    case 1:
                    case 3:
                    case 4:
                        helper.setText(R.id.service_btn, R.string.customer_service_in_progress);
                        break;
                    case 2:
                        helper.setText(R.id.service_btn, R.string.customer_service_sale_through);
                        break;
                    case 5:
                        helper.setText(R.id.service_btn, R.string.customer_service_complete);
                        break;
                    case -2:
                    case -3:
                    case 0:
                        helper.setText(R.id.service_btn, R.string.apply_customer_service);
                        break;
                }
            }
        }
    }
}

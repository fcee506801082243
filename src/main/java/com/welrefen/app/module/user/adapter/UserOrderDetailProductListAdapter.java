/*
 * Binds one product row of an order detail list: title, SKU, count, a price made of a currency
 * unit plus the amount, a struck-through market price, a thumbnail with 3 dp rounded corners, and
 * an after-sales button whose label follows serviceStatus. Clicks on that button are registered as
 * child clicks, so the hosting screen receives them through the adapter's child-click listener
 * together with the row position.
 */
package com.welrefen.app.module.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.order.ShopOrderProductItemBean;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

public class UserOrderDetailProductListAdapter extends
        BaseQuickAdapter<ShopOrderProductItemBean, BaseViewHolder> {

    public UserOrderDetailProductListAdapter(List<ShopOrderProductItemBean> data) {
        super(R.layout.item_user_order_detail_product_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderProductItemBean item) {
        // setGone shows the view when its condition is true, so the service button is hidden only
        // for serviceStatus -4 and -1, and every other value keeps it visible. Empty money or
        // marketPrice strings fall back to 0.00.
        helper.setGone(R.id.service_btn, item.serviceStatus != -4 && item.serviceStatus != -1)
                .addOnClickListener(R.id.service_btn)
                .setText(R.id.title, item.goodsName)
                .setText(R.id.sku_name, item.skuName)
                .setText(R.id.sku_count, mContext.getString(R.string.user_order_goods_count_format,
                        item.num))
                .setText(R.id.price, new SpanUtils()
                        .append(mContext.getString(R.string.money_unit_with_space))
                        .setFontSize(12, true)
                        .append(TextUtils.isEmpty(item.money) ? "0.00" : item.money)
                        .create())
                .setText(R.id.original_price, new SpanUtils()
                        .append(mContext.getString(R.string.money_format, TextUtils.isEmpty(item.marketPrice) ? "0.00" : item.marketPrice))
                        .setStrikethrough()
                        .create());
        ImageLoader loader = new ImageLoader.Builder().imgView((ImageView) helper.getView(R.id.image)).url(item.thumb).build();
        // The 3 dp corner radius is converted to pixels for the current screen before the image
        // loads.
        ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));

        // Statuses 1, 3 and 4 all get the in-progress label. A status not listed here sets no
        // text, so the button keeps the label the view already has, which for a reused holder is
        // the one from an earlier row.
        switch (item.serviceStatus) {
            case 1:
                helper.setText(R.id.service_btn, R.string.customer_service_in_progress);
                break;
            case 2:
                helper.setText(R.id.service_btn, R.string.customer_service_sale_through);
                break;
            case 3:
                helper.setText(R.id.service_btn, R.string.customer_service_in_progress);
                break;
            case 4:
                helper.setText(R.id.service_btn, R.string.customer_service_in_progress);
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

/*
 * Binds the integral order list with two row layouts picked by item type, 1 for products and 2 for
 * coupons. Both row types load a thumbnail, then fill in the title, state and order number.
 * Product rows also show a creation time with a source suffix and status-dependent buttons, whose
 * taps go to the adapter's item-child click listener. Coupon rows show a validity period and state
 * computed from expiryTime.
 */
package com.welrefen.app.module.integral.mall.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.integral.order.IntegralOrderItemBean;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

/**
 * 商城模块：积分订单列表适配器
 */

public class IntegralOrderListAdapter extends BaseMultiItemQuickAdapter<IntegralOrderItemBean, BaseViewHolder> {

    public IntegralOrderListAdapter(List<IntegralOrderItemBean> data) {
        super(data);
        // Only types 1 and 2 have a registered layout.
        addItemType(1, R.layout.item_integral_order_list_product);
        addItemType(2, R.layout.item_integral_order_list_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralOrderItemBean item) {
        if (item != null) {
            //  设置产品图片
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(OssThumbUtil.getMicroUrl(item.smallPicture))
                    .imgView(helper.getView(R.id.image))
                    .build();
            // This runs before the type switch, so both row layouts need a view with the id image.
            ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);

            switch (helper.getItemViewType()) {
                case 1:
                    // Status 1 means awaiting delivery, 2 shipped, 3 expired and 4 completed; any
                    // other value shows the "other" label. Status 1 shows the address hint and
                    // button, status 2 the confirm and logistics buttons, and status 4 only
                    // logistics. createTime is in seconds, and the 1000L literal makes the
                    // multiplication long, since an int would overflow for values above 2,147,483
                    // seconds.
                    helper.setText(R.id.title, item.name)
                            .setText(R.id.state_name, item.status == 1 ? R.string.integral_order_pending_delivery
                                    : item.status == 2 ? R.string.integral_order_already_shipped
                                    : item.status == 3 ? R.string.integral_order_expired
                                    : item.status == 4 ? R.string.integral_order_already_completed
                                    : R.string.integral_order_already_other)
                            .setText(R.id.order_sn, mContext.getString(R.string.integral_order_sn, item.id))
                            .setText(R.id.add_time, TimeUtils.getTime(item.createTime * 1000L) +
                                    mContext.getString(item.source == 1 ? R.string.integral_order_add_time_exchange : R.string.integral_order_add_time_prize))
                            .setGone(R.id.receiver_info_hint, item.status == 1)
                            .setGone(R.id.add_address_btn, item.status == 1)
                            .setGone(R.id.confirm_btn, item.status == 2)
                            .setGone(R.id.logistic_btn, item.status == 2 || item.status == 4)
                            .addOnClickListener(R.id.add_address_btn)
                            .addOnClickListener(R.id.confirm_btn)
                            .addOnClickListener(R.id.logistic_btn);
                    //  根据状态设置item背景颜色
                    helper.itemView.setBackgroundColor(item.status == 3 || item.status == 4 ? Color.rgb(236, 236, 236) : Color.WHITE);
                    break;
                case 2:
                    // An expiryTime of 0 means the coupon never expires. Otherwise the seconds are
                    // turned into milliseconds and compared with now, so a past expiry gives the
                    // expired label, the gray background and a formatted expiry date.
                    boolean isValid = item.expiryTime == 0 || item.expiryTime * 1000L > System.currentTimeMillis();
                    helper.setText(R.id.title, item.name)
                            .setText(R.id.state_name, isValid ? R.string.integral_order_to_be_used : R.string.integral_order_expired)
                            .setText(R.id.order_sn, mContext.getString(R.string.integral_order_sn, item.id))
                            .setText(R.id.add_time, mContext.getString(R.string.integral_order_period_of_validity_format,
                                    item.expiryTime == 0 ? mContext.getString(R.string.coupon_always_valid) : TimeUtils.getTime(item.expiryTime * 1000L, TimeUtils.DATE_FORMAT_DATE)));
                    //  根据状态设置item背景颜色
                    helper.itemView.setBackgroundColor(isValid ? Color.WHITE : Color.rgb(236, 236, 236));
                    break;
            }
        }
    }

}

/*
 * Renders coupon rows with one layout per view type, registered as 0 for not-used, 2 for expired
 * and 1 for already-used. The type icon and name, the description, the date range and the price
 * block all come from the coupon's fields. The shape of the price block depends on couponType.
 * Only rows of view type 0 register the use button as a click target.
 */
package com.welrefen.app.module.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class UserCouponAdapter extends BaseMultiItemQuickAdapter<CouponItemBean, BaseViewHolder> {

    /**
     * A large gift icon, loaded and bounded on the first bind of a non-null item and reused by
     * every later row.
     */
    private Drawable giftDrawable;

    public UserCouponAdapter(List<CouponItemBean> data) {
        super(data);
        addItemType(0, R.layout.item_user_coupon_list_not_used);
        addItemType(2, R.layout.item_user_coupon_list_expire);
        addItemType(1, R.layout.item_user_coupon_list_already_used);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItemBean item) {
        if (item != null) {
            int iconId;
            // couponType picks the small icon: 0 and 1 each have their own, and every other value,
            // including 2, gets the gift icon.
            if (item.couponType == 0) {
                iconId = R.drawable.ic_user_coupon_type_subtraction;
            } else if (item.couponType == 1) {
                iconId = R.drawable.ic_user_coupon_type_cash;
            } else {
                iconId = R.drawable.ic_user_coupon_type_gift;
            }
            // The type name is the icon, an 8 dp gap, and then the coupon name, or an empty string
            // when the name is null or empty.
            CharSequence typeName = new SpanUtils()
                    .appendImage(iconId, 2)
                    .appendSpace(DisplayUtil.dip2px(mContext, 8))
                    .append(TextUtils.isEmpty(item.couponName) ? "" : item.couponName)
                    .create();

            helper.setText(R.id.coupon_type_name, typeName)
                    .setText(R.id.coupon_intro, item.couponDescription)
                    .setText(R.id.time_display, mContext.getString(R.string.coupon_end_time_format2, TimeUtils.getTime(item.beginTime, TimeUtils.DATE_FORMAT_DATE_POINT),
                            TimeUtils.getTime(item.expireTime, TimeUtils.DATE_FORMAT_DATE_POINT)));

            SpanUtils spanUtils = new SpanUtils();
            TextView priceText = helper.getView(R.id.price);
            if (giftDrawable == null) {
                giftDrawable = mContext.getResources().getDrawable(R.drawable.ic_user_coupon_type_gift_big);
                giftDrawable.setBounds(0, 0, giftDrawable.getIntrinsicWidth(), giftDrawable.getIntrinsicHeight());
            }
            // Types 0 and 1 build a white currency sign, then a bold value of size 32 on its own
            // line ("0" when the value is empty), then a threshold or discount line from
            // orderLimitValue. Type 2 puts the big gift icon above the product name. Any other
            // type leaves the price text empty.
            switch (item.couponType) {
                case 0:
                    spanUtils.append("¥").setForegroundColor(Color.WHITE)
                            .appendSpace(4)
                            .appendLine(TextUtils.isEmpty(item.couponValue) ? "0" : item.couponValue).setBold().setFontSize(32, true).setForegroundColor(Color.WHITE)
                            .append(mContext.getString(R.string.coupon_threshold_format, item.orderLimitValue));
                    // The drawables are cleared for money coupons because holders are reused, and
                    // an earlier gift row may have set the big icon.
                    priceText.setCompoundDrawables(null, null, null, null);
                    break;
                case 1:
                    spanUtils.append("¥").setForegroundColor(Color.WHITE)
                            .appendSpace(4)
                            .appendLine(TextUtils.isEmpty(item.couponValue) ? "0" : item.couponValue).setBold().setFontSize(32, true).setForegroundColor(Color.WHITE)
                            .append(mContext.getString(R.string.coupon_discount_format, item.orderLimitValue, item.couponValue));
                    priceText.setCompoundDrawables(null, null, null, null);
                    break;
                case 2:
                    priceText.setCompoundDrawables(null, giftDrawable, null, null);
                    spanUtils.append(TextUtils.isEmpty(item.productName) ? "" : item.productName);
                    break;
            }
            helper.setText(R.id.price, spanUtils.create());

            // Only rows of view type 0 register use_btn as a child-click target, so taps on it in
            // other layouts reach no child-click listener.
            if (helper.getItemViewType() == 0) {
                helper.addOnClickListener(R.id.use_btn);
            }
        }
    }
}

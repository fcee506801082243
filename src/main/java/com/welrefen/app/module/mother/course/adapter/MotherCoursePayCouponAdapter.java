/*
 * Binds each coupon row in a payment coupon list: a type icon before the name, the description, a
 * validity line, a price area whose content depends on the coupon type, and a checkbox that is
 * ticked when the row's couponId equals the stored selection. The selected id lives in checkId,
 * which the caller sets and reads. setCheckId does not refresh any rows, so a new selection shows
 * only once rows are bound again, for example after the caller notifies the adapter. The large
 * gift drawable is loaded on the first bind and reused for every later row.
 */
package com.welrefen.app.module.mother.course.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class MotherCoursePayCouponAdapter extends BaseQuickAdapter<CouponItemBean, BaseViewHolder> {

    /**
     * Id of the selected coupon; null or empty means no row is ticked.
     */
    private String checkId;
    /**
     * Cached with bounds already set, because setCompoundDrawables draws nothing for a drawable
     * whose bounds are empty.
     */
    private Drawable giftBigDrawable;

    public MotherCoursePayCouponAdapter(List<CouponItemBean> data) {
        super(R.layout.item_mother_course_pay_coupon, data);
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckId() {
        return checkId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItemBean item) {
        // Icon choice: type 0 gets the subtraction icon, 1 the cash icon, and any other value the
        // gift icon. Validity line: type 1 shows begin and expire dates; other types show the days
        // format when afterDays is above zero (for example 7 gives the 7-day text), otherwise the
        // always-valid string.
        if (item != null) {
            helper.setText(R.id.coupon_type_name, new SpanUtils()
                    .appendImage(item.couponType == 0 ? R.drawable.ic_user_coupon_type_subtraction : item.couponType == 1 ? R.drawable.ic_user_coupon_type_cash : R.drawable.ic_user_coupon_type_gift, 2)
                    .appendSpace(DisplayUtil.dip2px(mContext, 8))
                    .append(TextUtils.isEmpty(item.couponName) ? "" : item.couponName)
                    .create())
                    .setText(R.id.coupon_intro, item.couponDescription)
                    .setText(R.id.time_display, item.couponType == 1 ? mContext.getString(R.string.coupon_end_time_format2, TimeUtils.getTime(item.beginTime, TimeUtils.DATE_FORMAT_DATE_POINT), TimeUtils.getTime(item.expireTime, TimeUtils.DATE_FORMAT_DATE_POINT)) : item.afterDays > 0 ? mContext.getString(R.string.coupon_end_time_valid_format, item.afterDays) : mContext.getString(R.string.coupon_always_valid));

            SpanUtils spanUtils = new SpanUtils();
            TextView price = helper.getView(R.id.price);
            // Only the first bind loads the drawable; bounds are set to its intrinsic size so it
            // can be used as a compound drawable.
            if (giftBigDrawable == null) {
                giftBigDrawable = mContext.getResources().getDrawable(R.drawable.ic_user_coupon_type_gift_big);
                giftBigDrawable.setBounds(0, 0, giftBigDrawable.getIntrinsicWidth(), giftBigDrawable.getIntrinsicHeight());
            }
            // Types 0 and 1 build the same text: a white "¥", a 4-unit space, the value on its own
            // bold white line scaled to 32, then the threshold line. Type 2 shows the product name
            // under the gift drawable. For any other type no case runs, so the price text is empty
            // and the compound drawables are left as they are.
            switch (item.couponType) {
                case 0:
                    spanUtils.append("¥").setForegroundColor(Color.WHITE).appendSpace(4)
                            .appendLine(item.couponValue).setBold().setFontSize(32, true).setForegroundColor(Color.WHITE)
                            .append(mContext.getString(R.string.coupon_threshold_format, item.orderLimitValue));
                    // Clears the gift drawable that a recycled view may still hold from a type 2
                    // row.
                    price.setCompoundDrawables(null, null, null, null);
                    break;
                case 1:
                    spanUtils.append("¥").setForegroundColor(Color.WHITE).appendSpace(4)
                            .appendLine(item.couponValue).setBold().setFontSize(32, true).setForegroundColor(Color.WHITE)
                            .append(mContext.getString(R.string.coupon_threshold_format, item.orderLimitValue));
                    price.setCompoundDrawables(null, null, null, null);
                    break;
                case 2:
                    price.setCompoundDrawables(null, giftBigDrawable, null, null);
                    spanUtils.append(TextUtils.isEmpty(item.productName) ? "" : item.productName);
                    break;
            }

            helper.setText(R.id.price, spanUtils.create());

            CheckBox checkBox = helper.getView(R.id.check_box);
            // Ticked only when checkId is non-empty and equals the coupon's id. Every other row is
            // set to unchecked so that recycled views do not keep an old tick.
            if (!TextUtils.isEmpty(checkId) && checkId.equals(item.couponId)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

}

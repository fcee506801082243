/*
 * Binds each view field of UserOrderServiceApplyActivity to its layout view by id, and clears
 * those fields on unbind. The two-argument constructor first lets the toolbar base binding bind
 * its own views, then looks up every field declared here. unbind reverses this, nulling these
 * fields before the base class clears its part. Each binding object serves one target and can be
 * unbound only once.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;
import com.welrefen.app.view.ScrollGridView;

/**
 * 申请售后 （退款）
 */

public class UserOrderServiceApplyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Held only until unbind; a null value afterwards marks the binding as cleared.
     */
    private UserOrderServiceApplyActivity target;

    @UiThread
    public UserOrderServiceApplyActivity_ViewBinding(UserOrderServiceApplyActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserOrderServiceApplyActivity_ViewBinding(UserOrderServiceApplyActivity target, View source) {
        // The base bindings are set up before this class's fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has another view type, and the
        // quoted field name appears in that failure message.
        target.mApplyType = Utils.findRequiredViewAsType(source, R.id.apply_type, "field 'mApplyType'", TextView.class);
        target.mRefundGoods = Utils.findRequiredViewAsType(source, R.id.refund_goods, "field 'mRefundGoods'", RadioButton.class);
        target.mExchangeGoods = Utils.findRequiredViewAsType(source, R.id.exchange_goods, "field 'mExchangeGoods'", RadioButton.class);
        target.mApplyTypeGroup = Utils.findRequiredViewAsType(source, R.id.apply_type_group, "field 'mApplyTypeGroup'", RadioGroup.class);
        target.mApplyTypeLayout = Utils.findRequiredViewAsType(source, R.id.apply_type_layout, "field 'mApplyTypeLayout'", ConstraintLayout.class);
        target.mGoodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImage'", ImageView.class);
        // The id price goes to mGoodsPrice, which setServicePreInfo fills with the sale price.
        target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mGoodsPrice'", TextView.class);
        target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", TextView.class);
        target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsName'", TextView.class);
        target.mSkuName = Utils.findRequiredViewAsType(source, R.id.sku_name, "field 'mSkuName'", TextView.class);
        target.mSkuCount = Utils.findRequiredViewAsType(source, R.id.sku_count, "field 'mSkuCount'", TextView.class);
        target.mGoodsInfoLayout = Utils.findRequiredViewAsType(source, R.id.goods_info_layout, "field 'mGoodsInfoLayout'", ConstraintLayout.class);
        target.mApplyCount = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'mApplyCount'", EditText.class);
        target.mContract = Utils.findRequiredViewAsType(source, R.id.contract, "field 'mContract'", EditText.class);
        target.mApplyMoney = Utils.findRequiredViewAsType(source, R.id.apply_money, "field 'mApplyMoney'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", EditText.class);
        target.mDescCount = Utils.findRequiredViewAsType(source, R.id.desc_count, "field 'mDescCount'", TextView.class);
        target.mImageGrid = Utils.findRequiredViewAsType(source, R.id.image_grid, "field 'mImageGrid'", ScrollGridView.class);
        target.mExpress = Utils.findRequiredViewAsType(source, R.id.express, "field 'mExpress'", EditText.class);
        target.mCourierNum = Utils.findRequiredViewAsType(source, R.id.courier_num, "field 'mCourierNum'", EditText.class);
        target.mExpressInfoLayout = Utils.findRequiredViewAsType(source, R.id.express_info_layout, "field 'mExpressInfoLayout'", LinearLayout.class);
        target.mApplyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'mApplyBtn'", Button.class);
    }

    @Override
    public void unbind() {
        UserOrderServiceApplyActivity target = this.target;
        // A second unbind fails here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding stops referencing the activity even if a later step
        // fails.
        this.target = null;

        // Nulling each view reference leaves the activity holding none of the bound views.
        target.mApplyType = null;
        target.mRefundGoods = null;
        target.mExchangeGoods = null;
        target.mApplyTypeGroup = null;
        target.mApplyTypeLayout = null;
        target.mGoodsImage = null;
        target.mGoodsPrice = null;
        target.mOriginalPrice = null;
        target.mGoodsName = null;
        target.mSkuName = null;
        target.mSkuCount = null;
        target.mGoodsInfoLayout = null;
        target.mApplyCount = null;
        target.mContract = null;
        target.mApplyMoney = null;
        target.mDesc = null;
        target.mDescCount = null;
        target.mImageGrid = null;
        target.mExpress = null;
        target.mCourierNum = null;
        target.mExpressInfoLayout = null;
        target.mApplyBtn = null;

        // The base class clears its own fields last, reversing the order used in the constructor.
        super.unbind();
    }
}

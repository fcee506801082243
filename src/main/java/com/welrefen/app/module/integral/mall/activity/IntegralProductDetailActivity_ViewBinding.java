/*
 * Connects the view fields of IntegralProductDetailActivity to the views of its layout and
 * releases them again. This sits on top of the toolbar bindings that the base binding class
 * handles. Either constructor runs the base binding first and then looks each field up by id. One
 * searches the activity's window decor view and the other searches a given root. unbind may follow
 * only once, and it clears these fields before the base class clears its own.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

/**
 * Description:   积分商城 详情 - ViewBinding
 */
public class IntegralProductDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private IntegralProductDetailActivity target;

    @UiThread
    public IntegralProductDetailActivity_ViewBinding(IntegralProductDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralProductDetailActivity_ViewBinding(IntegralProductDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is
        // absent from source or the view has another class, so a layout change fails here at bind
        // time rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'mControlLayout'", ConstraintLayout.class);
        target.mPresentCount = Utils.findRequiredViewAsType(source, R.id.present_price, "field 'mPresentCount'", TextView.class);
        target.mBuyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'mBuyBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegralProductDetailActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mControlLayout = null;
        target.mPresentCount = null;
        target.mBuyBtn = null;

        super.unbind();
    }
}

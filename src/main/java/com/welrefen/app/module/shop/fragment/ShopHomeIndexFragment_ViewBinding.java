/*
 * Connects the home fragment's eight view fields to views in an inflated layout and later
 * disconnects them. The constructor finds each id under source and assigns it;
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind sets all eight
 * fields to null, so fragment code that can run after unbind has to null-check views, as
 * showProgress and setMessageCount do. A second unbind throws.
 */
package com.welrefen.app.module.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class ShopHomeIndexFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; its null state is how a repeated unbind is
     * detected.
     */
    private ShopHomeIndexFragment target;

    /**
     * Must run on the UI thread, since it reads the view tree.
     */
    @UiThread
    public ShopHomeIndexFragment_ViewBinding(ShopHomeIndexFragment target, View source) {
        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.ic_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mShareBtn = Utils.findRequiredViewAsType(source, R.id.ic_share_btn, "field 'mShareBtn'", ImageView.class);
        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.ic_search_btn, "field 'mSearchBtn'", ImageView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mContractService = Utils.findRequiredViewAsType(source, R.id.contract_service, "field 'mContractService'", ImageView.class);
        target.mMessageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShopHomeIndexFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call fails at the check above.
        this.target = null;

        target.mBackBtn = null;
        target.mShareBtn = null;
        target.mSearchBtn = null;
        target.mToolbarTitle = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mContractService = null;
        target.mMessageCount = null;
    }
}

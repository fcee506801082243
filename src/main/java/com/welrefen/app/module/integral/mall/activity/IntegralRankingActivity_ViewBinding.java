/*
 * Binds the recycler and swipe-refresh fields of IntegralRankingActivity to the views of its
 * layout, over the toolbar bindings of the base binding class. The constructor binds from the
 * window decor view or a given root. unbind may run once, and it nulls these fields before the
 * base class unbinds.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

/**
 * Description:   积分排行榜 - ViewBinding
 */

public class IntegralRankingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private IntegralRankingActivity target;

    @UiThread
    public IntegralRankingActivity_ViewBinding(IntegralRankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralRankingActivity_ViewBinding(IntegralRankingActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws IllegalStateException naming the field if recycler_view is absent or is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        IntegralRankingActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        super.unbind();
    }
}

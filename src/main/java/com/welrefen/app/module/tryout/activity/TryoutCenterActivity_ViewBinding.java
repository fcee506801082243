/*
 * Assigns the RecyclerView and SwipeRefreshLayout found by id to TryoutCenterActivity's fields,
 * after the base toolbar binding handles its own views. The one-argument constructor searches the
 * window's decor view. unbind clears these fields and then the base bindings; a second call throws
 * IllegalStateException because target is already null.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class TryoutCenterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private TryoutCenterActivity target;

    @UiThread
    public TryoutCenterActivity_ViewBinding(TryoutCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TryoutCenterActivity_ViewBinding(TryoutCenterActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the view is missing or of the
        // wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TryoutCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        super.unbind();
    }
}

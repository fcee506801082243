/*
 * Binds TryoutDetailActivity's recycler view, swipe refresh layout, apply button and control frame
 * from a view hierarchy into the activity's fields, after the toolbar base binding has run. unbind
 * clears them again. The one-argument constructor searches the window's decor view.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class TryoutDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private TryoutDetailActivity target;

    @UiThread
    public TryoutDetailActivity_ViewBinding(TryoutDetailActivity target) {
        // Using the decor view means the whole window is searched, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TryoutDetailActivity_ViewBinding(TryoutDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails if the id is missing or the view is not of the given class, and the
        // quoted field name goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mApplyBtn = Utils.findRequiredViewAsType(source, R.id.apply_btn, "field 'mApplyBtn'", Button.class);
        target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_btn_layout, "field 'mControlLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TryoutDetailActivity target = this.target;
        // unbind may run only once, because the first call nulls target and any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mApplyBtn = null;
        target.mControlLayout = null;

        // The base class's fields are cleared last, the reverse of the constructor, where super
        // runs first.
        super.unbind();
    }
}

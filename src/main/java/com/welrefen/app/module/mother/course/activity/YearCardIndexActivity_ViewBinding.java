/*
 * Binds the list and its swipe-refresh container for YearCardIndexActivity over the base toolbar
 * bindings. unbind nulls them before the base releases its own views.
 */
package com.welrefen.app.module.mother.course.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class YearCardIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private YearCardIndexActivity target;

    @UiThread
    public YearCardIndexActivity_ViewBinding(YearCardIndexActivity target) {
        // With no source given, ids are searched from the window's decor view. A required view
        // that is missing there fails with the field name in the message.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YearCardIndexActivity_ViewBinding(YearCardIndexActivity target, View source) {
        super(target, source);
        this.target = target;

        // The list must sit inside the refresh layout's parent chain; the activity inflates the
        // header against the list's parent.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YearCardIndexActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        super.unbind();
    }
}

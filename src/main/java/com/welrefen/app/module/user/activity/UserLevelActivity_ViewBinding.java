/*
 * Connects UserLevelActivity's mRecyclerView and mSwipeRefreshLayout fields to the views with the
 * recycler_view and swipe_refresh_layout ids. The one-argument constructor searches under the
 * window's decor view. The superclass binds the toolbar base's views first. unbind clears both
 * fields before the superclass's, and a second unbind throws because target is already null.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class UserLevelActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private UserLevelActivity target;

    @UiThread
    public UserLevelActivity_ViewBinding(UserLevelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLevelActivity_ViewBinding(UserLevelActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or the view
        // has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UserLevelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        super.unbind();
    }
}

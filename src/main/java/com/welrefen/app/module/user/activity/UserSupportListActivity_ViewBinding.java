/*
 * Binds the activity's recycler view and refresh layout by id, after the parent toolbar bindings
 * are set up, and clears them on unbind. The one-argument constructor looks the views up under the
 * window's decor view. A missing or wrongly typed view makes findRequiredViewAsType fail while the
 * binding is being built.
 */
package com.welrefen.app.module.user.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class UserSupportListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private UserSupportListActivity activity;

    @UiThread
    public UserSupportListActivity_ViewBinding(UserSupportListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public UserSupportListActivity_ViewBinding(UserSupportListActivity target, View source) {
        super(target, source);

        this.activity = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call nulls the stored activity before it
        // clears the fields.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        UserSupportListActivity target = activity;

        activity = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // The parent's bindings are released last, after this class's own fields are cleared.
        super.unbind();
    }
}

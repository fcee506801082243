/*
 * Connects the activity's four view fields to views found by id under the given root, after the
 * base class binds its own views, and clears them again on unbind. The one-argument constructor
 * uses the window's decor view as that root.
 */
package com.welrefen.app.module.common.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class CommonCommentListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CommonCommentListActivity target;

    @UiThread
    public CommonCommentListActivity_ViewBinding(CommonCommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonCommentListActivity_ViewBinding(CommonCommentListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name appears in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
        target.mCommentEdit = Utils.findRequiredViewAsType(source, R.id.note_comment_edit, "field 'mCommentEdit'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonCommentListActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mCommentLayout = null;
        target.mCommentEdit = null;

        // Base fields are cleared last, after this class's own fields.
        super.unbind();
    }
}

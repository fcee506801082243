/*
 * Binds TryoutReportDetailActivity's comment bar, comment count, recycler view and refresh layout
 * to its fields, on top of the toolbar base binding. Clicks on the comment-edit and
 * view-all-comments views are routed to the activity's onClick. unbind reverses all of this and
 * may run only once.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class TryoutReportDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private TryoutReportDetailActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners; the activity's own fields
     * are nulled separately.
     */
    private View viewNoteCommentEdit;
    private View viewNoteCommentView;

    @UiThread
    public TryoutReportDetailActivity_ViewBinding(TryoutReportDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TryoutReportDetailActivity_ViewBinding(final TryoutReportDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
        target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.note_comment_count, "field 'mCommentCount'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.note_comment_edit, "method 'onClick'");
        viewNoteCommentEdit = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
        // dialog or the comment screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.note_comment_view, "method 'onClick'");
        viewNoteCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TryoutReportDetailActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommentLayout = null;
        target.mCommentCount = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // The listeners are removed because each anonymous listener holds the activity, and views
        // kept after unbind would otherwise keep it reachable.
        viewNoteCommentEdit.setOnClickListener(null);
        viewNoteCommentEdit = null;
        viewNoteCommentView.setOnClickListener(null);
        viewNoteCommentView = null;

        super.unbind();
    }
}

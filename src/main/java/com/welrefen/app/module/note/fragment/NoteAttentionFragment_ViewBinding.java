/*
 * ButterKnife binding for NoteAttentionFragment: the constructor finds the refresh layout, list
 * and hint views in source by id and assigns them to the fragment's @BindView fields, and unbind
 * clears them again.
 */
package com.welrefen.app.module.note.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class NoteAttentionFragment_ViewBinding implements Unbinder {
  private NoteAttentionFragment target;

  @UiThread
  public NoteAttentionFragment_ViewBinding(NoteAttentionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyAttentionHint = Utils.findRequiredViewAsType(source, R.id.empty_attention_hint, "field 'mEmptyAttentionHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteAttentionFragment target = this.target;
    // Clearing target makes unbind usable once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyAttentionHint = null;
  }
}

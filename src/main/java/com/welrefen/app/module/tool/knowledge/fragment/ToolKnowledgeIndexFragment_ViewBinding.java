/*
 * Binds the three views behind ToolKnowledgeIndexFragment's BindView fields: the constructor looks
 * each one up by id in the inflated layout and assigns it to the fragment. unbind nulls those
 * fields and drops the target reference. Binding must therefore come before initData reads
 * mContainer, mCateList or mContentList, and unbind may run only once.
 */
package com.welrefen.app.module.tool.knowledge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class ToolKnowledgeIndexFragment_ViewBinding implements Unbinder {
  private ToolKnowledgeIndexFragment target;

  @UiThread
  public ToolKnowledgeIndexFragment_ViewBinding(ToolKnowledgeIndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or is not the expected
    // type; the quoted field name appears in that message.
    target.mCateList = Utils.findRequiredViewAsType(source, R.id.cate_list, "field 'mCateList'", RecyclerView.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mContentList'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'mContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolKnowledgeIndexFragment target = this.target;
    // A second unbind call finds target already null and fails, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCateList = null;
    target.mContentList = null;
    target.mContainer = null;
  }
}

/*
 * Finds the two RecyclerViews by id in the source view and stores them in the activity's fields,
 * after the base toolbar bindings. The one-argument constructor uses the window's decor view as
 * the source. unbind clears the fields and then the base bindings, and a second call throws
 * because the target is already null.
 */
package com.welrefen.app.module.tool.knowledge.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class ToolKnowledgeIndexActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ToolKnowledgeIndexActivity target;

  @UiThread
  public ToolKnowledgeIndexActivity_ViewBinding(ToolKnowledgeIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolKnowledgeIndexActivity_ViewBinding(ToolKnowledgeIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must hold both lists.
    target.mCateList = Utils.findRequiredViewAsType(source, R.id.cate_list, "field 'mCateList'", RecyclerView.class);
    target.mContentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'mContentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolKnowledgeIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCateList = null;
    target.mContentList = null;

    super.unbind();
  }
}

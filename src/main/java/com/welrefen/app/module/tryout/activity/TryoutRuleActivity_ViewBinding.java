/*
 * Binds the single recycler view of TryoutRuleActivity by id, on top of the toolbar base binding,
 * and nulls it on unbind. With no source view given, the lookup starts at the window's decor view.
 */
package com.welrefen.app.module.tryout.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity_ViewBinding;

public class TryoutRuleActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TryoutRuleActivity target;

  @UiThread
  public TryoutRuleActivity_ViewBinding(TryoutRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryoutRuleActivity_ViewBinding(TryoutRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TryoutRuleActivity target = this.target;
    // target is nulled on the first unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}

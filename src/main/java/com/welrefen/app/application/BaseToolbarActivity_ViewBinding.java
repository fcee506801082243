/*
 * Fills BaseToolbarActivity's toolbar, app bar layout and divider fields by looking up ids under a
 * root view, which defaults to the window's decor view. All three lookups are optional, so missing
 * ids leave the fields null. unbind nulls them again and throws if called a second time.
 */
package com.welrefen.app.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
  private BaseToolbarActivity toolbarActivity;

  @UiThread
  public BaseToolbarActivity_ViewBinding(BaseToolbarActivity toolbarActivity) {
    // With no explicit root, the lookup starts from the window's decor view.
    this(toolbarActivity, toolbarActivity.getWindow().getDecorView());
  }

  @UiThread
  public BaseToolbarActivity_ViewBinding(BaseToolbarActivity toolbarActivity, View source) {
    this.toolbarActivity = toolbarActivity;

    // Returns null when the id is missing; the description string is only used in the error raised
    // when the view has the wrong type.
    toolbarActivity.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarActivity.mAppBarLayout = Utils.findOptionalViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // A plain lookup with no type check, because the field is a generic View.
    toolbarActivity.mAppBarLine = source.findViewById(R.id.app_bar_line);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolbarActivity toolbarActivity = this.toolbarActivity;
    // The activity reference is cleared below, so a second unbind finds null and throws.
    if (toolbarActivity == null) throw new IllegalStateException("Bindings already cleared.");
    this.toolbarActivity = null;

    toolbarActivity.mToolbar = null;
    toolbarActivity.mAppBarLayout = null;
    toolbarActivity.mAppBarLine = null;
  }
}

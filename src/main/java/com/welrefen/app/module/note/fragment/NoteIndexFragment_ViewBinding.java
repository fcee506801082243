/*
 * ButterKnife binding for NoteIndexFragment: the constructor finds the toolbar, add-attention
 * button and radio group in source by id and assigns them to the fragment's fields, and unbind
 * sets them back to null.
 */
package com.welrefen.app.module.note.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrefen.app.R;

public class NoteIndexFragment_ViewBinding implements Unbinder {
  private NoteIndexFragment target;

  @UiThread
  public NoteIndexFragment_ViewBinding(NoteIndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAddAttentionBtn = Utils.findRequiredViewAsType(source, R.id.add_attention_btn, "field 'mAddAttentionBtn'", ImageView.class);
    target.mCateGroup = Utils.findRequiredViewAsType(source, R.id.note_cate_group, "field 'mCateGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteIndexFragment target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddAttentionBtn = null;
    target.mCateGroup = null;
  }
}

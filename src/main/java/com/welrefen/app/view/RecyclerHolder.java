/*
 * ViewHolder for RecyclerView items that caches child views by id, so each id is searched in the
 * item layout once and later lookups come from a SparseArray. The setters build on that cache and
 * return the holder for chaining, and images are loaded through the shared ImageLoaderUtil with
 * the stored context.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrefen.core.imageloader.ImageLoaderUtil;

public class RecyclerHolder extends RecyclerView.ViewHolder {
  /**
   * Keyed by view id and starting with room for 8 entries; it grows as more ids are requested.
   */
  private final SparseArray<View> viewCache;
  private Context context;

  public RecyclerHolder(View itemView, Context context) {
    super(itemView);
    this.viewCache = new SparseArray<>(8);
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public SparseArray<View> getAllView() {
    return viewCache;
  }

  /**
   * A null result from findViewById is stored but still counts as a miss, so a missing id is
   * searched again on every call; the cast is unchecked, so a wrong type fails with
   * ClassCastException at the caller.
   */
  public <T extends View> T getView(int id) {
    View v = viewCache.get(id);
    if (v == null) {
      v = itemView.findViewById(id);
      viewCache.put(id, v);
    }
    return (T) v;
  }

  public RecyclerHolder setText(int viewId, String value) {
    TextView view = getView(viewId);
    view.setText(value);
    return this;
  }

  public RecyclerHolder setImageResource(int viewId, int resId) {
    ImageView imageView = getView(viewId);
    // The resource id goes to ImageLoaderUtil rather than straight to setImageResource.
    ImageLoaderUtil.getInstance().loadImage(context, resId, imageView);
    return this;
  }

}

/*
 * Callback for item taps that carries the source row type.
 */
package com.welrefen.app.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnCustomItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position, int type);
}

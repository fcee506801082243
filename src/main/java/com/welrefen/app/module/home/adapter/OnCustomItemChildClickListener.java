/*
 * Callback for child-view taps that carries the tapped row's type.
 */
package com.welrefen.app.module.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnCustomItemChildClickListener{
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position, int type);
}

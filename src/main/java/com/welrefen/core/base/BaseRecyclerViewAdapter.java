/*
 * Thin base over BaseQuickAdapter that passes the item layout and data list to it; subclasses bind
 * each item to its holder in convert.
 */
package com.welrefen.core.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * RecyclerView Adapter 基类
 */
public abstract class  BaseRecyclerViewAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseRecyclerViewAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected abstract void convert(K helper, T item);
}

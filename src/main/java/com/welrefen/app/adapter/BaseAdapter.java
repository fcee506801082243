/*
 * Base for ListView and GridView adapters that keeps a context, an inflater and a never-null item
 * list, implements count, item and id lookups over it, and leaves getView to subclasses.
 */
package com.welrefen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 适配器基类，子类实现 getCount、getView
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;

    public BaseAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null list becomes an empty ArrayList, so getCount and getItem never see null.
        mList = list == null ? new ArrayList<T>() : list;
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        // Positions outside 0..size-1 give null instead of throwing.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

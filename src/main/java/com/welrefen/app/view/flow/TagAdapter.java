/*
 * Holds the tag items, the set of positions to show as checked, and one change listener.
 * setSelected replaces the checked set and then calls notifyDataChanged. TagFlowLayout registers
 * itself as the listener and rebuilds its tag views from getCount, getItem, getView and the
 * checked set.
 */
package com.welrefen.app.view.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签数据
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    /**
     * This live set is handed straight to TagFlowLayout through getPreCheckedList. It is read
     * while views are rebuilt.
     */
    private Set<Integer> mCheckedPositions = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one. A non-null list is stored as given, so later edits to
        // it show up after notifyDataChanged.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into a new ArrayList, so the adapter's list does not write through
        // to the caller's array.
        this(datas == null ? null : new ArrayList<>(Arrays.asList(datas)));
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 设置选中的位置，不在范围内的位置(如 -1)忽略；传 -1 即清空选中
     */
    public void setSelected(int... poss) {
        // The previous selection is always dropped first. Calling with no arguments, or only with
        // out-of-range values, leaves nothing checked.
        mCheckedPositions.clear();
        for (int pos : poss) {
            if (pos >= 0 && pos < getCount()) {
                mCheckedPositions.add(pos);
            }
        }
        // Every call notifies, even when the set did not change, which makes a registered
        // TagFlowLayout rebuild all of its tags.
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPositions;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

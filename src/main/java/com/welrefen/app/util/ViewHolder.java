/*
 * Caches the child views of one list item so an adapter can bind data without repeated lookups.
 * getViewHolder either inflates a new item, whose holder is stored in the item view's tag, or
 * takes the holder back from a recycled view and updates its position. getView then finds each
 * child once and keeps it in a SparseArray keyed by id. The setters use getView and return the
 * holder so calls can be chained.
 */
package com.welrefen.app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ViewHolder {

    private SparseArray<View> views;
    private View convertView;
    private int position;

    public ViewHolder(LayoutInflater mInflater, int ItemLayoutId, int position, ViewGroup parent) {
        this.position = position;
        this.views = new SparseArray<>();
        // attachToRoot false takes layout params from the parent without adding the view to it;
        // adding it is left to the list.
        convertView = mInflater.inflate(ItemLayoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * 复用convertView中的ViewHolder,否则新建
     */
    public static ViewHolder getViewHolder(LayoutInflater mInflater, int ItemLayoutId , int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(mInflater, ItemLayoutId ,position, parent);
        } else {
            // Assumes convertView was created by this class; any other tag makes the cast fail.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @return
     */
    public  <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A missing id is stored as null, so it is searched again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // This cast is unchecked, so a wrong type fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String content) {
        TextView tv = getView(viewId);
        tv.setText(content);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView imageView = getView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(convertView.getContext()).load(url).dontAnimate().into(iv);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params do not carry margins are left unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }
}

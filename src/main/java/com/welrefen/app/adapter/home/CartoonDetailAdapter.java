/*
 * Pages zoomable images for a detail viewer. Each page is a new PhotoView that loads its item's
 * URL with a webp query. It forwards photo taps, view taps and long presses to one listener set by
 * the caller. Pages are never reused across data changes: getItemPosition returns POSITION_NONE,
 * so calling notifyDataSetChanged after setData rebuilds every page.
 */
package com.welrefen.app.adapter.home;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welrefen.app.R;
import com.welrefen.app.model.home.AtlasItemModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Info : 图文详情
 */

public class CartoonDetailAdapter extends PagerAdapter {

    private Activity activity;

    /**
     * The list passed to the constructor or setData is kept by reference, not copied. getCount and
     * instantiateItem read it directly.
     */
    private List<AtlasItemModel> items = new ArrayList<>();
    public PhotoViewClickListener listener;

    public CartoonDetailAdapter(Activity activity, List<AtlasItemModel> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Only swaps the backing list. The pager shows the new items once the caller calls
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<AtlasItemModel> items) {
        this.items = items;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // Declared final so the long-press handler below can pass this item's bare URL.
        final AtlasItemModel item = items.get(position);
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.url+"?x-oss-process=image/format,webp")
                .placeHolder(R.drawable.ic_cartoon_load_holder)
                .centerCrop(false)
                .imgView(photoView).build();
        ImageLoaderUtil.getInstance().loadImage(activity, imageLoader);
        // The listener field is read at tap time, not creation time. A listener set after the page
        // was built still gets the events, and a null listener is skipped.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) listener.OnPhotoTapListener(view, x, y);
            }
        });
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (listener != null) listener.OnViewTapListener(view, x, y);
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.OnLongClickListener(v, item.url);
                }
                // Returns true even when no listener is set, so the long press is always consumed.
                return true;
            }
        });
        // The same view is returned as the page key. isViewFromObject matches keys by identity,
        // and destroyItem removes that view.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return photoView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone on each data change, which forces the pager to
        // re-instantiate all visible pages.
        return POSITION_NONE;
    }

    /**
     * Callbacks for the three gestures. The long-press callback receives the image URL without the
     * webp query.
     */
    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float v, float v1);

        void OnViewTapListener(View view, float v, float v1);

        void OnLongClickListener(View view, String imageUrl);
    }

}

/*
 * ViewPager adapter that shows one zoomable PhotoView for each URL in imgs. instantiateItem
 * creates the page, starts the image load, adds the view to the container and returns the view
 * itself as the page key. isViewFromObject matches keys by identity, and destroyItem removes that
 * same view. Taps on a photo go to the optional OnItemClickListener.
 */
package com.welrefen.app.adapter.note;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welrefen.app.R;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NotePhotoAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Kept by reference, not copied, and getCount reads its current size.
     */
    private ArrayList<String> imgs;
    private OnItemClickListener itemClickListener;

    public NotePhotoAdapter(Context context, ArrayList<String> imgs) {
        this.mContext = context;
        this.imgs = imgs;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(mContext);
        // centerCrop is turned off, so the image is not cropped and zooming is left to PhotoView.
        // The placeholder shows until the load completes.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(imgs.get(position))
                .centerCrop(false)
                .placeHolder(R.drawable.ic_cartoon_load_holder)
                .imgView(photoView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x,
                                   float y) {
                // The listener stays null until setOnItemClickListener is called, and taps before
                // that are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view);
                }
            }
        });
        // The page fills the pager's width and wraps the image's height.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return photoView;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view as the key, so a page matches its key only when they
        // are the same object.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}

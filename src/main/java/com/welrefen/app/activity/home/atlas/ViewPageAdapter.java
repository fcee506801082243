/*
 * Pages through the images of one picture set, one zoomable PhotoView per entry in
 * atlasDetail.list, loading each url through ImageLoaderUtil with a placeholder and no center
 * crop. Pages are built in instantiateItem and removed in destroyItem, and a tap on any photo is
 * forwarded to the listener registered with setOnItemClickListener.
 */
package com.welrefen.app.activity.home.atlas;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.welrefen.app.R;
import com.welrefen.app.model.home.AtlasDetailModel;
import com.welrefen.app.model.home.AtlasItemModel;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPageAdapter extends PagerAdapter {
    private AtlasDetailModel atlasDetail;
    private Activity activity;
    private OnItemClickListener itemClickListener;

    public ViewPageAdapter(AtlasDetailModel atlasDetail, Activity activity) {
        this.atlasDetail = atlasDetail;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // The page position indexes atlasDetail.list directly, the same list getCount measures.
        AtlasItemModel itemModel = atlasDetail.list.get(position);
        ImageLoader build = new ImageLoader.Builder()
                .url(itemModel.url)
                .placeHolder(R.drawable.ic_cartoon_load_holder)
                .centerCrop(false)
                .imgView(photoView)
                .build();
        ImageLoaderUtil.getInstance().loadImage(activity, build);
        // The listener field is read at tap time, so it can be set after pages exist; with none
        // set a tap does nothing.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view);
                }
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return photoView;
    }

    @Override
    public int getCount() {
        return atlasDetail.list.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page's key object is its PhotoView itself, as returned from instantiateItem.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}

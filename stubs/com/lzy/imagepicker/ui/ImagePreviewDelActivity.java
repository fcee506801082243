// Stand-in for ImagePicker (com.lzy.imagepicker.ui.ImagePreviewDelActivity): pages through the picked images
// (EXTRA_IMAGE_ITEMS, starting at EXTRA_SELECTED_IMAGE_POSITION); 删除 takes the shown one out of the list (not off
// the device). Leaving answers RESULT_CODE_BACK with the remaining list in EXTRA_IMAGE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.ViewPagerFixed;
import com.welrefen.app.R;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {

    private ArrayList<ImageItem> mImageItems;
    private ViewPagerFixed mViewPager;
    private TextView mTitle;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_image_preview_del);
        Object items = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        mImageItems = items instanceof ArrayList ? new ArrayList<>((ArrayList<ImageItem>) items) : new ArrayList<ImageItem>();
        mTitle = (TextView) findViewById(R.id.imagepicker_title);
        mViewPager = (ViewPagerFixed) findViewById(R.id.imagepicker_viewpager);
        mViewPager.setAdapter(new PreviewAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        mViewPager.setCurrentItem(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0), false);
        updateTitle();
        findViewById(R.id.imagepicker_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.imagepicker_btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stub removes the shown image at once. The library first asks in a dialog
                // whether to delete the photo.
                deleteCurrent();
            }
        });
    }

    private void updateTitle() {
        mTitle.setText((mViewPager.getCurrentItem() + 1) + "/" + mImageItems.size());
    }

    private void deleteCurrent() {
        if (mImageItems.isEmpty()) {
            return;
        }
        mImageItems.remove(mViewPager.getCurrentItem());
        if (mImageItems.isEmpty()) {
            onBackPressed();
            return;
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, mImageItems));
        finish();
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a plain ImageView, so it cannot be zoomed. The library's preview pages
            // use a zoomable photo view.
            ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            if (ImagePicker.getInstance().getImageLoader() != null) {
                ImagePicker.getInstance().getImageLoader().displayImage(ImagePreviewDelActivity.this,
                        mImageItems.get(position).path, imageView, width, height);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

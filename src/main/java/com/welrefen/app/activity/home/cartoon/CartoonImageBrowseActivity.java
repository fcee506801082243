/*
 * Shows the pictures of one CartoonDetailBean from the launching Intent in a full-screen pager
 * that you swipe through, starting at a given index, and lets the user save the visible picture to
 * the gallery. initData reads the bean and the start index, then showPictures builds the pager,
 * the counter text and a page listener. currentPosition is the shared state: the page listener
 * updates it, the download button reads it, and onBackPressed returns it to the caller as a
 * result. A tap or long press on a picture also closes the screen through onBackPressed, so the
 * caller gets the final index back that way too.
 */
package com.welrefen.app.activity.home.cartoon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welrefen.app.R;
import com.welrefen.app.adapter.home.CartoonDetailAdapter;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.home.AtlasItemModel;
import com.welrefen.app.model.home.CartoonDetailBean;
import com.welrefen.app.util.ImageSizeUtil;
import com.lzy.imagepicker.view.ViewPagerFixed;

public class CartoonImageBrowseActivity extends BaseToolbarActivity {

    /**
     * Intent extra key for the Serializable CartoonDetailBean whose pictures list feeds the pager.
     */
    public static final String ARGS_ATLAS_DETAIL_MODEL = "atlas_detail_model";
    /**
     * Key used both for the starting index read in initData and for the index returned in the
     * result Intent.
     */
    public static final String ARGS_CURRENT_POSITION = "current_position";

    private ViewPagerFixed pager;
    private TextView currentItemText;
    private TextView totalItemText;

    /**
     * Zero-based index of the visible picture; the on-screen counter shows it plus one.
     */
    private int currentPosition;
    private CartoonDetailBean atlasDetail;

    private MaterialDialog saveDialog;
    /**
     * Bitmap that the save dialog's positive button writes out; each finished download load
     * replaces it.
     */
    private Bitmap saveBitmap;
    private ImageView downloadButton;

    @Override
    protected void initWindowFlags() {
        super.initWindowFlags();

        // These flags let the window lay out over the screen decorations and past the screen
        // limits, so the pictures fill the whole display.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cartoon_image_browse;
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        pager = (ViewPagerFixed) findViewById(R.id.pager);
        currentItemText = (TextView) findViewById(R.id.current_item);
        totalItemText = (TextView) findViewById(R.id.total_item);
        downloadButton = (ImageView) findViewById(R.id.download_btn);
    }

    @Override
    protected void initData() {
        atlasDetail = (CartoonDetailBean) getIntent().getSerializableExtra(ARGS_ATLAS_DETAIL_MODEL);
        // Defaults to the first picture when the caller gives no index.
        currentPosition = getIntent().getIntExtra(ARGS_CURRENT_POSITION, 0);

        showPictures(atlasDetail);
    }

    @Override
    protected void initListeners() {
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops on a missing bean or list, or an index past the end (for example index 5
                // with 5 pictures), before get() would throw.
                if (atlasDetail == null || atlasDetail.pictures == null || atlasDetail.pictures.size() <= currentPosition) {
                    return;
                }
                final AtlasItemModel itemModel = atlasDetail.pictures.get(currentPosition);

                // Loads the current picture as a Bitmap with a fixed query suffix appended to its
                // URL; the save dialog appears only once the load delivers a resource.
                Glide.with(CartoonImageBrowseActivity.this).load(itemModel.url + "?x-oss-process=image/format,webp").asBitmap().into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        showSaveDialog((Bitmap) resource, glideAnimation);
                    }

                    public void showSaveDialog(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // the dialog is reused, so it saves the most recently loaded image
                        saveBitmap = bitmap;
                        // The dialog is built on the first load and kept, so its callback reads
                        // the saveBitmap field instead of a bitmap captured at build time.
                        if (saveDialog == null) {
                            saveDialog = new MaterialDialog.Builder(CartoonImageBrowseActivity.this)
                                    .title(R.string.gallery_save_title)
                                    .content(R.string.gallery_save_content)
                                    .positiveText(R.string.gallery_save)
                                    .negativeText(R.string.cancel)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            String path = ImageSizeUtil.saveImageToGallery(CartoonImageBrowseActivity.this, saveBitmap);
                                            // The toast text embeds the path returned by the save
                                            // helper.
                                            showToast(getString(R.string.gallery_save_path_format, path));
                                        }
                                    })
                                    .build();
                        }

                        // If a second load finishes while the dialog is still open, show is not
                        // called again.
                        if (!saveDialog.isShowing()) {
                            saveDialog.show();
                        }
                    }
                });
            }
        });
    }

    private void showPictures(CartoonDetailBean atlasDetail) {
        // With no bean or no list, the pager gets no adapter and the counters keep their layout
        // values.
        if (atlasDetail != null && atlasDetail.pictures != null) {
            CartoonDetailAdapter pagerAdapter = new CartoonDetailAdapter(this, atlasDetail.pictures);
            pagerAdapter.setPhotoViewClickListener(new CartoonDetailAdapter.PhotoViewClickListener() {
                @Override
                public void OnPhotoTapListener(View view, float v, float v2) {
                    onBackPressed();
                }

                @Override
                public void OnLongClickListener(View view, String image) {
                    onBackPressed();
                }

                @Override
                public void OnViewTapListener(View view, float v, float v2) {
                    onBackPressed();
                }
            });
            pager.setAdapter(pagerAdapter);
            // Passing false jumps straight to the start index without a scroll animation.
            pager.setCurrentItem(currentPosition, false);

            currentItemText.setText(String.valueOf(currentPosition + 1));
            // Opening at index 2 of 12 pictures shows "3" here and the total formatted from 12.
            totalItemText.setText(getString(R.string.gallery_count_format, atlasDetail.pictures.size()));

            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Keeps currentPosition in step with swipes, so the download button and the
                    // returned result both use the picture now on screen.
                    currentPosition = position;
                    currentItemText.setText(String.valueOf(currentPosition + 1));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with RESULT_OK and the last viewed index, then
        // finishes.
        Intent intent = new Intent();
        intent.putExtra(ARGS_CURRENT_POSITION, currentPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

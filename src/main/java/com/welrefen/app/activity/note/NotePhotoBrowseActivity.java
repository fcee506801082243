/*
 * Shows a list of photos in a full-screen ViewPager, starting at a given index, with a "current /
 * total" counter above it. The photo list and the start index (sent as a string) come from the
 * intent, and initData parses the index and builds the adapter once. Page selection updates the
 * counter. The scroll-state callbacks track a drag flag so that dragging past the last page closes
 * the screen, and tapping a photo also closes it.
 */
package com.welrefen.app.activity.note;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.adapter.note.NotePhotoAdapter;
import com.welrefen.app.application.BaseToolbarActivity;

import java.util.ArrayList;

/**
 * 笔记图片浏览页面
 */
public class NotePhotoBrowseActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {

    private ViewPager pager;
    /**
     * isDragging is cleared when a drag starts and set again once the pager settles or goes idle.
     * The idle check reads it to tell a drag that moved nothing from one that turned the page.
     */
    private boolean isDragging, enabled = true;

    private TextView hint;
    private TextView leftHint;
    /**
     * The index is kept as a String and parsed with Integer.valueOf in initData. A missing or
     * non-numeric extra throws NumberFormatException there.
     */
    private String currentIndex;
    private LinearLayout indicatorLayout;
    private NotePhotoAdapter photoAdapter;
    private ArrayList<String> photoList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_photo_browse;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(null);
        leftHint = (TextView) findViewById(R.id.hint_left);
        hint = (TextView) findViewById(R.id.hint);
        indicatorLayout = (LinearLayout) findViewById(R.id.linearLayout);
        pager = (ViewPager) findViewById(R.id.viewPager);

        // 传递当前 Index 以及 List
        currentIndex = getIntent().getStringExtra("note_photo_index");
        photoList = getIntent().getStringArrayListExtra("note_photo_list");
    }

    @Override
    protected void initData() {
        loadPhotos(photoList,Integer.valueOf(currentIndex));
    }

    @Override
    protected void initListeners() {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0, so page 0 shows "1 ".
        leftHint.setText(String.format("%s ", String.valueOf(position + 1)));
        // The total comes from the format resource and is filled with the list size.
        hint.setText(getString(R.string.gallery_count_format, photoList.size()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Example on the last page: DRAGGING sets the flag to false, and since the pager cannot
        // move, the state goes straight to IDLE with the flag still false, so the screen closes.
        // When a page does change, SETTLING sets the flag to true before IDLE, and nothing closes.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                isDragging = false;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                // 在最后一页拖动后未发生翻页滑动，则关闭页面
                if (pager.getCurrentItem() == photoAdapter.getCount() - 1 && !isDragging) {
                    finish();
                    // Uses no enter animation and out_anim for the exiting screen.
                    overridePendingTransition(0, R.anim.out_anim);
                }
                isDragging = true;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                isDragging = true;
                break;
        }
    }

    /**
     * 加载图片列表
     *
     * @param currentIndex
     */
    private void loadPhotos(ArrayList<String> list,int currentIndex) {
        // The null check keeps the adapter from being built twice. list.get throws if the index is
        // outside the list.
        if (photoAdapter == null && list.get(currentIndex) != null) {
            photoAdapter = new NotePhotoAdapter(this, list);
            // The counter is set by hand because the listener is attached after setCurrentItem, so
            // onPageSelected does not fire for the starting page.
            leftHint.setText(String.format("%s ", String.valueOf(currentIndex + 1)));
            hint.setText(getString(R.string.gallery_count_format, photoList.size()));
            pager.setAdapter(photoAdapter);
            pager.setCurrentItem(currentIndex);
            pager.addOnPageChangeListener(this);

            photoAdapter.setOnItemClickListener(new NotePhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view) {
                    // A single tap on any photo closes the browser.
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading dialog each time the screen returns to the foreground.
        dismissLoadingProgressDialog();
    }
}

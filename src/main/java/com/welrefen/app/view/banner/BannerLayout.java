/*
 * Turns a horizontal RecyclerView with a PagerSnapHelper into a one-item-per-page carousel that
 * moves on by itself. A single self-reposting Runnable advances to the next item, jumping back to
 * item 0 without animation after the last one. Touches, attaching and setAdapter restart its
 * timer, and detaching stops it. mCurrentIndex is set ahead by the timer and corrected by the
 * scroll listener each time scrolling settles, so the user's own swipes are tracked too.
 */
package com.welrefen.app.view.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 横向轮播：一页一项，每 4 秒自动翻到下一项，到最后一项后回到第一项；手指按住时暂停
 */
public class BannerLayout extends FrameLayout {

    private static final long AUTO_PLAY_DURATION = 4000;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private PagerSnapHelper mSnapHelper;
    private int mCurrentIndex;

    /**
     * Reposts itself on every run, even with fewer than two items, so the loop keeps going and
     * picks up items added later; only removeCallbacks stops it.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                // With 3 items and current index 2, next is (2 + 1) % 3 = 0, so the list jumps
                // back instead of smooth-scrolling across every item.
                int next = (getCurrentIndex() + 1) % adapter.getItemCount();
                if (next == 0) {
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mRecyclerView.smoothScrollToPosition(next);
                }
                // Set before the scroll settles, so a tick that arrives mid-animation still counts
                // from the target.
                mCurrentIndex = next;
            }
            postDelayed(this, AUTO_PLAY_DURATION);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Reads the item the snap helper settled on, which covers swipes as well as
                    // auto-play.
                    View snapView = mSnapHelper.findSnapView(mLayoutManager);
                    if (snapView != null) {
                        mCurrentIndex = mLayoutManager.getPosition(snapView);
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        mCurrentIndex = 0;
        restartAutoPlay();
    }

    /**
     * 当前显示的项
     */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    private void restartAutoPlay() {
        // Removing first keeps at most one pending run, however often this is called.
        removeCallbacks(mAutoPlayTask);
        postDelayed(mAutoPlayTask, AUTO_PLAY_DURATION);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pauses while a finger is down; up or cancel starts a fresh full delay rather
                // than resuming the old one.
                removeCallbacks(mAutoPlayTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so a detached view no longer posts to itself.
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }
}

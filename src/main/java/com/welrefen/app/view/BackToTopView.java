/*
 * Image button, hidden at first, that watches a RecyclerView: whenever scrolling settles it shows
 * itself if the first visible item position exceeds the threshold, and hides otherwise. A click
 * stops any fling, jumps to position 0, hides the button and tells the optional outer listener
 * that scrolling went idle, since an instant jump does not go through a scroll state change.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 回到顶部按钮：列表第一个可见项超过 visiblePosition 时显示，点击回到顶部
 */
public class BackToTopView extends AppCompatImageView implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private int mVisiblePosition;
    private RecyclerView.OnScrollListener mOuterScrollListener;

    public BackToTopView(Context context) {
        this(context, null);
    }

    public BackToTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        setOnClickListener(this);
    }

    /**
     * @param visiblePosition 第一个可见项的位置大于它时显示
     */
    public void setRecyclerView(RecyclerView recyclerView, int visiblePosition) {
        mRecyclerView = recyclerView;
        mVisiblePosition = visiblePosition;
        // Visibility updates only when the state returns to idle, not during motion; with a
        // threshold of 10, settling at first visible 11 shows the button and settling at 10 hides
        // it.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setVisibility(getFirstVisiblePosition() > mVisiblePosition ? VISIBLE : GONE);
                }
            }
        });
    }

    /**
     * 列表自己的滚动监听；点击回顶部后会收到一次停止滚动的回调
     */
    public void setOnRecyclerViewScrollListener(RecyclerView.OnScrollListener listener) {
        mOuterScrollListener = listener;
    }

    public int getVisiblePosition() {
        return mVisiblePosition;
    }

    private int getFirstVisiblePosition() {
        // Layout managers that are not LinearLayoutManager, such as StaggeredGridLayoutManager,
        // give 0, so the button stays hidden for any threshold of 0 or more.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Clicks before setRecyclerView do nothing.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.stopScroll();
        mRecyclerView.scrollToPosition(0);
        setVisibility(GONE);
        if (mOuterScrollListener != null) {
            mOuterScrollListener.onScrollStateChanged(mRecyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}

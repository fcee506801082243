package com.welrefen.app.module.home.subject.util;

import android.support.v7.widget.RecyclerView;

/**
 * 竖直滚动监听：到顶、到底、上滑、下滑
 */
public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        } else if (dy < 0) {
            onScrolledUp();
        } else if (dy > 0) {
            onScrolledDown();
        }
    }

    /**
     * 手指下拉，内容往上回(看前面的内容)
     */
    public void onScrolledUp() {
    }

    /**
     * 手指上推，看后面的内容
     */
    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }

    public void onScrolledToBottom() {
    }
}

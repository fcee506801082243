/*
 * Static helpers that give a SwipeRefreshLayout one fixed progress colour and its refresh
 * listener, switch pull-to-refresh on or off, and show or hide the spinner; the last two do
 * nothing for a null layout.
 */
package com.welrefen.app.util;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新的统一设置
 */
public class SwipeRefreshHelper {

    public static void init(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setColorSchemeColors(Color.rgb(255, 120, 140));
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 能否下拉
     */
    public static void enableRefresh(SwipeRefreshLayout refreshLayout, boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    /**
     * 显示或收起刷新圈
     */
    public static void controlRefresh(final SwipeRefreshLayout refreshLayout, final boolean refreshing) {
        if (refreshLayout == null) {
            return;
        }
        // Posted rather than applied directly, so the change runs later on the view's queue; since
        // posts run in order, two quick calls still end in the state of the last one.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }
}

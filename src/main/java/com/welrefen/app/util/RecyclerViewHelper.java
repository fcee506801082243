/*
 * Static helpers that give a RecyclerView a layout manager, a DefaultItemAnimator and an adapter,
 * in vertical fast-scroll, horizontal, grid and staggered-grid forms, plus a scroll-to-position
 * helper. The vertical and plain initRecyclerView overloads all reach one method that sets the
 * layout manager, the animator and the adapter in that order. The load-more overloads run that
 * path first and then register the listener on the adapter. moveToPosition reads the visible range
 * from the current layout manager, so one of the linear-based setups must have run first.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.view.FastScrollLinearLayoutManager;

/**
 * RecyclerView（ListView）
 * 封装了初始化
 */

public class RecyclerViewHelper {

    /**
     * Private and throwing, so neither a normal call nor a reflective call can create an instance;
     * every member is static.
     */
    private RecyclerViewHelper() {
        throw new RuntimeException("RecyclerViewHelper cannot be initialized!");
    }

    /**
     * 初始化垂直方向列表(垂直的快速滑动LinearLayoutManager)
     *
     * @param context      context
     * @param recyclerView recyclerView
     * @param adapter      adapter
     */
    public static void initRecyclerViewV(Context context, RecyclerView recyclerView,
                                         RecyclerView.Adapter adapter) {
        // FastScrollLinearLayoutManager is held as a LinearLayoutManager, and its orientation is
        // set explicitly before it is passed on.
        LinearLayoutManager linearLayoutManager = new FastScrollLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initRecyclerView(linearLayoutManager, recyclerView, adapter);
    }

    /**
     * Shared by the vertical overloads and by callers that build their own manager; the layout
     * manager is set before the adapter, and each call creates a new DefaultItemAnimator.
     */
    public static void initRecyclerView(LinearLayoutManager layoutManager, RecyclerView recyclerView,
                                        RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化垂直方向列表(垂直的快速滑动LinearLayoutManager)+上拉加载监听
     *
     * @param context      context
     * @param recyclerView recyclerView
     * @param adapter      adapter
     */
    public static void initRecyclerViewV(Context context, RecyclerView recyclerView,
                                         BaseQuickAdapter adapter, BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        // The adapter is attached first and the listener is then registered with the same
        // RecyclerView; the overload below keeps the same order.
        initRecyclerViewV(context, recyclerView, adapter);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
    }

    public static void initRecyclerView(LinearLayoutManager layoutManager, RecyclerView recyclerView,
                                        BaseQuickAdapter adapter, BaseQuickAdapter.RequestLoadMoreListener loadMoreListener) {
        initRecyclerView(layoutManager, recyclerView, adapter);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
    }

    /**
     * 初始化水平方向列表
     *
     * @param context      context
     * @param recyclerView recyclerView
     * @param adapter      adapter
     */
    public static void initRecyclerViewH(Context context, RecyclerView recyclerView,
                                         RecyclerView.Adapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化网格列表
     *
     * @param context      context
     * @param recyclerView recyclerView
     * @param adapter      adapter
     */
    public static void initRecyclerViewG(Context context, RecyclerView recyclerView,
                                         RecyclerView.Adapter adapter, int spanCount) {
        // GridLayoutManager extends LinearLayoutManager, so the linear VERTICAL constant is valid
        // here; spanCount is the column count and false keeps the normal, non-reversed order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    /**
     * 初始化瀑布流列表
     *
     * @param context      context
     * @param recyclerView recyclerView
     * @param adapter      adapter
     */
    public static void initRecyclerViewSV(Context context, RecyclerView recyclerView,
                                          RecyclerView.Adapter adapter, int spanCount) {
        // This manager is not a LinearLayoutManager, so a list set up here cannot go through
        // moveToPosition, whose cast would throw ClassCastException.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    // 移动到指定位置
    public static void moveToPosition(RecyclerView recyclerView, int n) {
        moveToPosition(recyclerView, n, false);
    }

    // 移动到指定位置（smoothScroll为true时平滑滚动）
    public static void moveToPosition(RecyclerView recyclerView, int n, boolean smoothScroll) {
        // Works with LinearLayoutManager and its subclass GridLayoutManager. The three branches
        // below are chosen by where n falls relative to the visible range.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int layoutOrientation = linearLayoutManager.getOrientation();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            // 如果跳转位置在第一个可见位置之前，就scrollToPosition直接跳转
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前,smoothScrollBy来滚动到指定位置
            if (layoutOrientation == LinearLayoutManager.HORIZONTAL) {
                // Children are counted from the first visible item, so n minus firstItem picks n's
                // view. For example, firstItem 5 and n 8 give child 3, and scrolling by its left
                // offset moves it to the leading edge.
                int leftItem = recyclerView.getChildAt(n - firstItem).getLeft();
                if (smoothScroll) {
                    recyclerView.smoothScrollBy(leftItem, 0);
                } else {
                    recyclerView.scrollBy(leftItem, 0);
                }
            } else {
                // Same as the horizontal case on the y axis: scrolling by the child's top offset
                // brings item n to the top of the list.
                int top = recyclerView.getChildAt(n - firstItem).getTop();
                if (smoothScroll) {
                    recyclerView.smoothScrollBy(0, top);
                } else {
                    recyclerView.scrollBy(0, top);
                }
            }
        } else {
            // 跳转位置在最后可见项之后，调用scrollToPosition
            if (smoothScroll) {
                // Items past the last visible one are not children yet, so the list scrolls by
                // position; this brings n into view but need not put it at the top.
                recyclerView.smoothScrollToPosition(n);
            } else {
                recyclerView.scrollToPosition(n);
            }

        }
    }



}

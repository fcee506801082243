/*
 * Lets the pull-to-refresh layout share gestures with a horizontally scrolling child.
 * onInterceptTouchEvent records where each gesture starts. Once a move has gone further sideways
 * than both the touch slop and its vertical distance, the layout stops intercepting for the rest
 * of that gesture, so the child gets the moves. Every other gesture goes through
 * SwipeRefreshLayout's own interception.
 */
package com.welrefen.core.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 内部含 ViewPager（横向滑动）的下拉刷新布局：横向滑动时不拦截事件，交给 ViewPager
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    /** 本次手势是否为横向拖动 */
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture marked as sideways stays that way until the next down, even if it
                // later turns vertical.
                if (mIsVpDragger) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - mStartX);
                float distanceY = Math.abs(ev.getY() - mStartY);
                // For example, with a slop of 16 px, a move of 20 px across and 10 px down is
                // sideways, but 20 px across and 25 px down is not.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

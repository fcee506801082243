/*
 * A RecyclerView that keeps mostly horizontal drags for itself by asking its parents not to
 * intercept them, while mostly vertical drags can still be taken by a parent.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 横向列表：横向拖动时不让外层(竖直列表、ViewPager)抢走触摸
 */
public class HorizontalRecyclerView extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point stays the origin for every later move in the gesture, rather than
                // the previous move.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向拖动为主时才不让外层拦截，竖直拖动留给外层
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // The event still goes through normal dispatch, whatever was decided above.
        return super.dispatchTouchEvent(ev);
    }
}

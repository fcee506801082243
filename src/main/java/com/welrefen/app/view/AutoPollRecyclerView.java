/*
 * RecyclerView that, once start is called, scrolls itself 2px right and 2px down every 16 ms
 * through a Runnable that re-posts itself while mRunning is true. stop and detaching from the
 * window clear the flag and remove the queued task. onTouchEvent returns false, so finger drags do
 * not scroll it.
 */
package com.welrefen.app.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动缓慢滚动的列表(登录页背景图墙)，start() 开始，stop() 停止；不响应手指
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;

    private boolean mRunning;
    private final Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            if (mRunning) {
                scrollBy(2, 2);
                // Re-posts only while running; together with removeCallbacks in stop this ends the
                // loop on the next tick at the latest.
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (mRunning) {
            // Stopping first removes any queued task, so calling start twice never runs two loops
            // at once.
            stop();
        }
        mRunning = true;
        postDelayed(mPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mPollTask);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the task from posting again on a view that has left the window.
        stop();
        super.onDetachedFromWindow();
    }
}

/*
 * Process-wide holder for the current MediaCountDownTimer so separate callers can share it; it
 * only stores and returns the timer and never starts or cancels it.
 */
package com.welrefen.app.util;

public class MediaTimerManager {
    private MediaCountDownTimer mTimer;
    private static MediaTimerManager sInstance;
    public static synchronized MediaTimerManager getInstance() {
        if(sInstance == null) {
            sInstance = new MediaTimerManager();
        }
        return sInstance;
    }

    public MediaCountDownTimer getTimer() {
        return mTimer;
    }

    public void setMediaCountDownTimer(MediaCountDownTimer timer) {
        mTimer = timer;
    }
}

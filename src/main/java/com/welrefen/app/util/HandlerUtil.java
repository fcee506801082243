/*
 * Lazily creates one process-wide Handler bound to the main looper, so any work posted to it runs
 * on the UI thread.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread for the music screens' delayed work.
 */
public class HandlerUtil extends Handler {
    private static volatile HandlerUtil instance;

    private HandlerUtil() {
        super(Looper.getMainLooper());
    }

    public static HandlerUtil getInstance(Context context) {
        // The volatile field and the second null check inside the lock ensure only one instance is
        // built and other threads see it fully constructed.
        if (instance == null) {
            synchronized (HandlerUtil.class) {
                if (instance == null) {
                    instance = new HandlerUtil();
                }
            }
        }
        return instance;
    }
}

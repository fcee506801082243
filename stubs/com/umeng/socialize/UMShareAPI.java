// Stand-in for Umeng Share's entry point (com.umeng.socialize.UMShareAPI). A social sign-in needs the
// platform's app and an account on its server, neither of which can be had here: getPlatformInfo ends in
// the listener's onError, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action code reported for a user-info request. */
    private static final int ACTION_GET_PLATFORM_INFO = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PLATFORM_INFO,
                        new IllegalStateException(platform + " sign-in is not available"));
            }
        });
    }

    /** No platform app returns a result here; nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}

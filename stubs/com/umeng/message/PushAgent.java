// Stand-in for Umeng push (com.umeng.message.PushAgent), replacing the served AAR's class, which the JVM refuses
// to load (VerifyError: no stack-map frames). No push server can be reached here: registration and alias
// requests fail through their callbacks, on the main thread, and no message ever arrives.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.accs.ACCSManager;
import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static final String NO_SERVER = "push service not available";

    private static PushAgent sInstance;

    private final TagManager mTagManager = new TagManager();
    private UmengNotificationClickHandler mClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        ACCSManager.mContext = context.getApplicationContext();
        return sInstance;
    }

    /** Reports an app start to the push service; there is none here to tell. */
    public void onAppStart() {
    }

    public TagManager getTagManager() {
        return mTagManager;
    }

    /** Kept for a notification click; none arrives here, as no push server sends any. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", NO_SERVER);
            }
        });
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        fail(callBack);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        fail(callBack);
    }

    private void fail(final UTrack.ICallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(false, NO_SERVER);
            }
        });
    }
}

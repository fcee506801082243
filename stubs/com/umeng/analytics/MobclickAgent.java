// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), replacing the served jar's class: the served
// analytics/common jars hold classes without stack-map frames, which the JVM refuses to load (VerifyError), and
// their statistics server can't be reached here. Page and event records go to the log only.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}

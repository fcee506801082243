// Stand-in for Umeng's common SDK set-up (com.umeng.commonsdk.UMConfigure), replacing the served jar's class,
// which the JVM refuses to load (VerifyError: no stack-map frames). There is no Umeng server here; init only
// records the app key and channel.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;
    private static String sChannel;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
    }
}

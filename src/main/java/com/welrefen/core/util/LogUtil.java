package com.welrefen.core.util;

import android.util.Log;

/**
 * 日志（固定 TAG）
 */
public class LogUtil {

    private static final String TAG = "JBaoBao";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

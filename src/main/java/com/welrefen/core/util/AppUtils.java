/*
 * Static app-wide helpers: getting the application context, weighted text length, opening the
 * market page, checking connectivity and network type through ConnectivityManager's active
 * network, and a view's visible share. The constants map the active network to the 0/2/3/4 codes.
 */
package com.welrefen.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import com.welrefen.core.base.BaseApplication;

public class AppUtils {

    /** 无网络 */
    private static final int NETWORK_TYPE_INVALID = 0;
    /** 2G 网络 */
    private static final int NETWORK_TYPE_2G = 2;
    /** 3G 及以上的移动网络 */
    private static final int NETWORK_TYPE_3G = 3;
    /** WiFi */
    private static final int NETWORK_TYPE_WIFI = 4;

    /**
     * Application 的 Context：应用的 onCreate 之后由 BaseApplication 提供；
     * 其他 Application（如测试环境）下取当前进程的 Application
     */
    public static Context getAppContext() {
        // Null until BaseApplication has set it.
        Context context = BaseApplication.getContext();
        if (context == null) {
            try {
                // Falls back through reflection on ActivityThread.currentApplication. Any
                // reflection failure becomes an IllegalStateException that wraps the cause.
                context = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("Application is not created yet", e);
            }
        }
        return context;
    }

    /**
     * 计算字数：中文等全角字符算 1 个，英文、数字等 ASCII 字符算半个，结果四舍五入
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int charCode = (int) c.charAt(i);
            // Codes 1-126 count as half; 0, 127 and above count as one each. For example, "ab中"
            // gives 0.5 + 0.5 + 1 = 2. Math.round(0.5) is 1, so a single "a" gives 1. A surrogate
            // pair counts as 2.
            if (charCode > 0 && charCode < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    /**
     * 跳转到应用市场的应用详情页
     */
    public static void goAppShop(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * View 在屏幕上可见部分的高度百分比（0 - 100）
     */
    public static int getVisiblePercent(View view) {
        if (view == null || view.getHeight() <= 0) {
            return 0;
        }
        Rect rect = new Rect();
        // Returns false when the view is fully off screen.
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }
        // Integer division rounds down; for example, 150 of 200 gives 75 and 1 of 3 gives 33.
        return rect.height() * 100 / view.getHeight();
    }

    /**
     * 网络类型：0 无网络，2 为 2G，3 为 3G 及以上，4 为 WiFi
     */
    public static int getNetWorkType(Context context) {
        // Uses the passed context's application context, while isNetworkConnected uses
        // getAppContext.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_INVALID;
        }
        // WiFi is checked first because the subtype only tells mobile networks apart.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_TYPE_2G;
            // Any other connected network, including unknown mobile subtypes and non-mobile types
            // other than WiFi, is reported as 3.
            default:
                return NETWORK_TYPE_3G;
        }
    }
}

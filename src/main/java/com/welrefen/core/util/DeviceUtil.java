package com.welrefen.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备与应用版本信息（用于请求头）
 */
public class DeviceUtil {

    private static PackageInfo getPackageInfo() {
        Context context = AppUtils.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 版本名，如 2.1.1
     */
    public static String getVersionName() {
        String versionName = getPackageInfo().versionName;
        return versionName == null ? "" : versionName;
    }

    /**
     * 版本号（字符串形式，调用方用 Integer.parseInt 比较）
     */
    public static String getVersionCode() {
        return String.valueOf(getPackageInfo().versionCode);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备标识：ANDROID_ID，取不到时为空字符串
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

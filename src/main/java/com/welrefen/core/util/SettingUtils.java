package com.welrefen.core.util;

/**
 * 用户设置
 */
public class SettingUtils {

    private static final String KEY_ONLY_WIFI_LOAD_IMG = "only_wifi_load_img";

    /**
     * 是否仅在 WiFi 下加载图片（默认否）
     */
    public static boolean getOnlyWifiLoadImg() {
        return SpUtil.getInstance().getBoolean(KEY_ONLY_WIFI_LOAD_IMG, false);
    }

    public static void setOnlyWifiLoadImg(boolean onlyWifi) {
        SpUtil.getInstance().putBoolean(KEY_ONLY_WIFI_LOAD_IMG, onlyWifi);
    }
}

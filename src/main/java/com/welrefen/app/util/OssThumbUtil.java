/*
 * Builds resized-image URLs by appending an x-oss-process resize query to URLs that contain the
 * JB_IMG_OSS host, and strips the small variant off again. Each getter returns the URL unchanged
 * if it is empty, lacks that host, or already carries an x-oss-process query. Applying a getter
 * twice therefore adds nothing.
 */
package com.welrefen.app.util;

import android.text.TextUtils;

public class OssThumbUtil {

    /**
     * Resize queries: height 300, height 500 and width 500.
     */
    private static final String MICRO_THUMB = "?x-oss-process=image/resize,h_300";
    private static final String SMALL_THUMB = "?x-oss-process=image/resize,h_500";
    private static final String MEDIUME_THUMB = "?x-oss-process=image/resize,w_500";

    private static final String JB_IMG_OSS = "img.app.example";

    /**
     * 获取缩略图的OSSURL
     *
     * @param url 原图地址
     * @return 缩略图地址
     */
    public static String getMicroUrl(String url) {
        // For example, a URL on that host ending in "a.jpg" becomes
        // "a.jpg?x-oss-process=image/resize,h_300".
        if (!TextUtils.isEmpty(url) && url.contains(JB_IMG_OSS) && !url.contains("?x-oss-process")) {
            return url + MICRO_THUMB;
        } else {
            return url;
        }
    }

    /**
     * 获取缩略图的OSSURL
     *
     * @param url
     * @return
     */
    public static String getSmallUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains(JB_IMG_OSS) && !url.contains("?x-oss-process")) {
            return url + SMALL_THUMB;
        } else {
            return url;
        }
    }

    /**
     * 获取原始图URL
     *
     * @param url
     * @return
     */
    public static String getRealUrlBySmall(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("?x-oss-process")) {
            // Only the exact SMALL_THUMB text is removed, so a URL carrying the micro or medium
            // suffix comes back unchanged.
            return url.replace(SMALL_THUMB, "");
        } else {
            return url;
        }
    }

    /**
     * 获取缩略图的OSSURL
     *
     * @param url
     * @return
     */
    public static String getMediumUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains(JB_IMG_OSS) && !url.contains("?x-oss-process")) {
            return url + MEDIUME_THUMB;
        } else {
            return url;
        }
    }
}

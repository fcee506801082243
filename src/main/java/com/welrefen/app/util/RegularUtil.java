/*
 * Static string helpers for mobile-number validation, rendering or stripping HTML, and splitting
 * file suffixes; each checks null or empty input first.
 */
package com.welrefen.app.util;

import android.text.Html;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则相关：手机号、html 标签、文件名
 */
public class RegularUtil {

    /**
     * 手机号：1 开头，第二位 3-9，共 11 位数字
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Matches from each '<' to the next '>', so "<b>hi</b>" becomes "hi"; a lone '<' with no
     * closing '>' is left in the text.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]*>");

    public static boolean isMobileNO(String mobile) {
        // Null or empty gives false before the regex runs; "13812345678" matches, "12812345678"
        // does not because the second digit must be 3 to 9.
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * 把带标签的文字(如搜索结果里高亮的关键字)转为可显示的文字，null 为 ""
     */
    public static CharSequence formatHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html);
    }

    /**
     * 去掉 html 标签，只留文字，null 为 ""
     */
    public static String delHTMLTag(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return HTML_TAG.matcher(html).replaceAll("").trim();
    }

    /**
     * 文件后缀(不含点)，如 "/a/b.JPG" 为 "JPG"；没有后缀时为 ""
     */
    public static String parseSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // With no slash lastIndexOf gives -1, so +1 makes it 0 and the whole path is used; the dot
        // is searched only in the last segment, so "/a.b/c" gives "".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 去掉后缀的文件名，如 "video.mp4" 为 "video"
     */
    public static String getFileNameNoEx(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return fileName;
        }
        int dot = fileName.lastIndexOf('.');
        // dot > 0 rather than >= 0 keeps a leading-dot name like ".nomedia" whole; null or empty
        // input is returned as is.
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}

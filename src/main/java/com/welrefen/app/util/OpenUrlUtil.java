/*
 * Sends URLs to installed external apps or to the system browser, and decides for WebView
 * navigation callbacks whether this code handles a URL. checkPackage asks PackageManager whether a
 * package is installed. openWeixin and openTaobao launch their package when it is present and
 * otherwise call openBrowser, while openJD just returns false. The two shouldOverrideUrlLoading
 * overloads hold the same routing, one for the com.tencent.smtt.sdk WebView and one for
 * android.webkit.WebView. They load http URLs in the same view and, in group-buy mode, pass
 * app-scheme URLs to the matching package.
 */
package com.welrefen.app.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

/**
 * Description:打开url跳到其它应用程序
 */

public class OpenUrlUtil {

    /**
     * 打开微信
     *
     * @return 是否能够跳转到微信
     */
    public static boolean openWeixin(Context context, String url) {
        // The flag is true only when the package was launched; falling back to the browser still
        // returns false.
        boolean flag = false;
        if (checkPackage(context, "com.tencent.mm")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The intent targets the package's launcher activity with ACTION_MAIN, and the url is
            // not passed to it.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets startActivity work from a non-Activity context such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
            flag = true;
        } else {
            openBrowser(context, url);
        }
        return flag;
    }

    /**
     * 打开淘宝
     *
     * @return 是否能够跳转到淘宝
     */
    public static boolean openTaobao(Context context, String url) {
        boolean flag = false;
        if (checkPackage(context, "com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // This is an explicit target: the parsed URI goes as data to the named activity in
            // that package.
            intent.setClassName("com.taobao.taobao",
                    "com.taobao.tao.detail.activity.DetailActivity");
            context.startActivity(intent);
            flag = true;
        } else {
            openBrowser(context, url);
        }
        return flag;
    }

    /**
     * 打开京东
     *
     * @param context
     * @param url
     */
    public static boolean openJD(Context context, String url) {
        // There is no browser fallback here. The intent is implicit, so the system picks a handler
        // for the URI.
        if (checkPackage(context, "com.jingdong.app.mall")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    // 判断本地是否安装了应用
    public static boolean checkPackage(Context context, String packageName) {
        // Null or empty names return false without querying PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // Only currently installed packages are found; ones removed with their data kept
            // do not count as installed.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 用系统浏览器打开
     *
     * @param context
     * @param url
     */
    public static void openBrowser(Context context, String url) {
        // Only ActivityNotFoundException is caught and printed, so a URI with no handler makes the
        // call do nothing.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写的shouldOverrideUrlLoading，WebView在跳转时调用
     * <br>
     * 判断url,若为http链接，在WebView中加载；若为淘宝/京东/微信链接，直接跳转
     *
     * @param url              链接地址
     * @param isFromGroupBuy   是否为团购跳转
     * @return 是否拦截url
     */
    public static boolean shouldOverrideUrlLoading(Context context, WebView view, String url,
                                                   boolean isFromGroupBuy) {
        // False tells the caller the WebView should handle the URL itself.
        boolean isIntercept = false;
        if (!TextUtils.isEmpty(url)) {
            // Any URL starting with "http", including https, is loaded into the same view and
            // reported as handled.
            if (url.startsWith("http")) {
                view.loadUrl(url);
                isIntercept = true;
            } else if (isFromGroupBuy) {
                // Each branch checks the package first, so the open method it calls takes its
                // launch branch and returns true. An unmatched scheme, or one whose package is
                // absent, leaves isIntercept false.
                if ((url.startsWith("taobao") || url.startsWith("tmall"))
                        && OpenUrlUtil.checkPackage(context, "com.taobao.taobao")) {
                    // 若是淘宝链接
                    isIntercept = OpenUrlUtil.openTaobao(context, url);
                } else if ((url.startsWith("openapp.jdmobile"))
                        && OpenUrlUtil.checkPackage(context, "com.jingdong.app.mall")) {
                    // 若是京东链接
                    isIntercept = OpenUrlUtil.openJD(context, url);
                } else if ((url.startsWith("weixin://") && OpenUrlUtil.checkPackage(context, "com.tencent.mm"))) {
                    // 若是微信链接
                    isIntercept = OpenUrlUtil.openWeixin(context, url);
                }
            }
        }
        // Empty URLs, non-http URLs outside group-buy mode and unmatched schemes all return false.
        return isIntercept;
    }

    /**
     * Same routing as the overload above, for the platform android.webkit.WebView.
     */
    public static boolean shouldOverrideUrlLoading(Context context, android.webkit.WebView view, String url,
                                                   boolean isFromGroupBuy) {
        boolean isIntercept = false;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                view.loadUrl(url);
                isIntercept = true;
            } else if (isFromGroupBuy) {
                if ((url.startsWith("taobao") || url.startsWith("tmall"))
                        && OpenUrlUtil.checkPackage(context, "com.taobao.taobao")) {
                    // 若是淘宝链接
                    isIntercept = OpenUrlUtil.openTaobao(context, url);
                } else if ((url.startsWith("openapp.jdmobile"))
                        && OpenUrlUtil.checkPackage(context, "com.jingdong.app.mall")) {
                    // 若是京东链接
                    isIntercept = OpenUrlUtil.openJD(context, url);
                } else if ((url.startsWith("weixin://") && OpenUrlUtil.checkPackage(context, "com.tencent.mm"))) {
                    // 若是微信链接
                    isIntercept = OpenUrlUtil.openWeixin(context, url);
                }
            }
        }
        return isIntercept;
    }
}

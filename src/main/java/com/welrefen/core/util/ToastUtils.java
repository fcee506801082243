package com.welrefen.core.util;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局 Toast，使用 Application 的 Context，可在任何页面（包括已关闭的页面回调）中调用
 */
public class ToastUtils {

    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(AppUtils.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(AppUtils.getAppContext().getString(resId));
    }
}

/*
 * Loads a drawable resource and sets its bounds to its intrinsic size, which setCompoundDrawables
 * needs because it uses the existing bounds; returns null when the resource loads as null.
 */
package com.welrefen.app.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 资源工具
 */
public class Utils {

    /**
     * 取 drawable，并设好边界以便 setCompoundDrawables 使用
     */
    public static Drawable getDrawableFromRes(Activity activity, int resId) {
        Drawable drawable = ContextCompat.getDrawable(activity, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}

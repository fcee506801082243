/*
 * Stores the running Application in a static field during onCreate, so code without a Context can
 * reach it; getContext returns null before that.
 */
package com.welrefen.core.base;

import android.support.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }

    /**
     * 用于存储实例以便获取context
     */
    public static BaseApplication getContext() {
        return instance;
    }
}

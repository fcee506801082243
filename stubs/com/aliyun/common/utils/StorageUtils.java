// Stand-in for the Aliyun short-video SDK's storage helper (com.aliyun.common.utils.StorageUtils):
// the cache folder for recorder resources (filters) is the app's external cache, else its internal one.
package com.aliyun.common.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}

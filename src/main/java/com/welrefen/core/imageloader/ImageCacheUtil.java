/*
 * A singleton that measures and clears Glide's image cache. The size comes from walking the
 * image_cache folder under the app cache dir and is shown in 1024-based units. Clearing empties
 * memory on the calling thread and the disk cache on the AsyncTask pool.
 */
package com.welrefen.core.imageloader;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.welrefen.core.util.AppUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存：缓存大小与清除（磁盘缓存目录见 {@link GlideConfiguration}）
 */
public class ImageCacheUtil {

    /**
     * The subfolder of getCacheDir() that getCacheSize measures.
     */
    private static final String CACHE_DIR_NAME = "image_cache";

    private static volatile ImageCacheUtil instance;

    private final Context mContext;

    private ImageCacheUtil() {
        // Holds the application context, so the singleton keeps no activity alive.
        mContext = AppUtils.getAppContext();
    }

    public static ImageCacheUtil getInstance() {
        if (instance == null) {
            synchronized (ImageCacheUtil.class) {
                if (instance == null) {
                    instance = new ImageCacheUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 磁盘缓存大小，如 "12.50MB"
     */
    public String getCacheSize() {
        return formatSize(getFolderSize(new File(mContext.getCacheDir(), CACHE_DIR_NAME)));
    }

    /**
     * 清除内存缓存（主线程）和磁盘缓存（后台线程）
     */
    public void clearImageAllCache() {
        // Glide requires clearMemory on the main thread and clearDiskCache off it, hence the
        // split.
        Glide.get(mContext).clearMemory();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Glide.get(mContext).clearDiskCache();
            }
        });
    }

    /**
     * Recursive. A plain file returns its length, and a missing path is not a directory, so
     * length() gives 0.
     */
    private long getFolderSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error, and the folder then counts as 0.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // For example, 13,107,200 bytes becomes 12800 KB, then 12.5 MB, shown as "12.50MB". Under
        // 1024 bytes, plain bytes are shown.
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}

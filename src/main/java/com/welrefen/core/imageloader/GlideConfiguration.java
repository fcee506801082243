/*
 * Glide module that sets global options: a 150 MiB disk cache in the app's internal cache
 * directory under "image_cache", an 8 MiB memory cache and an 8 MiB bitmap pool, with decoding
 * that prefers ARGB_8888. registerComponents registers nothing.
 */
package com.welrefen.core.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.welrefen.core.config.Configs;

/**
 * Glide 图片加载配置
 */
public class GlideConfiguration extends OkHttpGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // 设置硬盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", Configs.MAX_CACHE_DISK_SIZE));

        // 设置内存缓存
        builder.setMemoryCache(new LruResourceCache(Configs.MAX_CACHE_MEMORY_SIZE));

        // 设置 bitmap 池大小
        builder.setBitmapPool(new LruBitmapPool(Configs.MAX_CACHE_MEMORY_SIZE));

        // 设置格式
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

}

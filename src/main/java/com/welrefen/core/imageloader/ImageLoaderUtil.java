/*
 * A singleton that sends every load call to one strategy created in the constructor. The rounded
 * overloads for an ImageLoader and a URL pass CornerType.ALL themselves. The resource overload
 * calls a strategy method without a corner type.
 */
package com.welrefen.core.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载入口（单例），交给加载策略 {@link BaseImageLoaderStrategy} 执行，默认为 Glide
 */
public class ImageLoaderUtil {

    private static volatile ImageLoaderUtil instance;

    /**
     * Set once in the constructor; there is no setter.
     */
    private final BaseImageLoaderStrategy mStrategy;

    private ImageLoaderUtil() {
        mStrategy = new GlideImageLoaderStrategy();
    }

    public static ImageLoaderUtil getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderUtil.class) {
                if (instance == null) {
                    instance = new ImageLoaderUtil();
                }
            }
        }
        return instance;
    }

    public void loadImage(Context context, ImageLoader imageLoader) {
        mStrategy.loadImage(context, imageLoader);
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        mStrategy.loadImage(context, url, imageView);
    }

    public void loadImage(Context context, int resId, ImageView imageView) {
        mStrategy.loadImage(context, resId, imageView);
    }

    public void loadImage(Context context, File file, ImageView imageView) {
        mStrategy.loadImage(context, file, imageView);
    }

    /**
     * 圆角图片（四个角）
     */
    public void loadRoundedImage(Context context, ImageLoader imageLoader, int radius) {
        mStrategy.loadRoundedImage(context, imageLoader, radius, RoundedCornersTransformation.CornerType.ALL);
    }

    public void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
        mStrategy.loadRoundedImage(context, url, imageView, radius, RoundedCornersTransformation.CornerType.ALL);
    }

    public void loadRoundedImage(Context context, int resId, ImageView imageView, int radius) {
        // No corner type is passed, so the corners depend on the strategy's own overload.
        mStrategy.loadRoundedImage(context, resId, imageView, radius);
    }
}

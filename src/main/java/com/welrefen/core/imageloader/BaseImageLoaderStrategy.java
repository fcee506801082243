package com.welrefen.core.imageloader;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 加载图片的策略
 */
public interface BaseImageLoaderStrategy {

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param imageLoader 请求配置参数
     */
    void loadImage(Context context, ImageLoader imageLoader);

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       图像地址
     * @param imageView 显示图片的控件
     */
    void loadImage(Context context, String url, ImageView imageView);

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param resId     图像资源Id
     * @param imageView 显示图片的控件
     */
    void loadImage(Context context, int resId, ImageView imageView);

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param file      图像文件
     * @param imageView 显示图片的控件
     */
    void loadImage(Context context, File file, ImageView imageView);


    /**
     * 加载圆角图片
     *
     * @param context   上下文
     * @param url       图片链接地址
     * @param imageView 显示图片的控件
     * @param radius 圆角的弧度大小
     * @param cornerType 圆角类型，参考类[CornerType]
     */
    void loadRoundedImage(Context context, String url, ImageView imageView, int radius, RoundedCornersTransformation.CornerType cornerType);

    /**
     * 加载圆角图片
     *
     * @param context    上下文
     * @param loader     请求配置参数
     * @param radius     圆角的弧度大小
     * @param cornerType 圆角类型
     */
    void loadRoundedImage(Context context, ImageLoader loader, int radius, RoundedCornersTransformation.CornerType cornerType);

    /**
     * 加载圆角图片
     *
     * @param context   上下文
     * @param resId   图片Id
     * @param imageView 显示图片的控件
     * @param radius     矩形的radius
     */
    void loadRoundedImage(Context context, int resId, ImageView imageView, int radius);

    /**
     * 高斯模糊图片
     *
     * @param context   上下文
     * @param url       图片链接地址
     * @param imageView 显示图片的控件
     * @param blurSize 模糊半径
     */
    void loadBlurImage(Context context, String url, ImageView imageView, int blurSize);

}

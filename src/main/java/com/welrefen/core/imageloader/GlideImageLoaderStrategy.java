/*
 * Implements the image loading strategy with Glide 3. The ImageLoader-based loadImage is the
 * central path: it reads the only-WiFi setting and the loader's wifiStrategy, then either loads
 * normally or loads from cache only. The URL and rounded convenience overloads build an
 * ImageLoader with builder defaults and delegate to it. The resource, file and blur loads call
 * Glide directly. Every call except loadBlurImage binds Glide to the application context.
 */
package com.welrefen.core.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.welrefen.core.R;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.SettingUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide图片加载策略
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {

    @Override
    public void loadImage(Context context, ImageLoader imageLoader) {
        // With the setting off, the image is always fetched from the network, whatever strategy
        // the loader carries.
        if (!SettingUtils.getOnlyWifiLoadImg()) {
            loadBitmap(context, imageLoader);
        } else {
            // 策略 1：仅 WiFi 下从网络加载
            if (imageLoader.getWifiStrategy() == 1) {
                // 网络类型 4 为 WiFi
                if (AppUtils.getNetWorkType(context) == 4) {
                    // WiFi 下加载图片
                    loadBitmap(context, imageLoader);
                } else {
                    // 非 WiFi 下不访问网络，仅从缓存加载
                    loadBitmapFromStream(context, imageLoader);
                }
            } else {
                // Any strategy other than 1 fetches from the network even when not on WiFi.
                loadBitmap(context, imageLoader);
            }
        }
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Builder defaults apply here: the placeholder drawable for both holders, center crop, and
        // strategy 1, so this path goes through the WiFi check.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(url)
                .imgView(imageView)
                .build();
        loadImage(context, imageLoader);
    }

    private void loadBitmap(Context context, ImageLoader imageLoader) {
        // The application context makes the request follow the app's lifetime instead of a
        // screen's. The loader's centerCrop flag picks CenterCrop or FitCenter.
        Glide.with(context.getApplicationContext())
                .load(imageLoader.getUrl()).asBitmap()
                .placeholder(imageLoader.getPlaceHolder())
                .error(imageLoader.getErrorHolder())
                .transform(imageLoader.isCenterCrop() ? new CenterCrop(context) : new FitCenter(context))
                .into(imageLoader.getImgView());
    }

    private void loadBitmapFromStream(Context context, final ImageLoader imageLoader) {
        // Keeps the request off the network: the custom fetcher always throws IOException, so the
        // image appears only on a memory or disk cache hit; otherwise the error drawable is shown.
        Glide.with(context.getApplicationContext())
                .using(new StreamModelLoader<String>() {
                    @Override
                    public DataFetcher getResourceFetcher(String model, int width, int height) {
                        return fetchStream(model, width, height);
                    }

                    public DataFetcher<InputStream> fetchStream(final String url, int width, int height) {
                        return new DataFetcher<InputStream>() {
                            @Override
                            public InputStream loadData(Priority priority) throws Exception {
                                return loadStream(priority);
                            }

                            public InputStream loadStream(Priority priority) throws Exception {
                                throw new IOException();
                            }

                            @Override
                            public void cleanup() {
                            }

                            @Override
                            public String getId() {
                                // The URL is returned as the fetcher id, which Glide uses in the
                                // cache key, so lookups are keyed by that URL string.
                                return url;
                            }

                            @Override
                            public void cancel() {
                            }
                        };
                    }
                }).load(imageLoader.getUrl()).asBitmap()
                .transform(imageLoader.isCenterCrop() ? new CenterCrop(context) : new FitCenter(context))
                .placeholder(imageLoader.getPlaceHolder())
                .error(imageLoader.getErrorHolder())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageLoader.getImgView());
    }

    @Override
    public void loadImage(Context context, int resId, ImageView imageView) {
        // No placeholder, error drawable or transform is set for resource loads.
        Glide.with(context.getApplicationContext())
                .load(resId).asBitmap().into(imageView);
    }

    @Override
    public void loadImage(Context context, File file, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(file).asBitmap().into(imageView);
    }

    @Override
    public void loadRoundedImage(Context context, String url, ImageView imageView, int radius,
                                 RoundedCornersTransformation.CornerType cornerType) {
        // Delegates to the ImageLoader variant, which does not consult the WiFi setting, so
        // rounded URL loads always use the network.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(url)
                .imgView(imageView)
                .build();
        loadRoundedImage(context, imageLoader, radius, cornerType);
    }

    @Override
    public void loadRoundedImage(Context context, int resId, ImageView imageView, int radius) {
        // Crops first and then rounds with a margin of 0, so all four corners are rounded on the
        // cropped bounds.
        Glide.with(context.getApplicationContext())
                .load(resId).asBitmap()
                .transform(new CenterCrop(context), new RoundedCornersTransformation(context, radius, 0,
                        RoundedCornersTransformation.CornerType.ALL))
                .into(imageView);
    }

    @Override
    public void loadRoundedImage(Context context, ImageLoader imageLoader, int radius,
                                 RoundedCornersTransformation.CornerType cornerType) {
        // Ignores the loader's centerCrop flag and wifiStrategy; it always center-crops before
        // rounding the chosen corners.
        Glide.with(context.getApplicationContext())
                .load(imageLoader.getUrl()).asBitmap()
                .error(imageLoader.getErrorHolder())
                .placeholder(imageLoader.getPlaceHolder())
                .transform(new CenterCrop(context), new RoundedCornersTransformation(context,
                        radius, 0, cornerType))
                .into(imageLoader.getImgView());
    }

    @Override
    public void loadBlurImage(Context context, String url, ImageView imageView, int blurSize) {
        // Uses the given context rather than the application context, so the request follows that
        // context's lifecycle. SOURCE caches only the original download, so the blur is recomputed
        // from it. The image is downsampled by 4 before blurring with blurSize.
        Glide.with(context)
                .load(url).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_place_holder)
                .error(R.drawable.ic_place_holder)
                .transform(new BlurTransformation(context, blurSize, 4))
                .into(imageView);
    }

}

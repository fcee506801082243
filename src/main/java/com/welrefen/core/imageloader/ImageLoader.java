/*
 * Describes one image request: its URL, target view, placeholder and error drawables, WiFi
 * strategy and crop mode. GlideImageLoaderStrategy reads these fields. Values are fixed when the
 * Builder builds the object, except centerCrop, which setCenterCrop can change afterwards.
 */
package com.welrefen.core.imageloader;

import android.widget.ImageView;

import com.welrefen.core.R;

/**
 * Glide 图片加载
 */
public class ImageLoader {

    private int type;
    private String url;
    /**
     * 占位图
     */
    private int placeHolder;
    /**
     * 出错时显示图
     */
    private int errorHolder;
    private ImageView imgView;

    private int wifiStrategy;

    private boolean centerCrop;

    /**
     * Copies each builder value; the builder's strategy becomes wifiStrategy.
     */
    private ImageLoader(Builder builder) {
        this.type = builder.type;
        this.url = builder.url;
        this.placeHolder = builder.placeHolder;
        this.errorHolder = builder.errorHolder;
        this.imgView = builder.imgView;
        this.wifiStrategy = builder.strategy;
        this.centerCrop = builder.centerCrop;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public int getErrorHolder() {
        return errorHolder;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public int getWifiStrategy() {
        return wifiStrategy;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    /**
     * {@link ImageLoader}构建类
     */
    public static class Builder {
        /**
         * Defaults: both holders use the placeholder drawable, strategy is 1 and centerCrop is
         * true. imgView starts null, so it must be set before the loader is passed to a call that
         * loads into it.
         */
        private int type = 2;
        private String url = "";
        private int placeHolder = R.drawable.ic_place_holder;
        private int errorHolder = R.drawable.ic_place_holder;
        private ImageView imgView = null;

        /**
         * 1 is the value GlideImageLoaderStrategy checks when the only-WiFi setting is on; any
         * other value loads from the network.
         */
        private int strategy = 1;

        private boolean centerCrop = true;

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public Builder errorHolder(int errorHolder) {
            this.errorHolder = errorHolder;
            return this;
        }

        public Builder imgView(ImageView imgView) {
            this.imgView = imgView;
            return this;
        }

        public Builder strategy(int strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder centerCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        /**
         * Each call creates a new loader from the builder's current values, so one builder can
         * produce several loaders.
         */
        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}

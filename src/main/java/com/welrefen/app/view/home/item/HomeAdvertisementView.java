/*
 * Shows a looping image banner of BannerItemBean pages inside a white strip with padding. initView
 * sets only the padding and background. setData creates the ConvenientBanner on its first call and
 * reuses it afterwards, rebinding its pages and click handler each time. BannerHolder inflates
 * each page and loads its image with rounded corners. A click logs an event, opens a destination
 * through AdSkipperUtils, and then notifies the optional OnBannerClickListener. startTurning and
 * stopTurning do nothing until setData has created the banner.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;

import java.util.List;

/**
 * 首页轮播广告
 */

public class HomeAdvertisementView extends BaseRelativeLayout {
    private static final String AD_ID = "YOUR_AD_ID";
    private static final int AD_OTHER = 1;
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final int AUTO_TURNING_TIME = 3000;

    private ConvenientBanner mPager;
    /**
     * Optional listener; it stays null unless a caller sets it.
     */
    private OnBannerClickListener onBannerClickListener;

    public HomeAdvertisementView(Context context) {
        this(context, null);
    }

    public HomeAdvertisementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAdvertisementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void initView() {
        setPadding(DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 8),
                DisplayUtil.dip2px(getContext(), 12), DisplayUtil.dip2px(getContext(), 8));
        setBackgroundColor(Color.WHITE);
    }

    public void setData(final int type, final List<BannerItemBean> data) {
        // The reused banner is still a child from the previous call, so it is detached here;
        // adding a view that already has a parent would throw.
        removeAllViews();
        if (null == mPager) {
            mPager = new ConvenientBanner(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The banner is a 4:1 strip of the width left after the 12dp padding on each side. For
            // example, a 1080 px screen at 3x density has 72 px of padding, so the height is (1080
            // − 72) / 4 = 252 px.
            params.height = (int) ((DisplayUtil.getDisplayWidthPixels(getContext())
                    - DisplayUtil.dip2px(getContext(), 24)) / 4F);
            mPager.setLayoutParams(params);
        }
        // 添加自动轮播,并且添加指示器
        mPager.setCanLoop(data.size() > 0);
        mPager.setPages(new CBViewHolderCreator() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, data)
                .setPageIndicator(new int[]{R.drawable.home_ic_indicator_white_n,
                        R.drawable.home_ic_indicator_white_p})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // The listener captures this call's data, so each setData replaces it and positions map
        // onto the newest list.
        mPager.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BannerItemBean adItem = data.get(position);
                // Pages with no item or no dataType are ignored: no event is logged, nothing
                // opens, and no callback fires.
                if (null == adItem || null == adItem.dataType) {
                    return;
                }
                ApiManager.getInstance().dmpEvent(this, "index_banner");
                AdSkipperUtils.openActivity(getContext(), adItem);
                // The external listener is notified only after AdSkipperUtils has handled
                // navigation.
                if (null != getOnBannerClickListener()) {
                    getOnBannerClickListener().onBannerClick(adItem);
                }

            }
        });

        addView(mPager);
    }

    /**
     * Starts only when the banner exists, looping is on, it is visible, and it is not already
     * turning, so repeated calls are harmless.
     */
    public void startTurning() {
        if (null != mPager && mPager.isCanLoop() && !mPager.isTurning()
                && mPager.getVisibility() == VISIBLE) {
            mPager.startTurning(AUTO_TURNING_TIME);
        }
    }

    /**
     * Stops under the same conditions as startTurning, except that the banner must currently be
     * turning.
     */
    public void stopTurning() {
        if (null != mPager && mPager.isCanLoop() && mPager.isTurning()
                && mPager.getVisibility() == VISIBLE) {
            mPager.stopTurning();
        }
    }

    /**
     * createView runs once for each page view, and imageView keeps that page's image for UpdateUI
     * to bind.
     */
    private class BannerHolder implements Holder<BannerItemBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The page is inflated without a parent, so the root's layout attributes from
            // item_home_advertisement are not applied here.
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(
                    HomeAdvertisementView.this.getContext()).inflate(R.layout.item_home_advertisement, null,
                    false);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerItemBean data) {
            loadImage(context, position, data);
        }

        /**
         * Shows a placeholder until the image at imageUrl loads, then draws it with 2dp rounded
         * corners.
         */
        public void loadImage(Context context, int position, BannerItemBean data) {
            ImageLoader imageLoader = new ImageLoader.Builder()
                    .url(data.imageUrl)
                    .placeHolder(R.drawable.ic_cartoon_load_holder)
                    .imgView(imageView)
                    .build();
            ImageLoaderUtil.getInstance().loadRoundedImage(
                    HomeAdvertisementView.this.getContext(), imageLoader,
                    DisplayUtil.dip2px(HomeAdvertisementView.this.getContext(), 2));
        }
    }

    /**
     * May return null, so callers such as the click handler check it first.
     */
    public OnBannerClickListener getOnBannerClickListener() {
        return onBannerClickListener;
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    /**
     * Callback run after the banner's own navigation for a page whose dataType is set.
     */
    public interface OnBannerClickListener {
        void onBannerClick(BannerItemBean bean);
    }
}

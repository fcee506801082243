/*
 * Builds a lighter home header from a HomeIndexBean: the state-specific top view, an optional tips
 * section, a tools section and an optional banner section, and it also stores the opening ads. It
 * follows the same pattern as HomeHeaderView. initView inflates layout_home_header, and each
 * setData clears the container and re-adds cached section views in a fixed order, creating each
 * one when it is first needed. The top view also handles avatar refresh, media events and the
 * search and tips visibility checks.
 */
package com.welrefen.app.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.view.home.base.BaseHomeHeader;
import com.welrefen.app.view.home.base.BaseHomeTopView;
import com.welrefen.app.view.home.header.BornView;
import com.welrefen.app.view.home.header.LookAroundView;
import com.welrefen.app.view.home.header.PrePregnancyView;
import com.welrefen.app.view.home.header.PregnancyView;
import com.welrefen.app.view.home.interfase.ITimelineChangeListener;
import com.welrefen.app.view.home.item.HomeAdvertisementView;
import com.welrefen.app.view.home.item.HomeToolsView;
import com.welrefen.app.view.home.item.TipsView;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;

public class HomeIndexHeaderView extends BaseHomeHeader<HomeIndexBean> {
    private LinearLayout mContainer;
    private LayoutInflater mLayoutInflater;
    private RelativeLayout mContentView;

    private BaseHomeTopView mInfoLayout;
    private HomeToolsView mToolsView;
    private HomeAdvertisementView mAdvertisementView;
    private HomeIndexBean mStateModel;
    private TipsView mTipsView;
    private int mState;

    /**
     * Both shorter constructors delegate to the three-argument one, passing null attributes and a
     * default style of 0.
     */
    public HomeIndexHeaderView(Context context) {
        this(context, null);
    }

    public HomeIndexHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeIndexHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean showSearchLayout() {
        // Returns true when the top view is 10 percent visible or less; for example, 10 gives true
        // and 11 gives false.
        return AppUtils.getVisiblePercent(this.mInfoLayout) <= 10;
    }

    public int getHeaderVisiblePercent() {
        return AppUtils.getVisiblePercent(this.mInfoLayout);
    }

    @Override
    public boolean showTipsView() {
        // True only when the last setData found tips_info and the tips view is less than fully
        // visible.
        return mTipsView != null && showTips && AppUtils.getVisiblePercent(this.mTipsView) < 100;
    }

    @Override
    protected void initView() {
        this.mLayoutInflater = LayoutInflater.from(getContext());
        this.mContentView = (RelativeLayout) this.mLayoutInflater.inflate(R.layout.layout_home_header, this);
        this.mContainer = (LinearLayout) this.mContentView.findViewById(R.id.container);
    }

    @Override
    public void setData(HomeIndexBean stateModel, int state) {
        mStateModel = stateModel;
        mState = state;
        // The container is emptied on each call, so sections without data drop out while their
        // cached views are kept for reuse.
        mContainer.removeAllViews();
        if (mInfoLayout == null) {
            mInfoLayout = createTopView(state);
        } else {
            // The existing top view is kept only if its state matches; a state change builds a new
            // one through createTopView.
            if (mInfoLayout.getState() != state) {
                mInfoLayout = createTopView(state);
            }
        }
        if (mInfoLayout != null) {
            mInfoLayout.setData(stateModel, state);
            mContainer.addView(mInfoLayout);
            // The listener is reapplied on every call so that a freshly created top view also gets
            // it.
            if (timelineChangeListener != null) {
                mInfoLayout.setTimelineChangeListener(timelineChangeListener);
            }
        }
        if (stateModel.tips_info != null) {
            if (mTipsView == null) {
                mTipsView = new TipsView(getContext());
            }
            showTips = true;
            mTipsView.setData(stateModel.tips_info);
            mContainer.addView(mTipsView);
        } else {
            // Clearing the flag keeps showTipsView from reporting a tips view that is no longer in
            // the container.
            showTips = false;
        }
        // The tools section is always present and receives the whole bean plus the state;
        // refreshToolsLayout can only act after this line has created it.
        if (mToolsView == null) {
            mToolsView = new HomeToolsView(getContext());
        }
        mToolsView.setData(stateModel, state);
        mContainer.addView(mToolsView);

        // Unlike HomeHeaderView, banners appear only for a non-empty top_ads list, and the type
        // passed on is fixed at -1.
        if (stateModel.top_ads != null && stateModel.top_ads.size() > 0) {
            if (mAdvertisementView == null) {
                mAdvertisementView = new HomeAdvertisementView(getContext());
                // The banner click listener is handed over only at creation, so it must be set
                // before the first setData that shows banners.
                if (getOnBannerClickListener() != null) {
                    mAdvertisementView.setOnBannerClickListener(getOnBannerClickListener());
                }
                // Layout params with an 8dp bottom margin, converted to pixels by DisplayUtil, are
                // set once at creation and kept through every later reuse.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(getContext(), 8.0F));
                mAdvertisementView.setLayoutParams(layoutParams);
            }
            mAdvertisementView.setData(-1, stateModel.top_ads);
            mContainer.addView(mAdvertisementView);
        }
        // The opening ads are saved as JSON under startup_ad_json; when they are absent, the
        // earlier value stays.
        if (stateModel.open_screen_ads != null) {
            SpUtil.getInstance().putString("startup_ad_json", GsonConvertUtil.toJson(stateModel.open_screen_ads));
        }
    }

    @Override
    public void refreshAvatar() {
        // The top view is null before the first setData, so this method and onMediaEvent need data
        // to have been set first.
        getInfoLayout().refreshAvatar();
    }

    @Override
    public void onMediaEvent(MediaEvent event) {
        getInfoLayout().onMediaEvent(event);
    }

    /**
     * Any state other than the three listed constants falls back to LookAroundView, so a top view
     * is always returned.
     */
    private BaseHomeTopView createTopView(int state) {
        BaseHomeTopView<HomeIndexBean> view;
        switch (state) {
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                view = new PrePregnancyView(getContext());
                break;
            case Constants.USER_STATE_ALREADY_PREGNANCY:
                view = new PregnancyView(getContext());
                break;
            case Constants.USER_STATE_BABY_BORN:
                view = new BornView(getContext());
                break;
            default:
                view = new LookAroundView(getContext());
        }
        return view;
    }


    public BaseHomeTopView getInfoLayout() {
        return mInfoLayout;
    }

    public int getState() {
        return mState;
    }

    /**
     * Set this before setData, because it only reaches the top view there.
     */
    public void setTimelineChangeListener(ITimelineChangeListener listener) {
        timelineChangeListener = listener;
    }

    public ITimelineChangeListener timelineChangeListener;

    /**
     * Banner rotation calls do nothing until setData has created the advertisement view.
     */
    public void startTurning() {
        if (mAdvertisementView != null) {
            mAdvertisementView.startTurning();
        }
    }

    public void stopTurning() {
        if (mAdvertisementView != null) {
            mAdvertisementView.stopTurning();
        }
    }

    public void refreshToolsLayout() {
        // Does nothing until setData has stored a bean and built the tools view.
        if (mStateModel == null || mToolsView == null) return;
        mToolsView.refreshView();
    }

    private HomeAdvertisementView.OnBannerClickListener onBannerClickListener;

    public HomeAdvertisementView.OnBannerClickListener getOnBannerClickListener() {
        return onBannerClickListener;
    }

    public void setOnBannerClickListener(HomeAdvertisementView.OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }
}

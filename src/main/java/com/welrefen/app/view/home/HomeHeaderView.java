/*
 * Builds the home screen header as a vertical stack of section views inside the container of
 * layout_home_header, driven by a HomeStateModel and an integer user state. initView inflates the
 * layout first. Each setData call then clears the container and re-adds the sections in a fixed
 * order, reusing section views cached in fields and creating each one only when it is first
 * needed. The top view is picked by state and also handles avatar refresh, media events and the
 * visibility checks that decide whether a search bar or tips should show. Banner rotation and the
 * banner click listener are passed to the advertisement view once it exists.
 */
package com.welrefen.app.view.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.home.HomeStateModel;
import com.welrefen.app.view.home.base.BaseHomeHeader;
import com.welrefen.app.view.home.base.BaseHomeTopView;
import com.welrefen.app.view.home.header.BornView;
import com.welrefen.app.view.home.header.LookAroundView;
import com.welrefen.app.view.home.header.PrePregnancyView;
import com.welrefen.app.view.home.header.PregnancyView;
import com.welrefen.app.view.home.interfase.ITimelineChangeListener;
import com.welrefen.app.view.home.item.BabyPerspectiveView;
import com.welrefen.app.view.home.item.HomeAdvertisementView;
import com.welrefen.app.view.home.item.HomeBornMealView;
import com.welrefen.app.view.home.item.HomeCourseView;
import com.welrefen.app.view.home.item.HomeDailyView;
import com.welrefen.app.view.home.item.HomePregnancyMealView;
import com.welrefen.app.view.home.item.HomeToolsView;
import com.welrefen.app.view.home.item.MotherPreviewView;
import com.welrefen.app.view.home.item.NoteTitleView;
import com.welrefen.app.view.home.item.RecipesView;
import com.welrefen.app.view.home.item.TipsView;
import com.welrefen.app.view.home.item.WelfareZoneView;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;

public class HomeHeaderView extends BaseHomeHeader<HomeStateModel> {
    private LinearLayout mContainer;
    private LayoutInflater mLayoutInflater;
    private RelativeLayout mContentView;

    private BaseHomeTopView mInfoLayout;
    private HomeToolsView mToolsView;
    private HomeAdvertisementView mAdvertisementView;
    private HomeStateModel mStateModel;
    private HomeCourseView mCourseView;
    private BabyPerspectiveView mBabyPerspectiveView;
    private MotherPreviewView mMotherPreviewView;
    private WelfareZoneView mWelfareZoneView;
    private HomePregnancyMealView homePregnancyMealView;
    private HomeBornMealView homeBornMealView;
    private HomeDailyView mDailyView;
    private RecipesView mRecipesView;
    private MotherWorkshopView mMotherWorkshopView;
    private TipsView mTipsView;
    private NoteTitleView mNoteTitle;
    /**
     * The state passed to the most recent setData call, returned by getState.
     */
    private int mState;

    public HomeHeaderView(Context context) {
        super(context);
    }

    @Override
    public boolean showSearchLayout() {
        // Returns true once the top view is 10 percent visible or less; for example, 10 gives true
        // and 11 gives false.
        return AppUtils.getVisiblePercent(this.mInfoLayout) <= 10;
    }

    public int getHeaderVisiblePercent() {
        return AppUtils.getVisiblePercent(this.mInfoLayout);
    }

    @Override
    public boolean showTipsView() {
        // True only when the last setData found tips_info, the tips view exists and it is less
        // than fully visible, so a tips view at 100 percent yields false.
        return mTipsView != null && showTips && AppUtils.getVisiblePercent(this.mTipsView) < 100;
    }

    @Override
    protected void initView() {
        this.mLayoutInflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches the layout to this view; the container found in it
        // is where setData adds every section.
        this.mContentView = (RelativeLayout) this.mLayoutInflater.inflate(R.layout.layout_home_header, this);
        this.mContainer = (LinearLayout) this.mContentView.findViewById(R.id.container);
    }

    @Override
    public void setData(HomeStateModel stateModel, int state) {
        mStateModel = stateModel;
        mState = state;
        // Every call starts from an empty container, so a section whose data is now missing is
        // simply not re-added, while its cached view stays in its field for later reuse.
        mContainer.removeAllViews();
        // The top view is rebuilt only when none exists or its state differs from the new one:
        // moving from the pregnancy state to the born state replaces it, while repeating the same
        // state keeps the instance and just feeds it new data.
        if (mInfoLayout == null) {
            mInfoLayout = createTopView(state);
        } else {
            if (mInfoLayout.getState() != state) {
                mInfoLayout = createTopView(state);
            }
        }
        if (mInfoLayout != null) {
            mInfoLayout.setData(stateModel, state);
            mContainer.addView(mInfoLayout);
            // The listener is applied on every call so that a newly created top view also receives
            // it; a null listener leaves the view unchanged.
            if (timelineChangeListener != null) {
                mInfoLayout.setTimelineChangeListener(timelineChangeListener);
            }
        }
        if (stateModel.tips_info != null) {
            if (mTipsView == null) {
                mTipsView = new TipsView(getContext());
            }
            // showTips feeds showTipsView, and it is cleared when tips_info is absent so that a
            // stale tips view is not reported.
            showTips = true;
            mTipsView.setData(stateModel.tips_info);
            mContainer.addView(mTipsView);
        } else {
            showTips = false;
        }

        // The banner section shows when top_ads_type is 1 even if top_ads is null or empty, or
        // whenever top_ads holds at least one item.
        if (stateModel.top_ads_type == 1 || (stateModel.top_ads != null && stateModel.top_ads.size() > 0)) {
            if (mAdvertisementView == null) {
                mAdvertisementView = new HomeAdvertisementView(getContext());
                // The click listener is handed over only when the advertisement view is created,
                // so setOnBannerClickListener must be called before the first setData that shows
                // banners for it to take effect.
                if (getOnBannerClickListener() != null) {
                    mAdvertisementView.setOnBannerClickListener(getOnBannerClickListener());
                }
            }
            mAdvertisementView.setData(stateModel.top_ads_type, stateModel.top_ads);
            mContainer.addView(mAdvertisementView);
        }
        // The opening ads are serialized to JSON and saved through SpUtil under startup_ad_json;
        // when they are absent, whatever was saved earlier is left in place.
        if (stateModel.open_screen_ads != null) {
            SpUtil.getInstance().putString("startup_ad_json", GsonConvertUtil.toJson(stateModel.open_screen_ads));
        }
        // Daily reading, mother preview, welfare zone and the note title are added on every call
        // whatever the model holds; the other sections appear only when their data is non-null.
        if (mDailyView == null) {
            mDailyView = new HomeDailyView(getContext());
        }
        mDailyView.setData(stateModel.reading_today);
        mContainer.addView(mDailyView);
        if (stateModel.course_info != null) {
            if (mCourseView == null) {
                mCourseView = new HomeCourseView(getContext());
            }
            mCourseView.setData(stateModel.course_info);
            mContainer.addView(mCourseView);
        }
        if (stateModel.video_list != null) {
            if (mBabyPerspectiveView == null) {
                mBabyPerspectiveView = new BabyPerspectiveView(getContext());
            }
            mBabyPerspectiveView.setData(stateModel.video_list);
            mContainer.addView(mBabyPerspectiveView);
        }
        if (mMotherPreviewView == null) {
            mMotherPreviewView = new MotherPreviewView(getContext());
        }
        mMotherPreviewView.setData(stateModel.mother_info);
        mContainer.addView(mMotherPreviewView);
        if (mWelfareZoneView == null)
            mWelfareZoneView = new WelfareZoneView(getContext());
        mWelfareZoneView.setData();
        mContainer.addView(mWelfareZoneView);
        // Both meal sections receive the whole model rather than only the field checked here.
        if (stateModel.food_task_info != null) {
            if (homePregnancyMealView == null) {
                homePregnancyMealView = new HomePregnancyMealView(getContext());
            }
            homePregnancyMealView.setData(stateModel);
            mContainer.addView(homePregnancyMealView);
        }
        if (stateModel.recipe_task_info != null) {
            if (homeBornMealView == null) {
                homeBornMealView = new HomeBornMealView(getContext());
            }
            homeBornMealView.setData(stateModel);
            mContainer.addView(homeBornMealView);
        }
        if (stateModel.food_menu != null) {
            if (mRecipesView == null) {
                mRecipesView = new RecipesView(getContext());
            }
            mRecipesView.setData(stateModel.food_menu);
            mContainer.addView(mRecipesView);
        }
        if (stateModel.bean_mother != null) {
            if (mMotherWorkshopView == null) {
                mMotherWorkshopView = new MotherWorkshopView(getContext());
            }
            mMotherWorkshopView.setData(stateModel.bean_mother);
            mContainer.addView(mMotherWorkshopView);
        }
        // The note title is always added last and takes no data.
        if (mNoteTitle == null) {
            mNoteTitle = new NoteTitleView(getContext());
        }
        mContainer.addView(mNoteTitle);
    }

    @Override
    public void refreshAvatar() {
        // getInfoLayout stays null until the first setData, so this method and onMediaEvent must
        // only be called after data has been set.
        getInfoLayout().refreshAvatar();
    }

    @Override
    public void onMediaEvent(MediaEvent event) {
        getInfoLayout().onMediaEvent(event);
    }

    /**
     * Maps the user state to a new top view; any value other than the three listed constants falls
     * back to LookAroundView, so the result is never null.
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
     * Set this before setData, because the listener only reaches the top view during setData.
     */
    public void setTimelineChangeListener(ITimelineChangeListener listener) {
        timelineChangeListener = listener;
    }

    public ITimelineChangeListener timelineChangeListener;

    /**
     * Starts banner rotation; this and stopTurning do nothing until a setData has created the
     * advertisement view.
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

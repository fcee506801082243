/*
 * Shows one course's detail screen: a video player at the top, a list of the course's videos under
 * an inflated header (price, title, counts, intro, coupon), and bottom purchase bars. initViews
 * reads the course id and type from the intent, and initData asks the presenter for details. The
 * result comes back through setData, which fills the header, list and bars and may start the first
 * item. Playing an item asks the presenter for video info and an access token, and setOssToken
 * then gives that token to the player. Orientation changes switch the player between a square
 * portrait view and a full-screen landscape view.
 */
package com.welrefen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.EmpiricalEvent;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.bean.OssTokenBean;
import com.welrefen.app.model.bean.mother.MotherCourseDetailBean;
import com.welrefen.app.model.bean.mother.MotherCourseVideoItemBean;
import com.welrefen.app.module.mother.course.adapter.MotherCourseDetailVideoAdapter;
import com.welrefen.app.module.mother.course.contract.MotherCourseDetailContract;
import com.welrefen.app.module.mother.course.presenter.MotherCourseDetailPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.LogUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class MotherCourseDetailActivity extends BaseMvpActivity<MotherCourseDetailPresenter>
    implements SwipeRefreshLayout.OnRefreshListener, MotherCourseDetailContract.View {
    @BindView(R.id.video_view)
    AliyunVodPlayerView mVideoView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.course_payment_layout)
    ConstraintLayout mCoursePaymentLayout;
    @BindView(R.id.course_buy_btn)
    TextView mCourseBuyBtn;
    @BindView(R.id.present_price)
    TextView mPresentPrice;
    @BindView(R.id.original_cost)
    TextView mOriginalCost;
    @BindView(R.id.payment_layout)
    ConstraintLayout mPaymentLayout;
    @BindView(R.id.course_to_buy_btn)
    TextView mCourseToBuyBtn;
    @BindView(R.id.total_count)
    TextView mTotalCount;
    @BindView(R.id.year_card_buy)
    ConstraintLayout mYearCardBuyLayout;
    @BindView(R.id.buy_btn)
    TextView mCardBuyBtn;
    @BindView(R.id.alivc_player_next)
    ImageView mPlayNextBtn;

    /**
     * Holds the course video list. Its header is headerLayout, which is attached only once data
     * arrives, and its playing id marks the highlighted row.
     */
    private MotherCourseDetailVideoAdapter videoAdapter;
    /**
     * Chooses which analytics event goToBuy sends.
     */
    private boolean fromHome;
    /**
     * Inflated in initViews but attached to the adapter only in setData, and removed again in
     * showError when the list is empty.
     */
    private ConstraintLayout headerLayout;
    private String courseId;
    /**
     * 0 shows the header price block and the single-course purchase bars. Any other value hides
     * them and offers the year card bar instead, and it also changes the locked-item toast text.
     */
    private int courseType;
    private TextView headerPresentPrice, headerOriginalCost, headerAlbumCount, headerCatalogueAlbumCount, headerTitle, controlBtn;
    private TextView learnPlayCount, courseIntro;
    private ConstraintLayout couponLayout;
    private TextView couponBuyBtn;
    /**
     * Set once playVideo has started an item, so later refreshes through setData don't restart the
     * first item.
     */
    private boolean videoStarted = false;
    /**
     * Reset on every onResume; onPause reports the span from this time to now as a browse-duration
     * event.
     */
    private long playStartTime;
    /**
     * Taken from bean.isBuy == 1. When true, the purchase bars hide and the coupon button shows a
     * toast instead of opening the purchase flow.
     */
    private boolean isBought = false;
    /**
     * Guards updatePaymentLayouts so the bars are left untouched until a non-null detail has
     * arrived.
     */
    private boolean dataLoaded = false;
    /**
     * Adapter position of the item last passed to playVideo; the next button plays currentIndex +
     * 1.
     */
    private int currentIndex;
    /**
     * Full line count of the intro, measured once before its first draw and used as the expanded
     * max-lines value.
     */
    private int introLineCount;

    public static void start(Context context, String courseId, int courseType) {
        // Defaults fromHome to false, so goToBuy reports the course-detail buy event.
        start(context, courseId, courseType, false);
    }

    public static void start(Context context, String courseId, int courseType, boolean fromHome) {
        // The extra keys must match the ones read back in initViews.
        Intent intent = new Intent(context, MotherCourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("course_type", courseType);
        intent.putExtra("from_home", fromHome);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("course_id");
        // A missing type falls back to 0, the priced-course layout.
        courseType = getIntent().getIntExtra("course_type", 0);
        fromHome = getIntent().getBooleanExtra("from_home", false);
        // Inflated against the recycler's parent only to get matching layout params; it is not
        // attached here.
        headerLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.header_mother_course_detail, (ViewGroup) mRecyclerView.getParent(), false);
        ConstraintLayout mHeaderPriceLayout = (ConstraintLayout) headerLayout.findViewById(R.id.header_price_layout);
        headerCatalogueAlbumCount = (TextView) headerLayout.findViewById(R.id.catalogue_album_count);
        // Header price is shown only for course type 0, matching the bottom bars chosen in
        // updatePaymentLayouts.
        mHeaderPriceLayout.setVisibility(courseType == 0 ? View.VISIBLE : View.GONE);
        headerPresentPrice = (TextView) headerLayout.findViewById(R.id.header_present_price);
        headerOriginalCost = (TextView) headerLayout.findViewById(R.id.header_original_cost);
        headerAlbumCount = (TextView) headerLayout.findViewById(R.id.header_album_count);
        headerTitle = (TextView) headerLayout.findViewById(R.id.header_title);
        learnPlayCount = (TextView) headerLayout.findViewById(R.id.learn_play_count);
        couponLayout = (ConstraintLayout) headerLayout.findViewById(R.id.coupon_layout);
        // Looked up inside couponLayout, so the id resolves to the coupon block's own button;
        // mCardBuyBtn uses the same id in the activity layout.
        couponBuyBtn = (TextView) couponLayout.findViewById(R.id.buy_btn);
        courseIntro = (TextView) headerLayout.findViewById(R.id.course_intro);
        controlBtn = (TextView) headerLayout.findViewById(R.id.control_btn);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        // Starts with no items; setData supplies the list through setNewData.
        videoAdapter = new MotherCourseDetailVideoAdapter(null);
        // Lets the header and the empty view show together, so an empty course still shows its
        // header above the no-data state.
        videoAdapter.setHeaderAndEmpty(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, videoAdapter);

        // The listeners and theme are set before any video source reaches the player through
        // setOssToken.
        initVideoPlayer();// 初始化播放器
    }

    private void initVideoPlayer() {
        // Auto-play is on only when the network type reported by NetworkUtil equals 1; otherwise
        // the user must start playback.
        mVideoView.setAutoPlay(NetworkUtil.getCurrentNetType(mContext) == 1);
        // Each listener holds the activity through a weak reference, so the player does not keep a
        // finished activity reachable.
        mVideoView.setOnPreparedListener(new PreparedListener(this));
        mVideoView.setOnCompletionListener(new CompletionListener(this));
        mVideoView.setOnFirstFrameStartListener(new FirstFrameStartListener(this));
        mVideoView.setOnChangeQualityListener(new ChangeQualityListener(this));
        mVideoView.setOnStoppedListner(new StoppedListener(this));
        mVideoView.setTheme(AliyunVodPlayerView.Theme.Red);//设置主题
        mVideoView.setKeepScreenOn(true);//保证一直播放,熄屏不生效.
        mVideoView.setTitleBarCanShow(false);
    }

    @Override
    protected void initData() {
        // onRefresh makes the same call. The result arrives in setData, or in showError on
        // failure.
        mPresenter.getData(courseId, courseType);
        ApiManager.getInstance().integralEvent(IntegralEventCode.BROWSE_VIDEO);
    }

    @Override
    protected void initListeners() {
        // Each click stream passes the first tap and drops further taps within
        // BUTTON_WINDOW_DURATION_HALF milliseconds, which stops double taps from opening two
        // screens.
        addSubscribe(RxView.clicks(mCourseBuyBtn)
            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    goToBuy();
                }
            }));

        addSubscribe(RxView.clicks(mCourseToBuyBtn)
            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    goToBuy();
                }
            }));

        // The coupon block stays visible after purchase while the bottom bars hide, so this path
        // checks isBought and shows a toast for a course already paid for.
        addSubscribe(RxView.clicks(couponBuyBtn)
            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (!isBought)
                        goToBuy();
                    else
                        ToastUtils.showToast(getString(R.string.mother_course_already_paid_hint));
                }
            }));

        addSubscribe(RxView.clicks(mCardBuyBtn)
            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    goToBuyYearCard();
                }
            }));


        // Tapping a row plays it through playCourseItem, which refuses locked items.
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                playCourseItem(position);
            }
        });

        // Example: with 5 items and currentIndex 4, nextIndex is 5, which equals the size, so an
        // end-of-list toast shows. Otherwise playCourseItem runs and still refuses a locked item.
        addSubscribe(RxView.clicks(mPlayNextBtn)
            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    int size = videoAdapter.getData().size();
                    int nextIndex = currentIndex + 1;
                    if (nextIndex == size) {
                        ToastUtils.showToast(getString(R.string.next_pay_to_end));
                    } else
                        playCourseItem(nextIndex);
                }
            }));

        addSubscribe(RxView.clicks(controlBtn)
            .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // A max of 3 lines is the collapsed state. Expanding raises the limit to the
                    // measured introLineCount, and the button text flips to match.
                    if (courseIntro.getMaxLines() == 3) {
                        courseIntro.setMaxLines(introLineCount);
                        controlBtn.setText(R.string.mother_course_collapsed);
                    } else {
                        courseIntro.setMaxLines(3);
                        controlBtn.setText(R.string.mother_course_expanded);
                    }
                }
            }));

        // Runs once, before the intro's first draw. It removes itself, records the full line count
        // and, when there are more than three lines, clamps the text to three and reveals the
        // toggle. Returning false cancels that draw, so the clamped text is laid out again before
        // it is shown.
        courseIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                courseIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                introLineCount = courseIntro.getLineCount();
                if (introLineCount > 3) {
                    courseIntro.setMaxLines(3);
                    controlBtn.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    private void playCourseItem(int position) {
        // A position outside the list gives a null item, and nothing happens.
        MotherCourseVideoItemBean bean = videoAdapter.getItem(position);
        if (bean != null) {
            // free == 0 marks a locked item. Any other value plays, and free == 1 also sends a
            // free-item click event.
            if (bean.free == 0) {
                ToastUtils.showToast(getString(courseType == 0 ?
                    R.string.after_pay_to_see : R.string.after_pay_to_see_prefecture));
            } else {
                if (bean.free == 1) {
                    ApiManager.getInstance().dmpEvent(mContext, "click_course_detial_free");
                }
                playVideo(bean, position);
            }
        }
    }

    /**
     * 去购买课程
     */
    private void goToBuy() {
        // The event name depends on how the screen was opened. Logged-in users go to the course
        // pay-order screen; others go to login first.
        if (fromHome)
            ApiManager.getInstance().dmpEvent(mContext, "home_click_buy");
        else
            ApiManager.getInstance().dmpEvent(mContext, "click_course_detial_buy");
        if (isLogin())
            MotherCoursePayOrderActivity.start(mContext, courseId);
        else
            LoginActivity.start(mContext);
    }

    /**
     * 去购买年卡
     */
    private void goToBuyYearCard() {
        // The same login gate as goToBuy, but it leads to the year card pay-order screen.
        ApiManager.getInstance().dmpEvent(mContext, "click_card_detial_open");
        if (isLogin())
            YearCardPayOrderActivity.start(mContext);
        else
            LoginActivity.start(mContext);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(MotherCourseDetailBean bean) {
        // A null result is handled like a server error, using showError's empty-list handling.
        if (bean == null)
            showError(-1, getString(R.string.request_error_service));
        else {
            dataLoaded = true;
            // The header is added only once, so repeated refreshes don't stack copies.
            if (videoAdapter.getHeaderLayoutCount() == 0)
                videoAdapter.addHeaderView(headerLayout);
            // Must be set before updatePaymentLayouts runs further down.
            isBought = bean.isBuy == 1;
            if (bean.course != null) {
                mPresentPrice.setText(mContext.getString(R.string.money_format, bean.course.price));
                headerPresentPrice.setText(mContext.getString(R.string.money_format, bean.course.price));
                // The struck-through original price is built once and shared by the bottom bar and
                // the header.
                SpannableStringBuilder originalPrice = new SpanUtils()
                    .append(mContext.getString(R.string.money_format, bean.course.originalPrice))
                    .setStrikethrough()
                    .create();
                mOriginalCost.setText(originalPrice);
                headerOriginalCost.setText(originalPrice);

                headerTitle.setText(bean.course.title);
                learnPlayCount.setText(getString(R.string.mother_course_learn_play_count_format,
                    bean.course.virtualSaleCount, bean.course.virtualPlayCount));
                // The coupon block is shown only when the course has at least one coupon.
                couponLayout.setVisibility(bean.course.coupons != null && bean.course.coupons.size() > 0 ?
                    View.VISIBLE : View.GONE);
                courseIntro.setText(bean.course.intro);
            }
            // For an empty or missing list, counts show 0 and the no-data view appears.
            // updatePaymentLayouts is not called on this branch, so the bars keep their current
            // visibility.
            if (bean.courseMediaList == null || bean.courseMediaList.size() == 0) {
                videoAdapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
                mTotalCount.setText(getString(R.string.mother_course_count_format, 0));
                headerCatalogueAlbumCount.setText(getString(R.string.mother_course_count_format2, 0));
                headerAlbumCount.setText(getString(R.string.mother_course_count_format, 0));
            } else {
                // The player may have been hidden by showError after an earlier failure, so it is
                // shown again once items exist.
                if (mVideoView.getVisibility() == View.GONE)
                    mVideoView.setVisibility(View.VISIBLE);
                videoAdapter.setNewData(bean.courseMediaList);
                int size = bean.courseMediaList.size();
                mTotalCount.setText(getString(R.string.mother_course_count_format, size));
                headerCatalogueAlbumCount.setText(getString(R.string.mother_course_count_format2, size));
                headerAlbumCount.setText(getString(R.string.mother_course_count_format, size));
                // The first item starts automatically only on the first load. A locked first item
                // instead has its thumbnail used as the player cover, and no row is marked as
                // playing.
                if (!videoStarted) {
                    MotherCourseVideoItemBean itemBean = bean.courseMediaList.get(0);
                    if (itemBean.free != 0) {
                        playVideo(itemBean, 0);
                    } else {
                        mVideoView.setCoverUri(itemBean.thumb);
                        videoAdapter.setPlayingId(null);
                    }
                }
                updatePaymentLayouts();
            }
            mRecyclerView.setAdapter(videoAdapter);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
        // The error state replaces the content only when nothing has loaded yet. With items
        // already shown, only the toast appears.
        if (videoAdapter.getData().size() == 0) {
            hidePaymentLayouts();
            if (videoAdapter.getHeaderLayoutCount() > 0)
                videoAdapter.removeAllHeaderView();
            // dismissProgress disables pull-to-refresh after each load, so it is turned back on
            // here to let the user pull to retry.
            SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, true);
            videoAdapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(videoAdapter);
            if (mVideoView.getVisibility() == View.VISIBLE)
                mVideoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        // The spinner is shown only while pull-to-refresh is enabled, so after the first load has
        // disabled it, later reloads run without it.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isEnabled() && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            // Disabling refresh after every finished load means only showError's empty-list case
            // re-enables the pull gesture.
            mSwipeRefreshLayout.setRefreshing(false);
            SwipeRefreshHelper.enableRefresh(mSwipeRefreshLayout, false);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(courseId, courseType);
    }

    /**
     * 播放准备就绪
     */
    private void onVideoPrepared() {
        LogUtil.d("onPrepared");
    }

    /**
     * 播放结束
     */
    private void onVideoCompletion() {
        LogUtil.d("onCompletion");
    }

    /**
     * 视频第一帧开始播放
     */
    private void onVideoFirstFrameStart() {
        LogUtil.d("onFirstFrameStart");
    }

    /**
     * @param msg 清晰度
     */
    private void onQualityChanged(String msg) {
        LogUtil.d("onChangeQualitySuccess" + msg);
    }

    /**
     * @param code 错误代码
     * @param msg  错误信息
     */
    private void onQualityChangeFailed(int code, String msg) {
        LogUtil.d("code=" + code + "msg=" + msg);
    }

    /**
     * 停止的回调
     */
    private void onVideoStopped() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the orientation layout, since the configuration may have changed while the
        // screen was in the background.
        updateVideoLayout();
        dismissLoadingProgressDialog();
        if (mVideoView != null)
            mVideoView.onResume();
        // Starts a new timing window; onPause reports it.
        playStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the start and end of the visible period as millisecond timestamps in string form.
        ApiManager.getInstance().empiricalEvent(EmpiricalEvent.BROWSE_VIDEO,
            String.valueOf(playStartTime), String.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null)
            mVideoView.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mVideoView != null)
            mVideoView.onDestroy();
        // Drops requests tagged with this context and removes a stored key before the activity
        // goes away.
        ApiManager.getInstance().cancelTag(mContext);
        SpUtil.getInstance().remove("key_comment_info");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 播放器未处理该按键时直接返回 false
        boolean notHandled = mVideoView != null && !mVideoView.onKeyDown(keyCode, event);
        // When the player consumes the key, the activity's default handling still runs through
        // super.
        if (notHandled) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 判断是否是特别机型，在特别机型上，做了处理
     */
    private boolean isBlacklistedDevice() {
        // Matches Build.DEVICE ignoring case against a fixed list; the last entry also requires
        // the manufacturer. On matching devices, landscape skips the full-screen window flags and
        // immersive system UI flags, but the player is still resized.
        return Build.DEVICE.equalsIgnoreCase("mx5")
            || Build.DEVICE.equalsIgnoreCase("Redmi Note2")
            || Build.DEVICE.equalsIgnoreCase("Z00A_1")
            || Build.DEVICE.equalsIgnoreCase("hwH60-L02")
            || Build.DEVICE.equalsIgnoreCase("hermes")
            || (Build.DEVICE.equalsIgnoreCase("V4") && Build.MANUFACTURER.equalsIgnoreCase("Meitu"));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateVideoLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateVideoLayout();
    }

    /**
     * Called on resume, configuration change and focus change. Portrait shows a square player
     * (height equals display width, for example 1080 by 1080 on a 1080-pixel-wide screen) with the
     * toolbar visible and the next button hidden. Landscape makes the player fill the screen,
     * hides the toolbar and purchase bars, and shows the player's title bar and next button.
     */
    private void updateVideoLayout() {
        if (mVideoView != null) {
            int orientation = getOrientation();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //取消全屏显示
                // View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, so this clears the
                // immersive flags set in landscape.
                mVideoView.setSystemUiVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
                lp.height = DisplayUtil.getDisplayWidthPixels(mContext);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                mVideoView.setLayoutParams(lp);
                mVideoView.setTitleBarCanShow(false);
                if (mToolbar != null)
                    mToolbar.setVisibility(View.VISIBLE);
                mPlayNextBtn.setVisibility(View.GONE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!isBlacklistedDevice()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏显示
                    // Sticky immersive mode hides both the status and navigation bars; a swipe
                    // shows them only briefly.
                    mVideoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                if (mToolbar != null)
                    mToolbar.setVisibility(View.GONE);
                hidePaymentLayouts();
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mVideoView.getLayoutParams();
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                mVideoView.setLayoutParams(lp);
                mVideoView.setTitleBarCanShow(true);
                mPlayNextBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back rotates to portrait instead of leaving; a second back then closes the
        // screen.
        if (getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setOssToken(OssTokenBean ossTokenBean) {
        // Builds an STS source from the video id and temporary credentials returned by the
        // presenter; setting it on the player loads that video.
        if (mVideoView != null) {
            AliyunVidSts vidSts = new AliyunVidSts();
            vidSts.setVid(ossTokenBean.videoId);
            vidSts.setAcId(ossTokenBean.tokenInfo.upKeyId);
            vidSts.setAkSceret(ossTokenBean.tokenInfo.upKeySecret);
            vidSts.setSecurityToken(ossTokenBean.tokenInfo.upToken);
            mVideoView.setVidSts(vidSts);
        }
    }

    private void playVideo(MotherCourseVideoItemBean bean, int position) {
        // Acts only while this activity's class is at the top of AppManager's stack, so nothing
        // starts playing while another screen is in front.
        if (getClass().getName().equals(AppManager.getInstance().getTopActivity().getClass().getName())) {
            currentIndex = position;
            videoStarted = true;
            // The token request's result comes back through setOssToken, which feeds the player.
            mPresenter.updateVideoInfo(bean.id);
            mPresenter.getVideoOssToken(bean.dataSourceCode);

            // The list is redrawn only when the playing id is non-empty and changes, so tapping
            // the current item again skips a full refresh.
            if (!TextUtils.isEmpty(bean.id) && !bean.id.equals(videoAdapter.getPlayingId())) {
                videoAdapter.setPlayingId(bean.id);
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 隐藏底部购买栏
     */
    private void hidePaymentLayouts() {
        // Null-checked because it is reached from showError and from landscape layout.
        if (mPaymentLayout != null)
            mPaymentLayout.setVisibility(View.GONE);
        if (mCoursePaymentLayout != null)
            mCoursePaymentLayout.setVisibility(View.GONE);
        if (mYearCardBuyLayout != null)
            mYearCardBuyLayout.setVisibility(View.GONE);
    }

    /**
     * 更新购买状态
     */
    private void updatePaymentLayouts() {
        // Before the first non-null detail, the bars are left as they are.
        if (!dataLoaded)
            return;
        // Type 0 shows both course bars unless bought, and never shows the year card bar. Other
        // types never show the course bars, and show the year card bar unless bought.
        if (courseType == 0) {
            mYearCardBuyLayout.setVisibility(View.GONE);
            if (isBought) {
                mPaymentLayout.setVisibility(View.GONE);
                mCoursePaymentLayout.setVisibility(View.GONE);
            } else {
                mPaymentLayout.setVisibility(View.VISIBLE);
                mCoursePaymentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mPaymentLayout.setVisibility(View.GONE);
            mCoursePaymentLayout.setVisibility(View.GONE);
            if (isBought) {
                mYearCardBuyLayout.setVisibility(View.GONE);
            } else {
                mYearCardBuyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 播放准备就绪
     */
    private static class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
        /**
         * Weak reference to the activity; a callback arriving after it has been collected is
         * ignored. The other listener classes below use the same pattern.
         */
        private WeakReference<MotherCourseDetailActivity> activityRef;

        public PreparedListener(MotherCourseDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            MotherCourseDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVideoPrepared();
            }
        }
    }

    /**
     * 播放结束
     */
    private static class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<MotherCourseDetailActivity> activityRef;

        public CompletionListener(MotherCourseDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            MotherCourseDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVideoCompletion();
            }
        }
    }

    /**
     * 视频第一帧开始播放
     */
    private static class FirstFrameStartListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<MotherCourseDetailActivity> activityRef;

        public FirstFrameStartListener(MotherCourseDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            MotherCourseDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVideoFirstFrameStart();
            }
        }
    }

    /**
     * 清晰度切换
     */
    private static class ChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
        private WeakReference<MotherCourseDetailActivity> activityRef;

        public ChangeQualityListener(MotherCourseDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String msg) {

            // The quality name from the player is only logged.
            MotherCourseDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityChanged(msg);
            }
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            MotherCourseDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.onQualityChangeFailed(code, msg);
            }
        }
    }

    /**
     * 播放停止
     */
    private static class StoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<MotherCourseDetailActivity> activityRef;

        public StoppedListener(MotherCourseDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStopped() {
            // Forwards to onVideoStopped, which takes no action.
            MotherCourseDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.onVideoStopped();
            }
        }
    }
}

/*
 * Drives a home screen made of a pull-to-refresh note list, with a header whose content depends on
 * the user's stage as stored under "key_user_state". setupHeader sets the toolbar and header, then
 * calls requestHomeState, which turns the stored stage and the selected day into an ApiStateIndex
 * for the presenter; results come back through setStateIndex, which fills the toolbar title,
 * header and note rows and re-attaches the scroll listener. The calendar field holds the selected
 * day and is shared by the timeline callbacks, the ovulation refresh and the request builder.
 * EventBus events rebuild or refresh parts of the header, and RxNoteEvents patch note rows in
 * place.
 */
package com.welrefen.app.module.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.PrizeDrawActivity;
import com.welrefen.app.activity.user.FeedbackActivity;
import com.welrefen.app.activity.wish.WishActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.annotation.NoteActionType;
import com.welrefen.app.model.annotation.NoteFromType;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.model.event.BabyAvatarEvent;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.HomeRemindPopEvent;
import com.welrefen.app.model.event.HomeStatusBarEvent;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.event.OvulationRefreshEvent;
import com.welrefen.app.model.event.RxNoteEvent;
import com.welrefen.app.model.event.UserStateEvent;
import com.welrefen.app.model.home.HomeDayModel;
import com.welrefen.app.model.home.HomeStateModel;
import com.welrefen.app.module.home.contract.HomeFragmentContract;
import com.welrefen.app.module.home.presenter.HomeFragmentPresenter;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.adapter.NoteCommonAdapter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.util.InitMealPop;
import com.welrefen.app.util.MediaCountDownTimer;
import com.welrefen.app.util.MediaManager;
import com.welrefen.app.util.MediaTimerManager;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.BackToTopView;
import com.welrefen.app.view.PrizeDrawDialogFragment;
import com.welrefen.app.view.home.HomeHeaderView;
import com.welrefen.app.view.home.HomeToolbarView;
import com.welrefen.app.view.home.header.BornView;
import com.welrefen.app.view.home.header.PrePregnancyView;
import com.welrefen.app.view.home.header.PregnancyView;
import com.welrefen.app.view.home.interfase.ITimelineChangeListener;
import com.welrefen.app.view.home.item.HomeAdvertisementView;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view, as the refresh listener for the swipe layout and as the listener
 * for header timeline, banner and prize callbacks.
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener
        , HomeFragmentContract.View
        , PrizeDrawDialogFragment.OnPrizeClickListener
        , ITimelineChangeListener
        , HomeAdvertisementView.OnBannerClickListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_toolbar)
    HomeToolbarView mToolbar;
    @BindView(R.id.back_to_top_view)
    BackToTopView mToTopView;

    /**
     * Created once in setupHeader and then reused across stage switches, so it is added to the
     * adapter only while no header is present.
     */
    private HomeHeaderView headerView;

    /**
     * Rows are NoteSquareItemBean objects; the click handlers cast each row's data to
     * NoteItemBean.
     */
    private NoteCommonAdapter adapter;

    /**
     * Selected day; only its year, month and day are read when a request is built, and the
     * callbacks copy times into it instead of replacing it.
     */
    private Calendar calendar;

    /**
     * Inflated once with no parent and appended as the last footer after every result, below the
     * no-data footer when there is one.
     */
    private RelativeLayout feedbackFooter;

    //折叠状态
    public enum State {
        EXPANDED, COLLAPSED
    }

    private State mode = State.EXPANDED;
    /**
     * Kept from the last result so onHomeRemindPopEvent can refresh the pregnancy header tags
     * without a new request.
     */
    private HomeDayModel dayModel;
    /**
     * Running sum of vertical scroll deltas, which the scroll listener compares with the header
     * info layout's bottom.
     */
    private int scrollOffset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        if(adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {
        // Guarded so a pull already in progress is not restarted; dismissProgress uses the same
        // check in reverse.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void dismissProgress() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initData() {
        HorizontalDividerItemDecoration.Builder dividerBuilder = new HorizontalDividerItemDecoration
                .Builder(getActivity())
                .colorResId(R.color.divider_color)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_item_height));
        mRecyclerView.addItemDecoration(dividerBuilder.build());

        adapter = new NoteCommonAdapter(null);
        // With both flags true the adapter keeps showing the header and footers while its empty
        // view is visible.
        adapter.setHeaderFooterEmpty(true, true);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        //意见反馈
        feedbackFooter = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_home_footer_feedback, null);
        LinearLayout llFeedback = (LinearLayout) feedbackFooter.findViewById(R.id.feedback_layout);

        //点击回顶部
        mToTopView.setOnRecyclerViewScrollListener(scrollListener);
        mToTopView.setRecyclerView(mRecyclerView, 10);

        //当前日期
        calendar = Calendar.getInstance(Locale.CHINA);

        // Builds the header for the current stage and sends the first index request.
        setupHeader();

        EventBus.getDefault().register(this);

        //首次体验弹窗
        showFirstTryoutPop();
        //意见反馈
        llFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(FeedbackActivity.class);
                ApiManager.getInstance().dmpEvent(this, "feedback");
            }
        });
        initListener();
    }

    /**
     * Both handlers read the tapped row's NoteItemBean; follow and praise act only when the row is
     * not already followed or praised and the "login_state" preference is true, otherwise they
     * toast or open login.
     */
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteItemBean data = (NoteItemBean) ((NoteSquareItemBean) adapter.getData().get
                        (position)).data;
                NoteDetailActivity.start(mContext, data.id);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                NoteItemBean data = (NoteItemBean) ((NoteSquareItemBean) adapter.getData().get
                        (position)).data;
                switch (view.getId()) {
                    //头像
                    case R.id.avatar:
                        UserCenterActivity.start(mContext,data.uid);
                        break;
                    //关注
                    case R.id.follow_text:
                        if (data.is_follow == 1) {
                            ToastUtils.showToast(getString(R.string.note_has_been_followed));
                        } else {
                            if(SpUtil.getInstance().getBoolean("login_state", false)){
                                mPresenter.addFollow(data.uid, true);
                            } else {
                                openActivity(LoginActivity.class);
                            }
                        }
                        break;
                    //点赞
                    case R.id.praise:
                        if (data.is_support == 1) {
                            ToastUtils.showToast(getString(R.string.has_been_praised));
                        } else {
                            if(SpUtil.getInstance().getBoolean("login_state", false)){
                                // Passes the row's current support count to the presenter along
                                // with the note id.
                                mPresenter.addSupport(data.id, CommentType.NOTE, data.support);
                            } else {
                                openActivity(LoginActivity.class);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceEvent(MediaEvent event) {
    }

    @Override
    public void onRefresh() {
        //刷新数据
        requestHomeState();
        //显示首次使用体验弹窗
        showFirstTryoutPop();
    }

    /**
     * Shows progress, removes every scroll listener and resets the search line, back-to-top button
     * and status bar, so no scroll state from the previous stage is carried over.
     */
    private void setupHeader() {
        showProgress();
        mRecyclerView.clearOnScrollListeners();
        resetHeaderState();
        // A stage code that matches none of the cases leaves the toolbar state as it was.
        int stateCode = SpUtil.getInstance().getInt("key_user_state", 0);

        if (headerView == null) {
            headerView = new HomeHeaderView(getActivity());
        }

        switch (stateCode) {
            case Constants.USER_STATE_LOOK_AROUND:
                //随便看看
                mToolbar.setState(HomeToolbarView.State.LOOK_AROUND);
                break;
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                //准备
                mToolbar.setState(HomeToolbarView.State.PREPARE);
                break;
            case Constants.USER_STATE_ALREADY_PREGNANCY:
                //怀孕
                mToolbar.setState(HomeToolbarView.State.ALREADY);
                break;
            case Constants.USER_STATE_BABY_BORN:
                //已出生
                mToolbar.setState(HomeToolbarView.State.BORN);
                break;
        }

        headerView.setTimelineChangeListener(this);
        headerView.setOnBannerClickListener(this);
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }
        mRecyclerView.setAdapter(adapter);

        requestHomeState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UserStateEvent event) {
        calendar = Calendar.getInstance(Locale.CHINA);
        setupHeader();
        //停止语音
        MediaManager.getInstance().pause();
        //释放语音资源
        MediaManager.getInstance().release();
        //通知所有的Media播放停止
        EventBus.getDefault().post(new MediaEvent(1, null));
        //清空计时器
        MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
        if (timer != null) {
            timer.cancel();
        }
        //切换状态发布刷新工具区域事件
        EventBus.getDefault().post(new BaseEvent(EventCode.UPDATE_HOME_TOOLS, null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeRemindPopEvent(HomeRemindPopEvent event) {
        int stateCode = SpUtil.getInstance().getInt("key_user_state", 1);
        //怀孕状态下刷新提醒标识
        if(stateCode == Constants.USER_STATE_ALREADY_PREGNANCY && dayModel!= null) {
            // The cast holds only while the header's info layout matches the pregnant stage.
            PregnancyView layout = (PregnancyView) headerView.getInfoLayout();
            layout.refreshTag(dayModel);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOvulationEvent(OvulationRefreshEvent event) {
        refreshOvulation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseRefreshEvent(BaseEvent event) {
        switch (event.getCode()) {
            case EventCode.UPDATE_HOME_TOOLS:
                //刷新工具区域
                if(headerView != null) {
                    headerView.refreshToolsLayout();
                }
                break;
        }
    }

    /**
     * Only the preparing stage shows ovulation data; it is recomputed from the current date, which
     * also resets the selected day.
     */
    private void refreshOvulation() {
        int currentState = SpUtil.getInstance().getInt("key_user_state", 0);
        if (currentState == Constants.USER_STATE_PREPARE_FOR_PREGNANCY && headerView != null && headerView.getInfoLayout() != null) {
            calendar = Calendar.getInstance(Locale.CHINA);
            PrePregnancyView layout = (PrePregnancyView) headerView.getInfoLayout();
            layout.initOvulationData(calendar);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshOvulation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyAvatarEvent(BabyAvatarEvent event) {
        headerView.refreshAvatar();
    }

    /**
     * Shared by setupHeader, which clears it, and setStateIndex, which re-adds it after each
     * result.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollOffset += dy;

            // Search-line alpha: 0 while 30 percent or more of the header is visible, else
            // scrollOffset divided by the info layout's bottom, capped at 1; for example, an
            // offset of 150 with a bottom of 300 gives 0.5, and an offset of 400 gives 1.
            if (headerView != null && headerView.getInfoLayout() != null) {
                int percent = headerView.getHeaderVisiblePercent();
                if (percent >= 30) {
                    mToolbar.getSearchLine().setAlpha(0f);
                } else {
                    int head = headerView.getInfoLayout().getBottom();

                    if (scrollOffset > head) {
                        mToolbar.getSearchLine().setAlpha(1);
                    } else {
                        float floatOffset = scrollOffset;
                        float alpha = floatOffset / head;
                        mToolbar.getSearchLine().setAlpha(alpha);
                    }
                }
            } else {
                mToolbar.getSearchLine().setAlpha(0f);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                // Visibility is decided only when scrolling stops: the button shows once the first
                // visible position is past the threshold given to BackToTopView.
                case RecyclerView.SCROLL_STATE_IDLE:
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (mToTopView != null && position > mToTopView.getVisiblePosition()) {
                        mToTopView.setVisibility(View.VISIBLE);
                    } else {
                        mToTopView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    public State getMode() {
        return mode;
    }

    @Override
    public void returnToday(Calendar calendar) {
        this.calendar.setTime(calendar.getTime());
        requestHomeState();
    }

    @Override
    public void onTimelineChange(Calendar calendar) {
        this.calendar.setTime(calendar.getTime());

        requestHomeState();
    }

    @Override
    public void onBannerClick(BannerItemBean bean) {
        mPresenter.addBannerIntegralEvent();
    }


    /**
     * Reduces the selected day to local midnight with milliseconds cleared, so 15:42:10.500 on a
     * day becomes 00:00:00.000 of that day, then sends times as Unix seconds.
     */
    private void requestHomeState() {
        int stateCode = SpUtil.getInstance().getInt("key_user_state", 0);
        //当前日期
        Calendar date = Calendar.getInstance(Locale.CHINA);
        //当前选中日期
        date.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
                Calendar.DAY_OF_MONTH), 0, 0, 0);
        date.set(Calendar.MILLISECOND, 0);

        // Only the pregnant and born stages send a begin time, taken from the stored schedule or
        // baby date, and only the born stage sends the stored baby sex, which falls back to 1.
        switch (stateCode) {
            case Constants.USER_STATE_LOOK_AROUND:
                //随便看看
                requestStateIndex(Constants.USER_STATE_LOOK_AROUND
                        , 0
                        , 0
                        , 0);
                break;
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                //准备
                requestStateIndex(Constants.USER_STATE_PREPARE_FOR_PREGNANCY
                        , 0
                        , 0
                        , 0);
                break;
            case Constants.USER_STATE_ALREADY_PREGNANCY:
                //怀孕
                requestStateIndex(Constants.USER_STATE_ALREADY_PREGNANCY
                        , SpStateUtil.getScheduleCalendar().getTimeInMillis() / 1000
                        , date.getTimeInMillis() / 1000
                        , 0);
                break;
            case Constants.USER_STATE_BABY_BORN:
                //已出生
                requestStateIndex(Constants.USER_STATE_BABY_BORN
                        , SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000
                        , date.getTimeInMillis() / 1000
                        , SpUtil.getInstance().getInt("key_baby_sex", 1));
                break;
        }
    }

    /**
     * beginTime, endTime and sex are only read for states 2 and 3; for 0 and 1 the bean carries nulls
     * instead.
     */
    private void requestStateIndex(int state, long beginTime, long endTime, int sex) {
        // Every value is sent as a string; the two stages without times use the three-argument
        // constructor with null times.
        ApiStateIndex bean = null;
        switch (state) {
            case Constants.USER_STATE_LOOK_AROUND:
                //随便看看
                bean = new ApiStateIndex(String.valueOf(state), null, null);
                break;
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                //准备
                bean = new ApiStateIndex(String.valueOf(state), null, null);
                break;
            case Constants.USER_STATE_ALREADY_PREGNANCY:
                //怀孕
                bean = new ApiStateIndex(String.valueOf(state), String.valueOf(beginTime), String.valueOf(endTime));
                break;
            case Constants.USER_STATE_BABY_BORN:
                //已出生
                bean = new ApiStateIndex(String.valueOf(state), String.valueOf(beginTime), String.valueOf(endTime), String.valueOf(sex));
                break;
        }
        mPresenter.getHomeStateIndex(bean, "5");
    }

    /**
     * Called from setupHeader, so every rebuild starts with a hidden search line and back-to-top
     * button.
     */
    private void resetHeaderState() {
        mToolbar.getSearchLine().setAlpha(0f);
        mToTopView.setVisibility(View.GONE);
        //通知接受内容滚动距离事件的
        EventBus.getDefault().post(new HomeStatusBarEvent(EventCode.STATUS_BAR_CODE_RECOVERY));
    }

    /**
     * 展示初次使用体验弹窗
     */
    private void showFirstTryoutPop() {
        boolean TryoutState = SpUtil.getInstance().getBoolean("first_integral_popup_state",false);
        if (!TryoutState) {
            new InitMealPop(getContext()).initFirstTryoutPop();
            SpUtil.getInstance().putBoolean("first_integral_popup_state", true);
        }
    }



    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        int status = SpUtil.getInstance().getInt("key_user_state", 0);

        if (status == Constants.USER_STATE_BABY_BORN && headerView != null && headerView.getInfoLayout() != null) {
            BornView layout = (BornView) headerView.getInfoLayout();
            if (layout != null) {
                layout.releaseAnimator();
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerView != null) {
            headerView.startTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerView != null) {
            headerView.stopTurning();
        }
    }

    @Override
    public void setStateIndex(HomeStateModel model, NoteSquareIndexBean indexBean) {
        mRecyclerView.removeOnScrollListener(scrollListener);
        mRecyclerView.addOnScrollListener(scrollListener);
        //加载头部
        if (model != null) {
            if (model.day_message != null) {
                // Copies the response time into the day message before it is passed to the header
                // and kept in dayModel.
                model.day_message.endTime = model.time;
                SpanUtils spanUtils = new SpanUtils();
                HomeDayModel.YearMonthDaysEntity daysEntity = model.day_message.yearMonthDays;
                if (daysEntity != null) {
                    // Pregnant titles: week 12 day 3 gives the week text plus a day part at 0.8
                    // size, week 0 day 5 gives only the day text; born titles: year 0 month 0
                    // gives only days, year 1 month 0 day 5 gives year and a smaller day part with
                    // month skipped.
                    switch (model.status) {
                        case Constants.USER_STATE_ALREADY_PREGNANCY:
                            if (daysEntity.week != 0) {
                                spanUtils.append(getString(R.string.pregnancy_week_format, daysEntity.week));
                                if (daysEntity.day != 0) {
                                    spanUtils.append(getString(R.string.pregnancy_day_format3, daysEntity.day))
                                            .setFontProportion(0.8f);
                                }
                            } else {
                                spanUtils.append(getString(R.string.pregnancy_day_format1, daysEntity.day));
                            }
                            break;
                        case Constants.USER_STATE_BABY_BORN:
                            if (daysEntity.year == 0 && daysEntity.month == 0) {
                                spanUtils.append(getString(R.string.home_baby_day_format1, daysEntity.day));
                            } else {
                                if (daysEntity.year != 0) {
                                    spanUtils.append(getString(R.string.home_baby_year_format, daysEntity.year));
                                }
                                if (daysEntity.month != 0) {
                                    spanUtils.append(getString(R.string.home_baby_month_format, daysEntity.month));
                                }
                                if (daysEntity.day != 0) {
                                    spanUtils.append(getString(R.string.home_baby_day_format, daysEntity.day))
                                            .setFontProportion(0.8f);
                                }
                            }
                            break;
                    }
                }
                // A missing yearMonthDays or another stage leaves the title empty; with no day
                // message at all the home tab title is used.
                mToolbar.setTitle(spanUtils.create());
            } else {
                mToolbar.setTitle(getString(R.string.main_tab_home));
            }
            headerView.setData(model, model.status);
            //重新开始轮播
            headerView.stopTurning();
            headerView.startTurning();
            dayModel = model.day_message;
        }
        // Footers are rebuilt each time: the no-data footer, if any, goes first and the feedback
        // footer last.
        adapter.removeAllFooterView();
        if (indexBean != null && indexBean.notes_list != null && indexBean.notes_list.list != null && indexBean.notes_list.list
                .size() != 0) {
            // A null index, list or empty list clears the rows and shows the no-data footer.
            adapter.setNewData(NoteSquareIndexBean.formatItems(indexBean.notes_list.list));
        } else {
            adapter.setNewData(null);
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_data_note_index, (ViewGroup) mRecyclerView.getParent(), false );
            adapter.addFooterView(view);
        }
        mRecyclerView.setAdapter(adapter);
        adapter.addFooterView(feedbackFooter);
    }

    @Override
    public void refreshVoiceState() {
        // Sends a null media event to the info layout.
        if (headerView != null) {
            if (headerView.getInfoLayout() != null) {
                headerView.getInfoLayout().onMediaEvent(null);
            }
        }
    }

    @Override
    public void onPrizeClick() {
        // The page address goes into the Bundle under "url" for PrizeDrawActivity.
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://shop.example/h5/v3/lottery/demo.html?token=");
        openActivity(PrizeDrawActivity.class, bundle);
    }

    @Override
    public void supportSuccess(EmptyBean data) {
        // Broadcasts the server's note id and new support count over RxBus as a support added from
        // the home screen.
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.ADD_SUPPORT, NoteFromType.MAIN_HOME
                , true, data.id, data.count));
    }

    @Override
    public void followSuccess(EmptyBean data) {
        // Follow events carry -1 as the value, since only the followed flag changes.
        RxBus.getDefault().post(new RxNoteEvent(NoteActionType.FOLLOW, NoteFromType.MAIN_HOME
                , true, data.id, -1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent event){
        if (event.getCode() == EventCode.LOGIN_SUCCESS) {
            switch (event.requestCode) {
                case RequestCodes.PRIZE_DRAW_HOME:
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "http://shop.example/h5/v3/lottery/demo.html?token=");
                    openActivity(PrizeDrawActivity.class, bundle);
                    break;

                case RequestCodes.HOME_WISH_POLL:
                    openActivity(WishActivity.class);
                    break;

                case RequestCodes.USER_INDEX_INTEGRAL_MALL:
                    IntegralMallIndexActivity.start(mContext);
                    break;
            }
        }
    }

    @Override
    public void onCommonEvent(BaseEvent baseEvent) {

    }



    @Override
    public void onNoteEvent(RxNoteEvent event) {
        applyNoteEvent(event);
    }

    /**
     * Patches loaded rows in place; support, comment and delete match the note id, while follow
     * matches the author uid, so every row by that author is updated.
     */
    private void applyNoteEvent(RxNoteEvent event) {
        boolean hasDel = false;
        for (NoteSquareItemBean bean : adapter.getData()) {
            if(bean.getItemType() == NoteType.ITEM_NOTE) {
                NoteItemBean itemBean = (NoteItemBean) bean.data;
                switch (event.actionType) {
                    case NoteActionType.ADD_SUPPORT:
                        if (itemBean.id.equals(event.id)) {
                            itemBean.is_support = event.isAdd ? 1 : 0;
                            itemBean.support = event.value;
                        }
                        break;
                    case NoteActionType.FOLLOW:
                        if (itemBean.uid.equals(event.id)) {
                            itemBean.is_follow = event.isAdd ? 1 : 0;
                        }
                        break;
                    case NoteActionType.COMMENT:
                        if(itemBean.id.equals(event.id)) {
                            itemBean.comment = event.value;
                        }
                        break;
                    case NoteActionType.NOTE_DELETE:
                        if(itemBean.id.equals(event.id)) {
                            hasDel = true;
                            // For deletes the row's index is stored in event.value and removal
                            // waits until after the loop, because removing inside the for-each
                            // over the same list would break the iteration; deleting the row at
                            // index 4 of 10 leaves 9 rows.
                            event.value = adapter.getData().indexOf(bean);
                        }
                        break;
                }
            }
        }
        // The range check keeps removal inside the list.
        if(hasDel && event.value > -1 && event.value < adapter.getData().size()) {
            adapter.getData().remove(event.value);
        }

        adapter.notifyDataSetChanged();
    }
}

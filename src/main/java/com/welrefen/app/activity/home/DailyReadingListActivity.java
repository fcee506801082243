/*
 * Shows a paged list of daily readings beneath a header of four shortcut tiles. initData and
 * pull-to-refresh call loadReadings for page 1, which reads the stored user state and hands it,
 * with dates or baby sex, to requestReadings. requestReadings builds the request body and posts it
 * with cache-first-then-network mode, then routes the cached and network results into the adapter.
 * Load-more asks for page mCurrentPage + 1 in append mode. The calendar field set in initData must
 * exist before a schedule or baby state loads.
 */
package com.welrefen.app.activity.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.EncyclopediasActivity;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.activity.tool.ToolOtherHomeActivity;
import com.welrefen.app.adapter.home.DailyReadingListAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiStateDailyIndex;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.home.HomeDailyModel;
import com.welrefen.app.model.home.HomeReadingTodayModel;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeIndexActivity;
import com.welrefen.app.util.BirthUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.view.BackToTopView;
import com.welrefen.app.view.FastScrollLinearLayoutManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * DESC：每日阅读列表页
 */
public class DailyReadingListActivity extends BaseToolbarActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These values match what is stored under "key_user_state", and the same number is sent as the
     * request's state string.
     */
    private static final int USER_STATE_DEFAULT = 0;
    private static final int USER_STATE_GUEST = 1;
    private static final int USER_STATE_SCHEDULE = 2;
    private static final int USER_STATE_BABY = 3;

    private SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private DailyReadingListAdapter adapter;

    /**
     * Set once in initData and used as the end date of schedule and baby requests, so later
     * refreshes send the same end instant.
     */
    private Calendar calendar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_reading_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        BackToTopView backToTopView = (BackToTopView) findViewById(R.id.back_to_top_view);

        // Inflated against the list's parent for layout params but not attached, because the
        // adapter adds it as a header.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_header_daily_reading_list,
                (ViewGroup) recyclerView.getParent(), false);

        LinearLayout ll_knowledge = (LinearLayout)headerView.findViewById(R.id.knowledge);
        LinearLayout ll_encyclopedia = (LinearLayout)headerView.findViewById(R.id.encyclopedia);
        LinearLayout ll_motherLife = (LinearLayout)headerView.findViewById(R.id.motherLife);
        LinearLayout ll_sexLife = (LinearLayout)headerView.findViewById(R.id.sexLife);

        ll_knowledge.setOnClickListener(this);
        ll_encyclopedia.setOnClickListener(this);
        ll_motherLife.setOnClickListener(this);
        ll_sexLife.setOnClickListener(this);

        // Draws transparent 12dp gaps after every row, including the last one.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(android.R.color.transparent)
                .size(getResources().getDimensionPixelSize(R.dimen.divider_height_12dp))
                .showLastDivider()
                .build());

        SwipeRefreshHelper.init(refreshLayout, this);

        adapter = new DailyReadingListAdapter(null);
        // Keeps the header visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);

        recyclerView.setLayoutManager(new FastScrollLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        backToTopView.setRecyclerView(recyclerView, 20);
    }

    @Override
    protected void initData() {
        calendar = Calendar.getInstance(Locale.CHINA);
        // Page 1 in mode 0, the replace mode that also drives the refresh spinner; any other mode
        // appends rows.
        loadReadings(1, 0);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new DailyReadingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeDailyModel homeDailyModel = (HomeDailyModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // Items whose top_type matches neither case do nothing on click.
                switch (homeDailyModel.top_type) {
                    case "knowledge_new":
                        ToolKnowledgeDetailActivity.start(mContext, homeDailyModel.id, homeDailyModel.title);
                        break;

                    case "baike":
                        bundle.putString("DICT_ID", homeDailyModel.id);
                        bundle.putString("TITLE", homeDailyModel.title);
                        openActivity(EncyclopediasDetailsActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadReadings(1, 0);
    }

    private void loadReadings(final int pageNum, final int loadMode) {
        // A stored value that matches no case sends no request, so the list and spinner stay
        // unchanged.
        int state = SpUtil.getInstance().getInt("key_user_state", USER_STATE_DEFAULT);

        switch (state) {
            case USER_STATE_DEFAULT:
                requestReadings(USER_STATE_DEFAULT, 0, 0, 0, pageNum, loadMode);
                break;

            case USER_STATE_GUEST:
                requestReadings(USER_STATE_GUEST, 0, 0, 0, pageNum, loadMode);
                break;

            case USER_STATE_SCHEDULE:
                // Both dates go out in seconds, for example 1,700,000,000,000 ms divided by 1000
                // gives 1,700,000,000. The start is the stored schedule date and the end is this
                // activity's calendar.
                requestReadings(USER_STATE_SCHEDULE, SpStateUtil.getScheduleCalendar().getTimeInMillis() / 1000, calendar.getTimeInMillis() / 1000, 0, pageNum, loadMode);
                break;

            case USER_STATE_BABY:
                requestReadings(USER_STATE_BABY, SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000, calendar.getTimeInMillis() / 1000,
                        SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY), pageNum, loadMode);
                break;
        }
    }

    /**
     * startDate, endDate and sex are only read for the schedule and baby states. The page size is
     * always 20.
     */
    private void requestReadings(final int state, final long startDate, final long endDate, final int sex, final int pageNum, final int loadMode) {
        ApiStateDailyIndex requestBody = null;

        switch (state) {
            case USER_STATE_DEFAULT:
                requestBody = new ApiStateDailyIndex(String.valueOf(state),
                        String.valueOf(pageNum), String.valueOf(20));
                break;

            case USER_STATE_GUEST:
                requestBody = new ApiStateDailyIndex(String.valueOf(state), String.valueOf(pageNum), String.valueOf(20));
                break;

            case USER_STATE_SCHEDULE:
                requestBody = new ApiStateDailyIndex(String.valueOf(state),
                        String.valueOf(startDate), String.valueOf(endDate),
                        String.valueOf(pageNum), String.valueOf(20));
                break;

            case USER_STATE_BABY:
                requestBody = new ApiStateDailyIndex(String.valueOf(state),
                        String.valueOf(startDate), String.valueOf(endDate),
                        String.valueOf(sex), String.valueOf(pageNum), String.valueOf(20));
                break;
        }

        // The cache key is the URL plus the JSON body, so each state, date and page combination
        // has its own entry, kept for 3600000 ms (one hour). Any cached copy is delivered first,
        // then the network result.
        ApiHttpUtils.post("http://app.example/index.php/V3/Index/getMoreReading", this,
                GsonConvertUtil.toJson(requestBody),
                "http://app.example/index.php/V3/Index/getMoreReading" + GsonConvertUtil.toJson(requestBody),
                CacheMode.FIRST_CACHE_THEN_REQUEST, 3600000L,
                new JsonCallback<ApiResponse<CommonListItem<HomeReadingTodayModel>>>() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Only the replace mode shows the pull spinner; load-more relies on the
                        // adapter's footer instead.
                        if (loadMode == 0) {
                            if (!refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(true);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponse<CommonListItem<HomeReadingTodayModel>> response, Call call, Response response1) {
                        handleSuccess(response, call, response1);
                    }

                    @Override
                    public void onCacheSuccess(ApiResponse<CommonListItem<HomeReadingTodayModel>> response, Call call) {
                        handleCache(response, call);
                    }

                    @Override
                    public void onAfter(ApiResponse<CommonListItem<HomeReadingTodayModel>> response, Exception e) {
                        handleFinish(response, e);
                    }

                    void handleSuccess(ApiResponse<CommonListItem<HomeReadingTodayModel>> response, Call call, Response response1) {
                        if (response != null) {
                            if (response.code == ApiConstants.SUCCESS) {

                                // The page counter moves only on a success code, so a failed
                                // load-more retries the same next page.
                                mCurrentPage = pageNum;

                                if (loadMode == 0) {
                                    showReadings(response.data);
                                } else {
                                    if (response.data != null && response.data.list != null) {
                                        adapter.addData(response.data.list);
                                    }
                                }

                                if (response.data != null) {
                                    // For example, page 2 of 3 calls loadMoreComplete and the next
                                    // request asks for page 3, while page 3 of 3 calls
                                    // loadMoreEnd. When data is null the load-more state is left
                                    // to handleFinish.
                                    if (pageNum < response.data.totalPage) {
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            } else {
                                // A non-success code shows the server's message, while a null
                                // response shows a generic error string.
                                showToast(response.msg);
                            }
                        } else {
                            showToast(R.string.response_error);
                        }
                    }

                    void handleCache(ApiResponse<CommonListItem<HomeReadingTodayModel>> response, Call call) {
                        // A load-more appends only the network rows, so the same page is not added twice.
                        if (loadMode == 0) {
                            // In replace mode the cached page fills the list at once, and the
                            // later network success replaces it again through showReadings.
                            handleSuccess(response, call, null);
                        }
                    }

                    void handleFinish(ApiResponse<CommonListItem<HomeReadingTodayModel>> response, Exception e) {
                        // onAfter runs once the request ends. Replace mode only stops the spinner
                        // here. Append mode marks the footer failed on an exception, a null
                        // response, a non-success code or null data, which also covers the
                        // success-with-null-data case that handleSuccess leaves untouched.
                        if (loadMode == 0) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                        } else if (e != null || response == null || response.code != ApiConstants.SUCCESS || response.data == null) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    private void showReadings(CommonListItem<HomeReadingTodayModel> data) {
        // A null result, a null list and an empty list all lead to the empty view.
        if (data != null && data.list != null) {

            if (data.list.size() > 0) {
                adapter.setNewData(data.list);
                recyclerView.setAdapter(adapter);

                // Load-more is registered only when there is more than one page; once set, it is
                // not removed by this method.
                if (data.totalPage > 1) {
                    adapter.setOnLoadMoreListener(this, recyclerView);
                }
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }

    /**
     * Removes footers and clears the adapter's list in place, then shows the no-data layout sized
     * to the list's parent, with the header kept by setHeaderAndEmpty.
     */
    private void showEmptyView() {
        adapter.removeAllFooterView();
        adapter.getData().clear();
        adapter.setEmptyView(R.layout.layout_video_no_data, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Mode 2 makes handleSuccess append rows and handleFinish report failures through the
        // footer.
        loadReadings(mCurrentPage + 1, 2);
    }

    @Override
    public void onClick(View v) {
        // The bundle is filled only for the encyclopedia and the two ToolOtherHomeActivity tiles,
        // which use type 2 and type 3.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.knowledge:
                ToolKnowledgeIndexActivity.start(mContext);
                break;
            case R.id.encyclopedia:
                bundle.putInt("baby_age", getBabyAgeStage());
                openActivity(EncyclopediasActivity.class,bundle);
                break;
            case R.id.motherLife:
                bundle.putInt("type", 2);
                bundle.putString("content", getString(R.string.inoculation_tool_mother_life));
                openActivity(ToolOtherHomeActivity.class,bundle);
                break;
            case R.id.sexLife:
                bundle.putInt("type", 3);
                bundle.putString("content", getString(R.string.inoculation_tool_sex_life));
                openActivity(ToolOtherHomeActivity.class,bundle);
                break;
        }
    }

    /**
     * Maps the stored state to a stage: 0 for default or unknown states, 1 for guest, 2 for
     * schedule, and 3 to 7 for baby by age. The baby age is counted in months as ages[0] * 12 +
     * ages[1], and ages[2] greater than zero pushes a boundary month into the higher stage. For
     * example, 1, 0, 5 gives 12 months plus days, so stage 6, while 0, 3, 0 gives exactly 3
     * months, which is not above 3, so stage 4. Both branches above 36 months give 7, so
     * everything past 36 months, or 36 with days, is stage 7.
     */
    private int getBabyAgeStage() {
        int stage = 0;

        int state = SpUtil.getInstance().getInt("key_user_state", USER_STATE_DEFAULT);
        switch (state) {
            case USER_STATE_GUEST:
                stage = 1;
                break;
            case USER_STATE_SCHEDULE:
                stage = 2;
                break;
            case USER_STATE_BABY:
                int[] ages = BirthUtil.getAge(SpStateUtil.getBabyCalendar(), true);
                int age = ages[0] * 12 + ages[1];
                if (age > 72) {
                    stage = 7;
                } else if (age == 72 && ages[2] > 0) {
                    stage = 7;
                } else if (age > 36 || (age == 36 && ages[2] > 0)) {
                    stage = 7;//3岁以上
                } else if (age > 12 || (age == 12 && ages[2] > 0)) {
                    stage = 6;//1~3岁
                } else if (age > 3 || (age == 3 && ages[2] > 0)) {
                    stage = 5;//3月~1岁
                } else if (age > 1 || (age == 1 && ages[2] > 0)) {
                    stage = 4;//1~3月
                } else {
                    // Reached with at most 1 month and no extra days, including a month count of
                    // zero.
                    stage = 3;//0~1月
                }
                break;
        }
        return stage;
    }
}

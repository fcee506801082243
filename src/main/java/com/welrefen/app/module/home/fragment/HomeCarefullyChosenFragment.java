/*
 * Shows the home "carefully chosen" feed in a vertical RecyclerView under a swipe-refresh layout.
 * initData finds the views, builds the adapter, sends the first request based on the stored user
 * state, and registers three click listeners. Each listener opens a detail screen and logs an
 * analytics event through ApiManager.dmpEvent. The presenter request is built by loadUserState and
 * requestData, and results come back through the contract's view methods setData and showError.
 * The flingBlocked flag, set by setFlingState, decides both whether the list may fling and whether
 * pull-to-refresh is enabled. Refresh re-runs the same state-based request.
 */
package com.welrefen.app.module.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.PrizeDrawActivity;
import com.welrefen.app.activity.tool.DietaryGuidelinesActivity;
import com.welrefen.app.activity.tool.DietaryRecipesDetailActivity;
import com.welrefen.app.activity.tool.EncyclopediasActivity;
import com.welrefen.app.activity.tool.PregnancyRecipesActivity;
import com.welrefen.app.activity.tool.ToolEatActivity;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.activity.wish.WishActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.HomeCarefullyChosenItemType;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenCourseBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenHotBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenIndexBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenQaBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenSubjectBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenTitleBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.home.HomeFoodModel;
import com.welrefen.app.model.home.HomeWelfareZoneModel;
import com.welrefen.app.module.home.adapter.HomeCarefullyChosenAdapter;
import com.welrefen.app.module.home.adapter.OnCustomItemClickListener;
import com.welrefen.app.module.home.breeding.activity.BreedingIndexActivity;
import com.welrefen.app.module.home.contract.HomeCarefullyChosenContract;
import com.welrefen.app.module.home.presenter.HomeCarefullyChosenPresenter;
import com.welrefen.app.module.home.qa.QaDisabuseActivity;
import com.welrefen.app.module.home.subject.activity.SubjectDetailActivity;
import com.welrefen.app.module.home.subject.activity.SubjectIndexActivity;
import com.welrefen.app.module.home.subject.activity.SubjectThumbActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.welrefen.app.module.tryout.activity.TryoutCenterActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.Calendar;
import java.util.Locale;

public class HomeCarefullyChosenFragment extends BaseMvpFragment<HomeCarefullyChosenPresenter> implements SwipeRefreshLayout.OnRefreshListener, HomeCarefullyChosenContract.View {
    /**
     * Starts true, so the list ignores flings and refresh stays disabled until
     * setFlingState(false) is called; the fling listener registered at the end of initData reads
     * it on every fling.
     */
    private boolean flingBlocked = true;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Created in initData; setData, showError and setFlingState all dereference it and
     * recyclerView, so they rely on initData having run first.
     */
    private HomeCarefullyChosenAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_item_common_layout;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initData() {
        // mRootView must already hold the layout returned by getLayoutId, since both views are
        // looked up in it here.
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_layout);
        SwipeRefreshHelper.init(refreshLayout, this);
        // Refresh starts disabled; only setFlingState(false) turns it on, in step with allowing
        // flings.
        SwipeRefreshHelper.enableRefresh(refreshLayout, false);
        // The adapter starts with no data; setData supplies the list when the request returns.
        adapter = new HomeCarefullyChosenAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        // The first request is sent here, before the click listeners below are registered.
        loadUserState();
        // Dispatches child-view clicks by the clicked view's id. The callback parameter named
        // adapter shadows the field, which is why the field is reached as
        // HomeCarefullyChosenFragment.this.adapter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tool_eat:
                        ToolEatActivity.start(mContext);
                        ApiManager.getInstance().dmpEvent(mContext,"select_to_can_eat_tools");
                        break;
                    case R.id.tool_dietary:
                        DietaryGuidelinesActivity.start(mContext, 0);
                        ApiManager.getInstance().dmpEvent(mContext,"select_to_dietary_guidelines_tool");
                        break;
                    case R.id.can_eat:
                    case R.id.can_not_eat:
                        HomeCarefullyChosenQaBean item = (HomeCarefullyChosenQaBean) adapter.getItem(position);
                        // The click flag is only ever set from false to true, so the list is
                        // redrawn on the first tap of either button only. The analytics event
                        // below is still sent on every tap.
                        if (item != null && !item.click) {
                            item.click = true;
                            // Rebinds every row so this question row is drawn again with click set
                            // to true.
                            HomeCarefullyChosenFragment.this.adapter.notifyDataSetChanged();
                        }
                        ApiManager.getInstance().dmpEvent(mContext,"click_interlocution_selection_button");
                        break;
                    case R.id.answer_btn:
                        HomeCarefullyChosenQaBean qaItem = (HomeCarefullyChosenQaBean) adapter.getItem(position);
                        if (qaItem != null) {
                            QaDisabuseActivity.start(mContext, qaItem);
                            ApiManager.getInstance().dmpEvent(mContext,"check_out_answers");
                        }
                        break;
                    case R.id.subject_more:    //专题更多
                        // The "subject more" button sits on a title row, so the item is cast to
                        // the title bean and its title is passed to SubjectThumbActivity.
                        HomeCarefullyChosenTitleBean subjectTitleItem = (HomeCarefullyChosenTitleBean) adapter.getItem(position);
                        if (subjectTitleItem != null) {
                            SubjectThumbActivity.start(mContext, subjectTitleItem.title);
                            ApiManager.getInstance().dmpEvent(mContext,"select_to_project_homepage");
                        }
                        break;
                    case R.id.more:
                        HomeCarefullyChosenTitleBean titleItem = (HomeCarefullyChosenTitleBean) adapter.getItem(position);
                        if (titleItem != null) {
                            // The generic "more" button picks its destination from the child item
                            // type that the title row heads. Any type other than these three does
                            // nothing. The encyclopedia branch logs no event.
                            switch (titleItem.childItemType) {
                                case HomeCarefullyChosenItemType.SUBJECT_ITEM:// 专题更多
                                    SubjectIndexActivity.start(mContext);
                                    ApiManager.getInstance().dmpEvent(mContext,"browse_all_projects");
                                    break;

                                case HomeCarefullyChosenItemType.ENCYCLOPEDIA:// 百科更多
                                    EncyclopediasActivity.start(mContext);
                                    break;

                                case HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS: //孕期热点
                                    BreedingIndexActivity.start(mContext);
                                    ApiManager.getInstance().dmpEvent(mContext,"browse_gestation_hotspots_list");
                                    break;
                            }
                        }
                        break;
                }
            }
        });
        // type says which section produced the click. position is looked up in the adapter handed
        // to this callback, not in the fragment's field.
        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position, int type) {
                switch (type) {
                    case HomeCarefullyChosenItemType.VIDEO: //推荐课程
                        VideoItemBean item = (VideoItemBean) adapter.getItem(position);
                        if (item != null) {
                            // The item url is run through WebViewUtil.getFormatUserIdString before
                            // it is opened in the video web screen.
                            String url = WebViewUtil.getFormatUserIdString(item.url);
                            VideoWebActivity.start(mContext, item.title, url);
                        }
                        break;
                    case HomeCarefullyChosenItemType.RECIPE: //推荐食谱
                        HomeFoodModel recipeItem = (HomeFoodModel) adapter.getItem(position);
                        if (recipeItem != null) {
                            // An entry with an empty id opens the pregnancy recipes tool instead
                            // of a recipe. It returns at once, so the recipe-detail event below is
                            // not logged. For example, id "" opens the tool and id "42" opens
                            // recipe 42.
                            if (TextUtils.isEmpty(recipeItem.id)) {
                                PregnancyRecipesActivity.start(mContext, 0);
                                ApiManager.getInstance().dmpEvent(mContext,"select_to_nutrition_diet_tool");
                                return;
                            }
                            Bundle recipeBundle = new Bundle();
                            // The detail screen takes the id as an int under "args_id", so the id
                            // must be a decimal integer string or Integer.parseInt throws
                            // NumberFormatException.
                            recipeBundle.putInt("args_id", Integer.parseInt(recipeItem.id));
                            openActivity(DietaryRecipesDetailActivity.class, recipeBundle);
                            ApiManager.getInstance().dmpEvent(mContext,"select_to_recipe_details");
                        }
                        break;
                    case HomeCarefullyChosenItemType.PRIZE_DRAW: // 福利专区
                        // The model is read straight from the adapter's data list, and its type
                        // string chooses among tryout, integral_mall, prize and wish. Any other
                        // type only logs the event below.
                        HomeWelfareZoneModel model = (HomeWelfareZoneModel) adapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        // This event is logged before the type switch, so it is sent for every
                        // welfare click, whatever the type.
                        ApiManager.getInstance().dmpEvent(mContext,"participate_in_operation_activities");
                        switch (model.type) {
                            case "tryout":
                                TryoutCenterActivity.start(getContext());
                                break;
                            case "integral_mall":
                                // Login is judged from the stored "login_state" flag, which
                                // defaults to false. Without it, LoginActivity is opened with the
                                // integral-mall request code instead of the mall.
                                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                                    IntegralMallIndexActivity.start(mContext);
                                } else {
                                    bundle.putInt("request_code", RequestCodes.USER_INDEX_INTEGRAL_MALL);
                                    openActivity(LoginActivity.class, bundle);
                                }
                                break;
                            case "prize":
                                ApiManager.getInstance().dmpEvent(this,"home_lucky_disk");
                                bundle.putString("url", "http://app.example/h5/v3/lottery/demo.html?token=");
                                openActivity(PrizeDrawActivity.class, bundle);
                                break;
                            case "wish":
                                ApiManager.getInstance().dmpEvent(this,"home_wish");
                                // Same login check as the integral mall. Without login,
                                // LoginActivity receives the wish request code.
                                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                                    openActivity(WishActivity.class);
                                } else {
                                    bundle.putInt("request_code", RequestCodes.HOME_TYPE_WISH);
                                    openActivity(LoginActivity.class, bundle);
                                }
                                break;
                        }
                        break;
                }
            }
        });
        // Handles whole-row clicks, dispatching on the row's view type rather than a child view
        // id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (adapter.getItemViewType(position)) {
                    case HomeCarefullyChosenItemType.SUBJECT_ITEM: // 专题
                        HomeCarefullyChosenSubjectBean item = (HomeCarefullyChosenSubjectBean) adapter.getItem(position);
                        if (item != null) {
                            SubjectDetailActivity.start(mContext, item.id, item.title);
                        }
                        break;

                    case HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS: // 孕期热点
                        HomeCarefullyChosenHotBean hotItem = (HomeCarefullyChosenHotBean) adapter.getItem(position);
                        if (hotItem != null) {
                            // Type 1 is an article, opened in ToolInformationDetailActivity with
                            // its fields in a bundle. Any other type is copied into a
                            // BannerItemBean and routed by AdSkipperUtils. In that copy, thumb
                            // becomes imageUrl and url becomes cUrl.
                            if (hotItem.type == 1) {
                                ApiManager.getInstance().dmpEvent(mContext,"read_gestation_article_details");
                                Bundle articleBundle = new Bundle();
                                articleBundle.putString("information_detail_url", hotItem.url);
                                articleBundle.putString("cate_id", hotItem.catid);
                                articleBundle.putString("id", hotItem.id);
                                articleBundle.putString("content", hotItem.title);
                                articleBundle.putString("com_url", hotItem.com_url);
                                articleBundle.putString("thumb_url", hotItem.thumb);
                                openActivity(ToolInformationDetailActivity.class, articleBundle);
                            } else {
                                BannerItemBean homeItemBean = new BannerItemBean();
                                homeItemBean.adId = hotItem.adId;
                                homeItemBean.title = hotItem.title;
                                homeItemBean.dataId = hotItem.dataId;
                                homeItemBean.dataType = hotItem.dataType;
                                homeItemBean.wapLink = hotItem.wapLink;
                                homeItemBean.dataImgUrl = hotItem.dataImgUrl;
                                homeItemBean.imageUrl = hotItem.thumb;
                                homeItemBean.cUrl = hotItem.url;
                                AdSkipperUtils.openActivity(mContext, homeItemBean);
                                ApiManager.getInstance().dmpEvent(mContext,"click_gestation_hotspots_ads");
                            }
                        }
                        break;

                    case HomeCarefullyChosenItemType.COURSE: // 课程
                        HomeCarefullyChosenCourseBean courseItem = (HomeCarefullyChosenCourseBean) adapter.getItem(position);
                        if (courseItem != null) {
                            MotherCourseDetailActivity.start(mContext, courseItem.id, courseItem.type);
                            ApiManager.getInstance().dmpEvent(mContext,"select_to_quality_course_details_page");
                        }
                        break;
                }
            }
        });

        // Returning true marks the fling as consumed, so while flingBlocked is true the list does
        // not scroll on a fling.
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return flingBlocked;
            }
        });
    }

    @Override
    public void setData(HomeCarefullyChosenIndexBean bean) {
        // A null bean, a null list and an empty list are all treated as no data. Old items are
        // cleared and the no-data view is shown in the RecyclerView's parent.
        if (bean == null || (bean.formatDataList == null || bean.formatDataList.size() == 0)) {
            adapter.getData().clear();
            adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) recyclerView.getParent());
        } else {
            adapter.setNewData(bean.formatDataList);
        }

        // The adapter is attached again after every result, as showError also does when it shows
        // the error view.
        recyclerView.setAdapter(adapter);
    }

    /**
     * 根据具体的用户状态进行数据请求
     */
    private void loadUserState() {
        // The state defaults to 0. A stored value matching none of the four constants sends no
        // request, so the list keeps whatever it shows.
        int state = SpUtil.getInstance().getInt("key_user_state", 0);
        // Holds the current time. The timestamps sent below are in whole seconds, from
        // milliseconds divided by 1000; for example, 1,234,567,890 ms becomes 1,234,567 s.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.MILLISECOND, 0);
        switch (state) {
            case Constants.USER_STATE_LOOK_AROUND:
                requestData(Constants.USER_STATE_LOOK_AROUND, 0, 0, 0);
                break;
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                requestData(Constants.USER_STATE_PREPARE_FOR_PREGNANCY, 0, 0, 0);
                break;
            case Constants.USER_STATE_ALREADY_PREGNANCY:
                // A pregnancy request sends the stored schedule date and the current time, both in
                // seconds.
                requestData(Constants.USER_STATE_ALREADY_PREGNANCY, SpStateUtil.getScheduleCalendar().getTimeInMillis() / 1000L, calendar.getTimeInMillis() / 1000L, 0);
                break;
            case Constants.USER_STATE_BABY_BORN:
                // A baby-born request also sends the baby's birth date and the stored sex, which
                // defaults to 1.
                requestData(Constants.USER_STATE_BABY_BORN, SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000L, calendar.getTimeInMillis() / 1000L, SpUtil.getInstance().getInt("key_baby_sex", 1));
                break;
        }
    }


    /**
     * Builds the ApiStateIndex for a state. The look-around and prepare states send only the
     * state, the pregnancy state adds the two timestamps, and the baby state adds the sex as well.
     * For an unmatched state req stays null, but loadUserState only calls this with the four
     * constants.
     */
    private void requestData(int state, long beforePregnancyTime, long dateTime, int babySex) {
        ApiStateIndex req = null;
        switch (state) {
            case Constants.USER_STATE_LOOK_AROUND:
                req = new ApiStateIndex(String.valueOf(state), null, null);
                break;
            case Constants.USER_STATE_PREPARE_FOR_PREGNANCY:
                req = new ApiStateIndex(String.valueOf(state), null, null);
                break;
            case Constants.USER_STATE_ALREADY_PREGNANCY:
                req = new ApiStateIndex(String.valueOf(state), String.valueOf(beforePregnancyTime), String.valueOf(dateTime));
                break;
            case Constants.USER_STATE_BABY_BORN:
                req = new ApiStateIndex(String.valueOf(state), String.valueOf(beforePregnancyTime), String.valueOf(dateTime), String.valueOf(babySex));
                break;
        }
        // The presenter answers through setData or showError, and may also call showProgress and
        // dismissProgress.
        mPresenter.getData(req);
    }

    @Override
    public void showError(int code, String msg) {
        ToastUtils.showToast(msg);
        // With nothing loaded, the error layout replaces the list. Otherwise existing items stay
        // and only the load-more footer is marked failed.
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) recyclerView.getParent());
            recyclerView.setAdapter(adapter);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showProgress() {
        // The spinner is shown only while refresh is enabled, so nothing appears while flings are
        // blocked.
        if (refreshLayout != null && refreshLayout.isEnabled() && !refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissProgress() {
        if (refreshLayout != null && refreshLayout.isEnabled() && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    @Override
    public void setFlingState(boolean blockFling) {
        this.flingBlocked = blockFling;
        // Blocking flings also scrolls the list back to row 0. Refresh is then enabled exactly
        // when flings are allowed.
        if (blockFling) {
            RecyclerViewHelper.moveToPosition(recyclerView, 0);
        }
        SwipeRefreshHelper.enableRefresh(refreshLayout, !blockFling);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reissues the same state-based request as the first load.
        loadUserState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Logs the page-entry event every time the fragment becomes visible, not only the
            // first time.
            ApiManager.getInstance().dmpEvent(mContext,"enter_select_page");
        }
    }
}

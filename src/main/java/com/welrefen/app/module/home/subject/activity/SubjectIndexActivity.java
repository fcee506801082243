/*
 * Shows the subject index screen: initData asks the presenter for the index, and the result
 * arrives in setSubjectData or showError. setSubjectData fills the banner with recommended items
 * and builds one tab page per tab entry. loadingManager swaps the pager area between loading,
 * content, empty, error and retry states, and the error and retry buttons request the index again.
 * A banner tap opens an item only when it is the centred one, and the app bar divider shows only
 * when the bar is fully collapsed.
 */
package com.welrefen.app.module.home.subject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.subject.SubjectIndexBean;
import com.welrefen.app.model.bean.home.subject.SubjectIndexTabItemBean;
import com.welrefen.app.model.bean.home.subject.SubjectItemBean;
import com.welrefen.app.module.home.subject.adapter.SubjectBannerAdapter;
import com.welrefen.app.module.home.subject.contract.SubjectIndexContract;
import com.welrefen.app.module.home.subject.fragment.SubjectIndexListFragment;
import com.welrefen.app.module.home.subject.presenter.SubjectIndexPresenter;
import com.welrefen.app.util.AppBarStateChangeListener;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.banner.BannerLayout;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 专题
 */

public class SubjectIndexActivity extends BaseMvpActivity<SubjectIndexPresenter> implements SubjectIndexContract.View {

    @BindView(R.id.app_bar_line)
    View mAppBarLine;
    @BindView(R.id.header_info_layout)
    ConstraintLayout mHeaderInfoLayout;
    @BindView(R.id.recycler_banner)
    BannerLayout mRecyclerBanner;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Wraps mViewPager, so each state switch replaces only the pager area. It is created in
     * initViews and then driven by setSubjectData, showProgress and showError.
     */
    private LoadingAndRetryManager loadingManager;
    private SubjectBannerAdapter bannerAdapter;

    /**
     * Passes no extras; everything on this screen comes from the presenter's index request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SubjectIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both state callbacks wire their button to the same getSubjectIndex request, so the error
        // and retry states differ only in which layout is shown.
        loadingManager = LoadingAndRetryManager.generate(mViewPager, new OnLoadingAndRetryListener() {

            @Override
            public void setRetryEvent(View retryView) {
                // The retry layout may be absent, in which case no click handler is attached.
                if (retryView == null) return;
                View viewById = retryView.findViewById(R.id.network_load);
                // throttleFirst keeps only the first click in each BUTTON_WINDOW_DURATION_HALF
                // millisecond window, so three quick taps inside one window send one request. The
                // subscription is kept through addSubscribe with the activity's other
                // subscriptions.
                addSubscribe(RxView.clicks(viewById).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        mPresenter.getSubjectIndex();
                    }
                }));
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView == null) return;
                View viewById = errorView.findViewById(R.id.error_load);
                // Forces the error button visible so the error state always offers a way to
                // reload.
                if (viewById.getVisibility() != View.VISIBLE) {
                    viewById.setVisibility(View.VISIBLE);
                }
                addSubscribe(RxView.clicks(viewById).throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        mPresenter.getSubjectIndex();
                    }
                }));
            }
        });
    }

    @Override
    protected void initData() {
        // The banner starts empty and gets its list in setSubjectData. initListeners reads
        // bannerAdapter, so this assignment has to happen before listeners are attached.
        bannerAdapter = new SubjectBannerAdapter(null);
        mRecyclerBanner.setAdapter(bannerAdapter);
        // The only automatic load; later loads come from the error and retry buttons.
        mPresenter.getSubjectIndex();
    }

    @Override
    protected void initListeners() {
        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on side items of the banner are ignored. For example, if the current index
                // is 2, tapping position 3 does nothing and tapping position 2 opens that item.
                if (position == mRecyclerBanner.getCurrentIndex()) {
                    SubjectItemBean bean = (SubjectItemBean) adapter.getItem(position);
                    if (bean != null) {
                        SubjectThumbActivity.start(mContext, bean.id);
                        // The analytics event is sent only after navigation is started for a
                        // non-null item.
                        ApiManager.getInstance().dmpEvent(mContext, "to_recommendation_project_homepage");
                    }
                }
            }
        });
        // mAppBarLayout is inherited and may be null, in which case the divider keeps its
        // layout-defined visibility.
        if (mAppBarLayout != null) {
            mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    // Only the fully collapsed state shows the divider; both expanded and
                    // in-between hide it.
                    if (state == State.EXPANDED) {
                        //展开状态
                        mAppBarLine.setVisibility(View.INVISIBLE);

                    } else if (state == State.COLLAPSED) {
                        //折叠状态
                        mAppBarLine.setVisibility(View.VISIBLE);
                    } else {
                        //中间状态
                        mAppBarLine.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onOffsetChanged(int verticalOffset) {

                }
            });
        }
    }

    @Override
    public void setSubjectData(SubjectIndexBean bean) {
        // A null bean or a null tab list shows the empty state, even if a recommend list is
        // present. A non-null but empty tab list still continues and builds zero pages.
        if (bean == null || bean.tabList == null) {
            loadingManager.showEmpty();
            return;
        }
        mHeaderInfoLayout.setVisibility(View.VISIBLE);
        // The banner is hidden when the recommend list is null or empty, while the header area and
        // tabs can still show.
        if (bean.recommendList != null && bean.recommendList.size() > 0) {
            mRecyclerBanner.setVisibility(View.VISIBLE);
            bannerAdapter.setNewData(bean.recommendList);
            mRecyclerBanner.setAdapter(bannerAdapter);
        } else {
            mRecyclerBanner.setVisibility(View.GONE);
        }
        // Pages follow tabList order, each titled by item.name. Each fragment receives its "type"
        // and "mark_id" as arguments; for example, three tab entries give three tabs.
        FragmentPagerItems pages = new FragmentPagerItems(mContext);
        for (SubjectIndexTabItemBean item : bean.tabList) {
            Bundle bundle = new Bundle();
            bundle.putString("type", item.type);
            bundle.putString("mark_id", item.markId);
            pages.add(FragmentPagerItem.of(item.name, SubjectIndexListFragment.class, bundle));
        }
        // A new adapter is built on every successful load, so a reload replaces all earlier pages
        // rather than adding to them.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        // The tab strip is bound only after the pager has its adapter, so it reads the new page
        // titles.
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.VISIBLE);
        // This is the only place that switches to the content state.
        loadingManager.showContent();
    }

    @Override
    public void showProgress() {
        loadingManager.showLoading();
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void showError(int errorCode, String msg) {
        // The message is always toasted before the state view changes.
        ToastUtils.showToast(msg);
        // With a network connection the error state is shown; without one the retry state is
        // shown. Both reload the index when their button is clicked.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            loadingManager.showError();
            return;
        }
        loadingManager.showRetry();
    }

    private void showLoadErrorDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.title_single_hint)
                .content(R.string.load_error)
                .positiveText(R.string.load_error_retry)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .negativeColorRes(R.color.color_66)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //重试
                        mPresenter.getSubjectIndex();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //取消
                        SubjectIndexActivity.this.finish();
                    }
                })
                .show();
    }
}

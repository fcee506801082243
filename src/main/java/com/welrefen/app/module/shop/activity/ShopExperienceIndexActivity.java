/*
 * Builds the experience-activity home list. A header holding a banner and a horizontal
 * recommendation list is inflated from its own layout and attached above a vertical list inside a
 * swipe-refresh container. initData fills the list with four beans that have default field values.
 * Tapping any row opens the detail screen. Presenter progress callbacks turn the swipe spinner on
 * and off.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceItemBean;
import com.welrefen.app.module.shop.adapter.ShopExperienceListAdapter;
import com.welrefen.app.module.shop.adapter.ShopExperienceRecommendAdapter;
import com.welrefen.app.module.shop.contract.ShopExperienceIndexContract;
import com.welrefen.app.module.shop.presenter.ShopExperienceIndexPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验活动首页
 */

public class ShopExperienceIndexActivity extends BaseMvpActivity<ShopExperienceIndexPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, ShopExperienceIndexContract.View {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Inflated in initViews and handed to listAdapter as its header. The banner and the
     * recommendation list live inside it, not in the activity layout.
     */
    private ConstraintLayout headerView;
    private ConvenientBanner banner;
    private ShopExperienceRecommendAdapter recommendAdapter;

    private ShopExperienceListAdapter listAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopExperienceIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_experience_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Inflating against the RecyclerView's parent gives the header proper layout params.
        // attachToRoot is false because the adapter, not the parent, hosts the view.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.header_shop_experience_index, (ViewGroup) mRecyclerView.getParent(), false);
        banner = (ConvenientBanner) headerView.findViewById(R.id.banner);
        RecyclerView recommendList = (RecyclerView) headerView.findViewById(R.id.recommend_list);
        // Starts with null data, which BaseQuickAdapter treats as an empty list.
        recommendAdapter = new ShopExperienceRecommendAdapter(null);
        RecyclerViewHelper.initRecyclerViewH(mContext, recommendList, recommendAdapter);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        listAdapter = new ShopExperienceListAdapter(null);
        // Keeps the header shown even while the adapter displays its empty view. It must be set
        // before any empty view is set.
        listAdapter.setHeaderAndEmpty(true);
        listAdapter.addHeaderView(headerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, listAdapter);
    }

    @Override
    protected void initData() {
        listAdapter.setNewData(buildItems());
    }

    /**
     * Returns four beans built with the no-argument constructor, so every row renders whatever
     * defaults those beans carry.
     */
    private List<ShopExperienceItemBean> buildItems() {
        List<ShopExperienceItemBean> itemBeanList = new ArrayList<>();
        itemBeanList.add(new ShopExperienceItemBean());
        itemBeanList.add(new ShopExperienceItemBean());
        itemBeanList.add(new ShopExperienceItemBean());
        itemBeanList.add(new ShopExperienceItemBean());
        return itemBeanList;
    }

    @Override
    protected void initListeners() {
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is not read. Every row opens the detail screen with the id
                // "1".
                ShopExperienceDetailActivity.start(mContext, "1");
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(List<ShopActivityItemBean> data) {

    }

    @Override
    public void setMoreData(List<ShopActivityItemBean> data) {

    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showProgress() {
        // Shows the swipe spinner when the presenter reports progress, whether or not the user
        // pulled to refresh.
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, false);
    }
}

/*
 * Shows a pull-to-refresh list of experience items with paged loading. initData requests the first
 * page and fills the list with four blank placeholder items until a reply arrives. setData
 * replaces the contents, while setMoreData appends pages asked for by the adapter's load-more
 * callback. A page with fewer than 20 items ends paging. The placeholderShown flag tells showError
 * whether the list holds only placeholders and should be replaced by the error layout.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceItemBean;
import com.welrefen.app.module.shop.adapter.ShopUserExperienceAdapter;
import com.welrefen.app.module.shop.contract.ShopUserExperienceContract;
import com.welrefen.app.module.shop.presenter.ShopUserExperiencePresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户体验-首页
 */
public class ShopUserExperienceActivity extends BaseMvpActivity<ShopUserExperiencePresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ShopUserExperienceContract.View {

	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	private ShopUserExperienceAdapter adapter;
	private boolean placeholderShown;

	public static void start(Context context) {
		Intent intent = new Intent(context, ShopUserExperienceActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_user_experience;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
		// The adapter starts with no data and is filled by initData's placeholders.
		adapter = new ShopUserExperienceAdapter(null);
		adapter.setOnLoadMoreListener(this, mRecyclerView);
		RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
	}

	@Override
	protected void initData() {
		mPresenter.loadData();

		// Four empty beans act as placeholders until the first response, and placeholderShown
		// marks them as not being real data.
		List<ShopExperienceItemBean> placeholderList = new ArrayList<>();
		placeholderList.add(new ShopExperienceItemBean());
		placeholderList.add(new ShopExperienceItemBean());
		placeholderList.add(new ShopExperienceItemBean());
		placeholderList.add(new ShopExperienceItemBean());
		adapter.setNewData(placeholderList);
		placeholderShown = true;
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	public void onRefresh() {
		// Refreshing repeats the first-page load, so its result arrives through setData and
		// replaces the list.
		mPresenter.loadData();
	}

	@Override
	public void setData(List<ShopExperienceItemBean> result) {
		placeholderShown = false;
		if (result != null && result.size() > 0) {
			adapter.setNewData(result);
			// Fewer than 20 items means there is no further page; for example, 12 items end
			// load-more, while exactly 20 leave it enabled.
			if (result.size() < 20)
				adapter.loadMoreEnd();
		} else {
			// The backing list is cleared so the no-data layout is shown instead of leftover items
			// or placeholders.
			adapter.getData().clear();
			adapter.setEmptyView(R.layout.layout_common_state_no_data, (ViewGroup) mRecyclerView.getParent());
		}
		mRecyclerView.setAdapter(adapter);
	}

	@Override
	public void setMoreData(List<ShopExperienceItemBean> result) {
		// An empty or null page ends load-more; a full page of 20 only completes it so the next
		// page can be requested.
		if (result == null || result.size() == 0)
			adapter.loadMoreEnd();
		else {
			adapter.addData(result);
			if (result.size() < 20)
				adapter.loadMoreEnd();
			else
				adapter.loadMoreComplete();
		}
	}

	@Override
	public void showError(int errorCode, String errorMsg) {
		// With no items or only placeholders, the error layout takes the list's place. With items,
		// they stay, a pending load-more is marked failed so it can be retried, and the message is
		// shown as a toast.
		if (placeholderShown || adapter.getData().size() == 0) {
			placeholderShown = false;
			adapter.getData().clear();
			adapter.setEmptyView(R.layout.layout_common_state_error, (ViewGroup) mRecyclerView.getParent());
			mRecyclerView.setAdapter(adapter);
		} else {
			if (adapter.isLoading())
				adapter.loadMoreFail();
			ToastUtils.showToast(errorMsg);
		}
	}

	@Override
	public void showProgress() {
		SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, true);
	}

	@Override
	public void dismissProgress() {
		SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, false);
	}

	@Override
	public void onLoadMoreRequested() {
		mPresenter.loadMoreData();
	}
}

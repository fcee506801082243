/*
 * Lets the user pick at most one coupon for a course album from a paged, pull-to-refresh list and
 * hands that choice back to the screen that opened it. The album id and the current coupon id
 * arrive as intent extras. initData asks the presenter for page 0, and the presenter answers
 * through setData, setMoreData, showError and the progress callbacks. A tap on a row toggles the
 * adapter's checked id. The ensure menu item returns that id with RESULT_OK and closes the screen.
 */
package com.welrefen.app.module.mother.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.module.mother.course.adapter.MotherCoursePayCouponAdapter;
import com.welrefen.app.module.mother.course.contract.CouponListContract;
import com.welrefen.app.module.mother.course.presenter.CouponListPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.util.ToastUtils;

import java.util.List;

/**
 * 妈妈课堂优惠券
 */

public class MotherCoursePayCouponActivity extends BaseMvpActivity<CouponListPresenter>
																	implements SwipeRefreshLayout.OnRefreshListener,
																						 BaseQuickAdapter.RequestLoadMoreListener,
																						 CouponListContract.View {
	
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	
	private String courseAlbumId;
	/**
	 * Current choice. It starts as the caller's coupon id and becomes null when the checked row is
	 * tapped again.
	 */
	private String selectedCouponId;
	
	private MotherCoursePayCouponAdapter couponAdapter;
	
	/**
	 * Starts the screen for a result with request code 24584, the value
	 * MotherCoursePayOrderActivity.onActivityResult checks before it reads the "coupon_id" extra.
	 */
	public static void start(Activity activity, String courseAlbumId, String couponId) {
		Intent intent = new Intent(activity, MotherCoursePayCouponActivity.class);
		intent.putExtra("course_album_id", courseAlbumId);
		intent.putExtra("coupon_id", couponId);
		activity.startActivityForResult(intent, 24584);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_mother_course_pay_coupon;
	}
	
	@Override
	protected void initViews(Bundle savedInstanceState) {
		courseAlbumId = getIntent().getStringExtra("course_album_id");
		selectedCouponId = getIntent().getStringExtra("coupon_id");

		SwipeRefreshHelper.init(mSwipeRefreshLayout,this);
		// The adapter starts with no rows; they arrive in setData once the presenter responds.
		couponAdapter = new MotherCoursePayCouponAdapter(null);
		couponAdapter.setOnLoadMoreListener(this,mRecyclerView);
		RecyclerViewHelper.initRecyclerViewV(mContext,mRecyclerView,couponAdapter);
	}
	
	@Override
	protected void initData() {
		mPresenter.getData(courseAlbumId,0);
	}
	
	@Override
	protected void initListeners() {
		couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
			@Override
			public void onItemClick(BaseQuickAdapter adapter,View view, int position) {
				CouponItemBean itemBean = (CouponItemBean) adapter.getItem(position);
				if(itemBean != null){
					// Tapping the checked coupon clears the selection, and tapping any other
					// coupon moves it, so at most one id is checked. couponId must be non-null
					// here because equals is called on it.
					if(itemBean.couponId.equals(couponAdapter.getCheckId())) {
						selectedCouponId = null;
					} else {
						selectedCouponId = itemBean.couponId;
					}
					couponAdapter.setCheckId(selectedCouponId);
					// Redraws the whole list so the previously checked row also loses its mark.
					couponAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}
	
	@Override
	public void setData(List<CouponItemBean> itemBeanList) {
		// When the first page is null or empty, the old rows are cleared and the no-data layout is
		// shown inside the recycler's parent.
		if(itemBeanList == null || itemBeanList.size() == 0) {
			couponAdapter.getData().clear();
			couponAdapter.setEmptyView(R.layout.layout_common_state_no_data,(ViewGroup) mRecyclerView.getParent());
		} else {
			couponAdapter.setNewData(itemBeanList);
			// Re-applies the caller's coupon after each refresh so the earlier pick stays checked.
			if(!TextUtils.isEmpty(selectedCouponId)) {
				couponAdapter.setCheckId(selectedCouponId);
			}
			// A first page shorter than 20 items, for example 7, is treated as the last one and
			// load-more stops; 20 or more leaves load-more active.
			if(itemBeanList.size() < 20) {
				couponAdapter.loadMoreEnd();
			}
		}
		mRecyclerView.setAdapter(couponAdapter);
	}
	
	@Override
	public void setMoreData(List<CouponItemBean> itemBeanList) {
		if(itemBeanList == null || itemBeanList.size() == 0) {
			couponAdapter.loadMoreEnd();
		} else {
			// With 20 new items the footer completes and the next scroll requests another page.
			// With 5 items they are appended and load-more ends.
			couponAdapter.addData(itemBeanList);
			if(itemBeanList.size() < 20) {
				couponAdapter.loadMoreEnd();
			} else {
				couponAdapter.loadMoreComplete();
			}
		}
	}
	
	@Override
	public void setCount(int all,int used,int canUse) {
	
	}
	
	@Override
	public void showError(int error,String msg) {
		ToastUtils.showToast(msg);
		// With no rows loaded, the error swaps the list for the no-data view. With rows already
		// shown, only the load-more footer switches to its failed state and the loaded coupons
		// stay.
		if(couponAdapter.getData().size() == 0) {
			couponAdapter.setEmptyView(R.layout.layout_common_state_no_data,(ViewGroup) mRecyclerView.getParent());
			mRecyclerView.setAdapter(couponAdapter);
		} else {
			couponAdapter.loadMoreFail();
		}
	}
	
	@Override
	public void showProgress() {
		// This guard avoids restarting the spinner when the user's pull has already started it.
		if(!mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(true);
		}
	}
	
	@Override
	public void dismissProgress() {
		if(mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts from page 0, the same request initData sends.
		mPresenter.getData(courseAlbumId,0);
	}
	
	@Override
	public void onLoadMoreRequested() {
		// The presenter keeps track of the next page, so no page number is passed here.
		mPresenter.getMoreData();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_mother_course_coupon, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		if(item.getItemId() == R.id.action_ensure){
			Intent intent = new Intent();
			// The returned id can be null when nothing is checked; the order screen then reloads
			// its order info without a coupon.
			intent.putExtra("coupon_id",couponAdapter.getCheckId());
			setResult(RESULT_OK,intent);
			finish();
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}
		
		return handled;
	}
	
}

/*
 * Shows a subject index screen with an optional banner header and one tab page per category
 * returned by the presenter. initViews wraps the ViewPager in a loading/retry state manager whose
 * error and network-error buttons repeat the initial getData(0) request. The presenter answers
 * through setData, showError and showProgress. setData builds one fragment page per category and
 * binds the tab strip to the pager. It then registers this activity as the page listener so the
 * selected tab's text is enlarged.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectCateBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectIndexBean;
import com.welrefen.app.module.shop.contract.ShopSubjectIndexContract;
import com.welrefen.app.module.shop.fragment.ShopSubjectIndexListFragment;
import com.welrefen.app.module.shop.presenter.ShopSubjectIndexPresenter;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.CommonImageHolderView;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 专题首页
 */
public class ShopSubjectIndexActivity extends BaseMvpActivity<ShopSubjectIndexPresenter> implements ViewPager.OnPageChangeListener, ShopSubjectIndexContract.View {

	@BindView(R.id.banner)
	ConvenientBanner mBanner;
	@BindView(R.id.header_info_layout)
	ConstraintLayout mHeaderInfoLayout;// banner父布局
	@BindView(R.id.viewpager_tab)
	SmartTabLayout mTabLayout;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;

	public static void start(Context context) {
		Intent intent = new Intent(context, ShopSubjectIndexActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initInject() {
		getActivityComponent().inject(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_shop_subject_index;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// The state manager swaps the ViewPager for loading, empty, error or retry layouts; its
		// callbacks hand over those layouts so click handlers can be attached to their buttons.
		mStateManager = LoadingAndRetryManager.generate(mViewPager, new OnLoadingAndRetryListener() {

			/**
			 * 网络出错时重试
			 */
			@Override
			public void setRetryEvent(View networkErrorView) {
				if (networkErrorView != null) {
					View retry = networkErrorView.findViewById(R.id.network_load);
					// throttleFirst lets only the first click in each 500 ms window through, so
					// rapid taps send one request; the subscription is registered through
					// addSubscribe with the activity's other subscriptions.
					addSubscribe(RxView.clicks(retry)
							.throttleFirst(500, TimeUnit.MILLISECONDS)
							.subscribe(new Consumer<Object>() {
								@Override
								public void accept(Object obj) throws Exception {
									// Retries with the same argument as initData, so a retry
									// repeats the first load.
									mPresenter.getData(0);
								}
							}));
				}
			}

			/**
			 * 加载出错时重试
			 */
			@Override
			public void setErrorEvent(View errorView) {
				if (errorView != null) {
					View retry = errorView.findViewById(R.id.error_load);
					// The error layout's retry button may be hidden, so it is made visible before
					// the click handler is attached.
					if (retry.getVisibility() != View.VISIBLE)
						retry.setVisibility(View.VISIBLE);

					addSubscribe(RxView.clicks(retry)
							.throttleFirst(500, TimeUnit.MILLISECONDS)
							.subscribe(new Consumer<Object>() {
								@Override
								public void accept(Object obj) {
									mPresenter.getData(0);
								}
							}));
				}
			}
		});
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {
		mPresenter.getData(0);
	}

	@Override
	public void setData(ShopSubjectIndexBean result) {
		// A null result, a missing category list or an empty one all show the empty state and
		// leave the tabs and banner unchanged.
		if (result == null || result.categoryList == null || result.categoryList.size() == 0) {
			mStateManager.showEmpty();
			return;
		}

		mTabLayout.setVisibility(View.VISIBLE);

		// The header is shown only when there are banner items; otherwise its visibility is left
		// as the layout set it.
		if (result.topicAdv != null && result.topicAdv.size() > 0) {
			setupBanner(result.topicAdv, mBanner);
			mHeaderInfoLayout.setVisibility(View.VISIBLE);
		}

		//适配ViewPager
		FragmentPagerItems pages = new FragmentPagerItems(mContext);
		for (ShopSubjectCateBean item : result.categoryList) {
			//将分类id传递到Fragment
			Bundle bundle = new Bundle();
			// Each fragment gets its category id in its arguments under the key "id"; for example,
			// a category with catId 7 becomes a tab titled with its catName whose fragment reads
			// id 7.
			bundle.putInt("id", item.catId);
			//加入到ViewPager中
			pages.add(FragmentPagerItem.of(item.catName, ShopSubjectIndexListFragment.class, bundle));
		}
		FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
		mViewPager.setAdapter(adapter);
		//将ViewPager绑定到SmartTabLayout
		mTabLayout.setViewPager(mViewPager);
		//初始化第一个Tab的字体
		updateTabTextSize(0);
		//监听 ViewPager 的切换
		mViewPager.addOnPageChangeListener(this);

		mStateManager.showContent();
	}

	@Override
	public void setMoreData(ShopSubjectIndexBean result) {

	}

	@Override
	public void showError(int errorCode, String errorMsg) {
		// With a network available the failure is shown as a load error, otherwise as a network
		// error; both layouts retry with getData(0).
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			mStateManager.showError();
		} else {//网络异常
			mStateManager.showRetry();
		}
	}

	@Override
	public void showProgress() {
		mStateManager.showLoading();
	}

	@Override
	public void dismissProgress() { }

	//设置 ConvenientBanner
	private void setupBanner(final List<BannerItemBean> bannerItems, ConvenientBanner bannerView) {
		// An empty or null list hides the banner instead of configuring it.
		if (bannerItems != null && bannerItems.size() > 0) {
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setPages(new CBViewHolderCreator() {

				@Override
				public Object createHolder() {
					return createCommonImageHolder();
				}

				public CommonImageHolderView createCommonImageHolder() {
					return new CommonImageHolderView();
				}
			}, bannerItems)
					.setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_long_selected})
					.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
			bannerView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// position indexes the same list given to setPages, so the clicked page maps
					// to its own item.
					BannerItemBean data = bannerItems.get(position);
					// Items without a dataType are ignored: no event is logged and nothing is
					// opened.
					if (data != null && data.dataType != null) {
						ApiManager.getInstance().dmpEvent(this, "course_banner");
						AdSkipperUtils.openActivity(mContext, data);
					}
				}
			});

			// Looping, the indicator dots and auto-turning are enabled only for more than one
			// item, and any running turn is stopped first. For example, one item stays still with
			// no dots, while three items show dots and advance every 4000 ms.
			boolean canLoop = false;
			if (bannerView.isTurning()) {
				bannerView.stopTurning();
			}
			if (bannerItems.size() > 1) {
				canLoop = true;
			}
			bannerView.setPointViewVisible(canLoop);
			bannerView.setCanLoop(canLoop);
			if (canLoop)
				bannerView.startTurning(4000);

		} else {
			bannerView.setVisibility(View.GONE);
		}
	}

	/**
	 * 用户滚动  ViewPager 时, 有三个阶段：
	 * 1) onPageScrolled: 拖动页面
	 * 2) onPageSelected: 切换页面
	 * 3) onPageScrollStateChanged: 切换完毕
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	/**
	 * 切换页面时更新Item中文字的大小
	 */
	@Override
	public void onPageSelected(int position) {
		// Called once the pager settles on a new page, so the tab sizes follow both swipes and tab
		// taps.
		updateTabTextSize(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) { }

	/**
	 * 选中的Tab文字大小15，否则为14
	 */
	private void updateTabTextSize(int selectedIndex) {
		// Every tab view must contain a custom_text TextView. The selected tab gets size 15 and
		// the others 14; with three tabs and index 1 selected, the sizes are 14, 15 and 14.
		for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
			TextView text = mTabLayout.getTabAt(i).findViewById(R.id.custom_text);
			text.setTextSize(i == selectedIndex ? 15 : 14);
		}
	}
}

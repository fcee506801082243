/*
 * Builds a tabbed subject index. The first data request fills a view pager with one list fragment
 * per category and can add a looping banner of topic ads. A state manager wrapped around the pager
 * switches between the loading, content, empty, error and retry views. The retry and error views
 * both request page 0 again, and page changes enlarge the selected tab's text.
 */
package com.welrefen.app.module.shop.fragment;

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
import com.welrefen.app.base.BaseMvpFragment;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectCateBean;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectIndexBean;
import com.welrefen.app.module.shop.contract.ShopSubjectIndexContract;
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

public class ShopSubjectIndexFragment extends BaseMvpFragment<ShopSubjectIndexPresenter>
        implements ViewPager.OnPageChangeListener,
        ShopSubjectIndexContract.View {
    @BindView(R.id.header_info_layout)
    ConstraintLayout mHeaderInfoLayout;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_subject_index;
    }

    @Override
    protected void initData() {
        // The manager is created around the pager before the first request, so showProgress and
        // showError have views to switch. Each hook attaches a click stream to the retry or error
        // view.
        mStateManager = LoadingAndRetryManager.generate(mViewPager, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View contentView) {
                if (contentView != null) {
                    View retryView = contentView.findViewById(R.id.network_load);
                    // throttleFirst ignores further clicks for 500 ms after one is taken, so a
                    // quick double tap sends only one reload of page 0.
                    addSubscribe(RxView.clicks(retryView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getData(0);
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View contentView) {
                if (contentView != null) {
                    View errorView = contentView.findViewById(R.id.error_load);
                    if (errorView.getVisibility() != View.VISIBLE) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getData(0);
                                }
                            }));
                }
            }
        });

        mPresenter.getData(0);
    }

    @Override
    public void setData(ShopSubjectIndexBean bean) {
        // A missing bean, a missing category list and an empty category list all lead to the empty
        // state, and no tab or banner setup runs.
        if (bean == null || bean.categoryList == null || bean.categoryList.size() == 0) {
            mStateManager.showEmpty();
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
            // Without topic ads, the banner and header are left as they are.
            if (bean.topicAdv != null && bean.topicAdv.size() > 0) {
                setupBanner(bean.topicAdv, mBanner);
                mHeaderInfoLayout.setVisibility(View.VISIBLE);
            }

            FragmentPagerItems pages = new FragmentPagerItems(mContext);
            for (ShopSubjectCateBean cateBean : bean.categoryList) {
                Bundle bundle = new Bundle();
                // Each tab's list fragment receives its category id as the int "id" argument and
                // is titled with the category name.
                bundle.putInt("id", cateBean.catId);

                pages.add(FragmentPagerItem.of(cateBean.catName, ShopSubjectIndexListFragment.class, bundle));
            }

            // The child fragment manager is used because the pages are nested inside this
            // fragment.
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);
            // onPageSelected is not called for the initial page, and the listener is only added on
            // the next line, so tab 0 is sized here by hand.
            updateTabTextSize(0);
            mViewPager.addOnPageChangeListener(this);
            mStateManager.showContent();
        }
    }

    @Override
    public void setMoreData(ShopSubjectIndexBean bean) {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // With a network connection the error state is shown, and without one the retry state.
        // Both reload page 0 when tapped.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            mStateManager.showError();
        } else {
            mStateManager.showRetry();
        }
    }

    @Override
    public void showProgress() {
        mStateManager.showLoading();
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateTabTextSize(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Fills the banner with one image holder per ad and makes a tap open that ad. A null or empty
     * list hides the banner.
     */
    private void setupBanner(final List<BannerItemBean> bannerList, ConvenientBanner banner) {
        if (bannerList != null && bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);

            banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new CommonImageHolderView();
                        }
                    }, bannerList)
                    .setPageIndicator(new int[]{R.drawable.ic_indicator_white_n, R.drawable.ic_indicator_white_long_selected})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes the same list given to setPages, so it picks out the
                    // tapped ad. Ads without a data type are ignored.
                    BannerItemBean bannerItem = bannerList.get(position);
                    if (bannerItem != null && bannerItem.dataType != null) {
                        ApiManager.getInstance().dmpEvent(this, "course_banner");
                        AdSkipperUtils.openActivity(mContext, bannerItem);
                    }
                }
            });

            // Any earlier auto-scroll is stopped before this list decides again whether to turn.
            if (banner.isTurning()) {
                banner.stopTurning();
            }
            // Looping, indicators and auto-turning need two or more ads. One ad gives flag false
            // and a still banner, while three ads turn every 4000 ms.
            boolean flag = bannerList.size() > 1;
            banner.setPointViewVisible(flag);
            banner.setCanLoop(flag);
            if (flag) {
                banner.startTurning(4000);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    private void updateTabTextSize(int activePosition) {
        // Every tab is set to 14 and only the active one to 15. After a switch from tab 0 to tab
        // 2, tab 0 drops back to 14. Each tab view must contain a TextView with id custom_text.
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            TextView customTextView = (TextView) mTabLayout.getTabAt(i).findViewById(R.id.custom_text);
            customTextView.setTextSize(i == activePosition ? 15 : 14);
        }
    }
}

/*
 * Shows one special with a banner and a tab per category, each tab paging to a list fragment.
 * initData reads the special and theme ids and asks the presenter for data. The presenter answers
 * through showProgress, setData or showError, and these move mStateManager between loading, empty,
 * error, retry and content. The retry and error views re-issue the same request with the stored
 * ids. Page changes feed updateTabTextSizes so the selected tab's label is enlarged.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.special.ShopSpecialFieldCateBean;
import com.welrefen.app.model.bean.shop.special.ShopSpecialFieldIndexBean;
import com.welrefen.app.module.shop.contract.ShopSpecialFieldIndexContract;
import com.welrefen.app.module.shop.fragment.ShopSpecialFieldIndexListFragment;
import com.welrefen.app.module.shop.presenter.ShopSpecialFieldIndexPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.OssThumbUtil;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 专题商品列表
 */

public class ShopSpecialFieldIndexActivity extends BaseMvpActivity<ShopSpecialFieldIndexPresenter>
        implements ViewPager.OnPageChangeListener, ShopSpecialFieldIndexContract.View {

    @BindView(R.id.header_info_layout)
    ConstraintLayout mHeaderInfoLayout;
    @BindView(R.id.banner)
    ImageView mBanner;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.vp_special)
    ViewPager mVpSpecial;

    /**
     * Read from the intent in initData and reused by every retry or error-view reload.
     */
    private String specialId;
    private String themeId;

    public static void start(Context context,String specialId, String themeId) {
        Intent intent = new Intent(context, ShopSpecialFieldIndexActivity.class);
        intent.putExtra("id", specialId);
        intent.putExtra("theme_id", themeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_special_field_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Wraps the pager in loading, empty, error and retry states; both callbacks bind their
        // button to the same getData request.
        mStateManager = LoadingAndRetryManager.generate(mVpSpecial, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View view = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(view)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getData(specialId, themeId);
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View view = errorView.findViewById(R.id.error_load);
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(view)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    mPresenter.getData(specialId, themeId);
                                }
                            }));
                }
            }
        });
    }

    @Override
    protected void initData() {
        specialId = getIntent().getStringExtra("id");
        themeId = getIntent().getStringExtra("theme_id");

        mPresenter.getData(specialId, themeId);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(ShopSpecialFieldIndexBean data) {
        // A null response, or one without categories, shows the empty state and leaves the tabs
        // and header as the layout has them.
        if (data == null || data.categoryList == null || data.categoryList.size() == 0) {
            mStateManager.showEmpty();
        } else {
            mTabLayout.setVisibility(View.VISIBLE);

            // The header appears only when there is an ad picture, which is loaded as a small
            // thumbnail with 6 dp corners.
            if (!TextUtils.isEmpty(data.adPicture)) {
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(OssThumbUtil.getSmallUrl(data.adPicture))
                        .imgView(mBanner)
                        .build();
                ImageLoaderUtil.getInstance().loadRoundedImage(mContext,imageLoader, DisplayUtil.dip2px(mContext,6));

                mHeaderInfoLayout.setVisibility(View.VISIBLE);
            }
            this.setTitle(data.categoryAlias);

            FragmentPagerItems pages = new FragmentPagerItems(mContext);
            // Each page gets the special id plus that category's id under "theme_id", so a
            // fragment loads its own category rather than the themeId this screen was opened with;
            // the tab label is the category name.
            for (ShopSpecialFieldCateBean item : data.categoryList) {
                Bundle bundle = new Bundle();
                bundle.putString("id", specialId);
                bundle.putString("theme_id", item.categoryId);
                pages.add(FragmentPagerItem.of(item.categoryName, ShopSpecialFieldIndexListFragment.class, bundle));
            }
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
            mVpSpecial.setAdapter(adapter);
            mTabLayout.setViewPager(mVpSpecial);
            // Called after setViewPager, since tab views exist only once the pager is bound; page
            // 0 starts selected.
            updateTabTextSizes(0);
            mVpSpecial.addOnPageChangeListener(this);
            mStateManager.showContent();
        }
    }

    @Override
    public void setMoreData(ShopSpecialFieldIndexBean data) {
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // With a connection the error view is shown, and without one the retry view; both reload
        // on tap.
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

    /**
     * The selected tab's label is set to 15 and the others to 14 (sp, the default unit of
     * setTextSize); each tab view must contain custom_text.
     */
    private void updateTabTextSizes(int selectedPosition) {
        for (int i = 0; i < mVpSpecial.getAdapter().getCount(); i++) {
            TextView v = mTabLayout.getTabAt(i).findViewById(R.id.custom_text);
            v.setTextSize(i == selectedPosition ? 15 : 14);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabTextSizes(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

/*
 * Shows one experience product, identified by the "id" extra of the launching intent, and asks the
 * presenter to load it. A LoadingAndRetryManager wrapped around mInfoContainer switches between
 * loading, content, error and retry states until data first arrives. After setData receives a
 * non-null bean, dataLoaded flips. From then on, progress appears as a dialog and errors appear
 * only as toasts. Both the retry view and the error view reload with the same productId, and the
 * buy button opens the order confirm screen.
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
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.experience.ShopExperienceDetailBean;
import com.welrefen.app.module.shop.contract.ShopExperienceDetailContract;
import com.welrefen.app.module.shop.presenter.ShopExperienceDetailPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ShopExperienceDetailActivity extends BaseMvpActivity<ShopExperienceDetailPresenter>
        implements ShopExperienceDetailContract.View {

    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.banner_count)
    TextView mBannerCount;
    @BindView(R.id.product_price)
    TextView mProductPrice;
    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout mViewpagerTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.info_container)
    ConstraintLayout mInfoContainer;
    @BindView(R.id.service_btn)
    TextView mServiceBtn;
    @BindView(R.id.buy_btn)
    TextView mBuyBtn;

    /**
     * Read from the "id" extra in initData. Both reload handlers pass this value, so every retry
     * asks for the same product; it is null if the extra was never set.
     */
    private String productId;

    /**
     * Stays false until the first non-null setData. It decides whether progress and errors use
     * full-screen states or only a dialog or toast.
     */
    private boolean dataLoaded = false;

    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, ShopExperienceDetailActivity.class);
        // The key "id" must match the one initData reads back.
        intent.putExtra("id", productId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_experience_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideAppBarLine();
        // The listener receives the retry and error views so their tap targets can trigger a
        // reload.
        mStateManager = LoadingAndRetryManager.generate(mInfoContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View container = retryView.findViewById(R.id.network_load);
                    // throttleFirst lets one tap through and drops the rest for 500 ms. For
                    // example, taps at 0, 200 and 600 ms cause loads at 0 and 600 only.
                    addSubscribe(RxView.clicks(container)
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.loadData(productId);
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View container = errorView.findViewById(R.id.error_load);
                    // Forces the error_load target visible before wiring its clicks, so the error
                    // page always offers a tappable reload.
                    if (container.getVisibility() != View.VISIBLE) {
                        container.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(container)
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.loadData(productId);
                                }
                            }));
                }
            }
        });
    }

    @Override
    protected void initData() {
        productId = getIntent().getStringExtra("id");
        mPresenter.loadData(productId);
    }

    @Override
    protected void initListeners() {
        // Taps within 1000 ms of an accepted tap are dropped, and the handler is moved onto the
        // main thread before it starts the next activity.
        addSubscribe(RxView.clicks(mBuyBtn)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // No product id is passed to the confirm screen.
                        ShopExperienceOrderConfirmActivity.start(mContext);
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setData(ShopExperienceDetailBean data) {
        // A null bean is treated as a failed load. dataLoaded stays false, so a later showProgress
        // still uses the full-screen loading state.
        if (data == null) {
            mStateManager.showError();
            return;
        }
        dataLoaded = true;
        mStateManager.showContent();
    }

    @Override
    public void createOrderSuccess() {

    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
        // Once content has loaded, errors only toast. Before that, network availability picks the
        // page: the error page when a network is present, the retry page when offline.
        if (!dataLoaded) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                mStateManager.showError();
            } else {
                mStateManager.showRetry();
            }
        }
    }

    @Override
    public void showProgress() {
        // Skips UI changes while the activity is finishing.
        if (!isFinishing()) {
            if (dataLoaded) {
                showLoadingProgressDialog();
            } else {
                mStateManager.showLoading();
            }
        }
    }

    @Override
    public void dismissProgress() {
        if (!isFinishing()) {
            // Only the dialog is dismissed here. The full-screen loading state is replaced by
            // setData or showError rather than hidden in this method.
            dismissLoadingProgressDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against this activity once super.onCreate has run.
        ButterKnife.bind(this);
    }
}

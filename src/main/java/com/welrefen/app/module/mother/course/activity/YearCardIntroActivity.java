/*
 * Web page describing the year card, with a buy bar below it. start puts the content and url
 * values into the intent extras. initData asks the presenter for the card's validity.
 * setValidityTime shows the buy bar only when there is no validity. Otherwise it hides the bar and
 * caches the expiry in milliseconds under key_year_card_time, the same key the year-card home
 * screen reads.
 */
package com.welrefen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpWebActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.module.mother.course.contract.YearCardIntroContract;
import com.welrefen.app.module.mother.course.presenter.YearCardIntroPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * <p class="note">年卡阐述</p>
 */
public class YearCardIntroActivity extends BaseMvpWebActivity<YearCardIntroPresenter> implements YearCardIntroContract.View {

    private ConstraintLayout buyLayout;
    private TextView buyBtn;

    //跳转网络url
    public static void start(Context context, String content, String url) {
        Intent intent = new Intent(context, YearCardIntroActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_intro;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // mContainer is a base-class field and is assigned here before initWebView runs.
        mContainer = (RelativeLayout) findViewById(R.id.container);
        buyLayout = (ConstraintLayout) findViewById(R.id.year_card_buy);
        // The buy button is looked up inside the included buy bar, not in the page layout
        // directly.
        buyBtn = (TextView) buyLayout.findViewById(R.id.buy_btn);
        initWebView();
    }

    @Override
    protected void initData() {
        mPresenter.getCardValidity();
    }

    @Override
    protected void initListeners() {
        Disposable disposable = RxView.clicks(buyBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object obj) {
                        // Guests go to login, and logged-in users go straight to the pay screen.
                        // Card holders do not reach this, because the bar is hidden for them once
                        // validity arrives.
                        if (!isLogin()) {
                            LoginActivity.start(mContext);
                        } else {
                            YearCardPayOrderActivity.start(mContext);
                        }
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void setValidityTime(long time) {
        // 0 means no card validity, so the bar stays visible. Any other value is multiplied by
        // 1000 for the cache, e.g. 86400 becomes 86400000.
        if (time == 0) {
            buyLayout.setVisibility(View.VISIBLE);
        } else {
            buyLayout.setVisibility(View.GONE);
            SpUtil.getInstance().putLong("key_year_card_time", time * 1000);
        }
    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }
}

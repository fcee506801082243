/*
 * Screen where the user types a year-card activation code and submits it. A throttled click on the
 * confirm button trims the input. An empty input shows a hint toast; any other input goes to the
 * injected presenter. The presenter answers through the contract's view methods. These toast
 * errors, show or hide a loading dialog, or, on success, post a PayEvent on the RxBus and close
 * the screen.
 */
package com.welrefen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.PayEvent;
import com.welrefen.app.module.mother.course.contract.YearCardActivationContract;
import com.welrefen.app.module.mother.course.presenter.YearCardActivationPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * <p class="note">年卡激活码兑换页面</p>
 */
public class YearCardCodeActivity extends BaseMvpActivity<YearCardActivationPresenter> implements YearCardActivationContract.View {

    @BindView(R.id.activation_code)
    CleanableEditText mActivationCode;
    @BindView(R.id.go_home_btn)
    TextView mEnsureBtn;

    public static void start(Context context) {
        Intent intent = new Intent(context, YearCardCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_code;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // throttleFirst accepts one click and drops the rest inside the half-length window, so a
        // double tap sends only one activation request. The Disposable is handed to addSubscribe.
        Disposable disposable = RxView.clicks(mEnsureBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object obj) {
                        // Because of the trim, input made only of spaces counts as empty and shows
                        // the hint instead of sending a request.
                        String code = mActivationCode.getText().toString().trim();
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showToast(getString(R.string.year_card_code_use_hint));
                        } else {
                            mPresenter.activationCode(code);
                        }
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    protected void initInject() {
        // mPresenter is assigned only through this injection, which takes it from
        // YearCardCodeActivity_MembersInjector.
        getActivityComponent().inject(this);
    }

    @Override
    public void activationSuccess() {
        //广播年卡刷新
        PayEvent payEvent = new PayEvent(1, 3);
        // The event carries the fixed values 1 and 3 and is posted before finish. The screen then
        // closes without setting a result.
        RxBus.getDefault().post(payEvent);
        finish();
    }

    @Override
    public void showError(int code, String message) {
        // The code argument is ignored; only the message is shown.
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

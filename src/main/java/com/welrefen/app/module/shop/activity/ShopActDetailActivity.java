/*
 * Opens a store event page in a web view and turns the page's alert calls into native actions. The
 * page passes a JSON message to alert; onJsAlert parses it into a JsCallbackBean, and
 * handleJsCallback acts only on sign-up requests that carry an id, sending logged-out users to
 * login first. When the presenter reports success through applySuccess, a toast is shown and the
 * page reloads.
 */
package com.welrefen.app.module.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.google.gson.JsonParseException;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpWebActivity;
import com.welrefen.app.model.bean.common.JsCallbackBean;
import com.welrefen.app.module.shop.contract.ShopActivityDetailContract;
import com.welrefen.app.module.shop.presenter.ShopActivityDetailPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.view.ProgressWebView;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

/**
 * Description：门店活动详情网页；页面通过 alert 发出报名请求（type 8，data.id 为活动 id）
 */
public class ShopActDetailActivity extends BaseMvpWebActivity<ShopActivityDetailPresenter> implements ShopActivityDetailContract.View {

    /**
     * 网页回调：报名
     */
    static final int JS_SIGN_UP = 8;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShopActDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_act_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.user_index_activities);
        mContainer = (RelativeLayout) findViewById(R.id.container);
    }

    @Override
    protected void initData() {
        initWebView();
    }

    @Override
    protected void initListeners() {
        mWebView.setWebChromeListener(new ProgressWebView.WebChrome() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                // Empty messages and the literal text "null" carry no request and are skipped.
                if (!TextUtils.isEmpty(message) && !"null".equalsIgnoreCase(message)) {
                    try {
                        handleJsCallback(GsonConvertUtil.fromJson(message, JsCallbackBean.class));
                    } catch (JsonParseException e) {
                        // A message that does not parse as JSON for the bean is only logged; the
                        // alert is still dismissed below.
                        e.printStackTrace();
                    }
                }
                // cancel closes the pending JS alert, and returning true marks it as handled, so
                // no alert dialog appears and the page script goes on.
                result.cancel();
                return true;
            }
        });
    }

    void handleJsCallback(JsCallbackBean bean) {
        // Anything other than type 8 with non-null data and a non-empty id is ignored, and so is a
        // null bean.
        if (bean == null || bean.type != JS_SIGN_UP || bean.data == null || TextUtils.isEmpty(bean.data.id)) {
            return;
        }
        // For a logged-out user the request is dropped after opening login; the page has to send
        // it again.
        if (!isLogin()) {
            openActivity(LoginActivity.class);
            return;
        }
        mPresenter.signUp(bean.data.id);
    }

    @Override
    public void applySuccess() {
        ToastUtils.showToast(getString(R.string.screens_shop_act_apply_success));
        // 重新加载，页面显示已报名状态
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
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

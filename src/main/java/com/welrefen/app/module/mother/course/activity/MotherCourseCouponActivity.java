/*
 * Shows a coupon web page with a get-coupon button and sends taps on page content to course
 * screens. The button reads couponId from the page URL and asks MotherCourseCouponPresenter to
 * claim it, sending the user to login first when needed. Success comes back through
 * getCouponSuccess and opens a dialog that leads to the user's coupon list. JavaScript alerts from
 * the page are intercepted, and their text is read as a JSON course item that opens that course's
 * detail screen. showProgress and dismissProgress map to the base class's loading dialog.
 */
package com.welrefen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpWebActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.mother.MotherCourseItemBean;
import com.welrefen.app.module.mother.course.contract.MotherCourseCouponContract;
import com.welrefen.app.module.mother.course.presenter.MotherCourseCouponPresenter;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserCouponListActivity;
import com.welrefen.app.util.WebViewUtil;
import com.welrefen.app.view.ProgressWebView;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MotherCourseCouponActivity extends BaseMvpWebActivity<MotherCourseCouponPresenter> implements MotherCourseCouponContract.View {
    @BindView(R.id.get_coupon)
    TextView mGetCouponBtn;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, MotherCourseCouponActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mother_course_coupon;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContainer = (RelativeLayout) findViewById(R.id.container);
        initWebView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        addSubscribe(RxView.clicks(mGetCouponBtn)
                .throttleFirst(Constants.BUTTON_WINDOW_DURATION_HALF, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The tap is logged before the login check, so logged-out taps count too.
                        ApiManager.getInstance().dmpEvent(mContext, "to_h5_receive");
                        if (isLogin()) {
                            //取得couponid
                            String couponId = WebViewUtil.getValueByName(mUrl, "couponId");
                            // A URL without a couponId parameter, or with an empty one, sends no
                            // request and gives no feedback.
                            if (!TextUtils.isEmpty(couponId)) {
                                mPresenter.getCoupon(couponId);
                            }
                        } else {
                            // A logged-out user is sent to login and must tap again afterwards,
                            // because nothing here retries the claim.
                            LoginActivity.start(mContext);
                        }
                    }
                }));

        mWebView.setWebChromeListener(new ProgressWebView.WebChrome() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // An empty alert is simply cancelled, which lets the page's alert call return.
                if (TextUtils.isEmpty(message)) {
                    result.cancel();
                } else {
                    //在js方法中直接暴力的调用GSON类型转换。。。
                    try {
                        // Example: a message holding a JSON object with an id field is parsed into
                        // MotherCourseItemBean, and that id opens the detail screen. The course
                        // type is always passed as 0 here and is not taken from the message.
                        MotherCourseItemBean itemBean = GsonConvertUtil.fromJson(message, MotherCourseItemBean.class);
                        ApiManager.getInstance().dmpEvent(mContext, "to_h5_course");
                        MotherCourseDetailActivity.start(mContext, itemBean.id, 0);
                    } catch (JsonIOException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // Cancelling is needed in this branch too, or the page would stay blocked
                    // waiting on its alert.
                    result.cancel();
                }
                // Returning true tells the WebView the alert was handled, so no native alert box
                // appears.
                return true;
            }
        });
    }

    @Override
    public void getCouponSuccess() {
        showGetCouponSuccessDialog();
    }

    private void showGetCouponSuccessDialog() {
        // The positive button opens the coupon list and closes this page. The negative button has
        // no callback and only dismisses the dialog.
        new MaterialDialog.Builder(mContext)
                .content(R.string.mother_course_get_coupon_content)
                .positiveText(R.string.mother_course_get_coupon_see)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        UserCouponListActivity.start(mContext);
                        finish();
                    }
                }).show();
    }

    @Override
    public void showError(int code, String msg) {
        // Errors show only a toast, and the page and button stay usable for another try.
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

/*
 * Shows the year-card order screen and starts its purchase. After injection, initData asks the
 * presenter for the order, which comes back through setOrderInfo to fill in the price. The WeChat
 * button creates the WeChat API once and asks the presenter for pay info; setPayInfo turns that
 * into a PayReq and sends it. onPayEvent then handles the payment outcome. The activation-code
 * button leaves for a separate code screen instead. setPayInfo uses the wxApi field that the
 * WeChat click handler fills, so that click has to come before pay info arrives.
 */
package com.welrefen.app.module.mother.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.mother.OrderPayBean;
import com.welrefen.app.model.bean.mother.WeChatPayInfoBean;
import com.welrefen.app.model.bean.mother.YearCardOrderBean;
import com.welrefen.app.model.event.PaySuccessEvent;
import com.welrefen.app.module.mother.course.contract.YearCardPayOrderContract;
import com.welrefen.app.module.mother.course.presenter.YearCardPayOrderPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class YearCardPayOrderActivity extends BaseMvpActivity<YearCardPayOrderPresenter> implements YearCardPayOrderContract.View {

    @BindView(R.id.card_price)
    TextView mCardPrice;
    @BindView(R.id.pay_wechat)
    TextView mPayWechat;
    @BindView(R.id.pay_activation_code)
    TextView mPayActivationCode;

    /**
     * Null until the first WeChat button click creates it; later clicks reuse it, and setPayInfo
     * sends the pay request through it.
     */
    private IWXAPI wxApi;
    
    /**
     * Takes no extras, because the screen fetches its own order through the presenter in initData.
     */
    public static void start(Context context) {
        final Intent intent = new Intent(context, YearCardPayOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_card_pay_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The reply is delivered to setOrderInfo, or to showError on failure, through the
        // contract's View methods.
        mPresenter.getOrderInfo();
    }

    @Override
    protected void initListeners() {
        // throttleFirst passes only the first click in each BUTTON_WINDOW_DURATION millisecond
        // window, so a double tap asks for pay info once. addSubscribe hands the subscription to
        // the base activity.
        addSubscribe(RxView.clicks(mPayWechat).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        //年卡下单数据打点
                        ApiManager.getInstance().dmpEvent(mContext, "click_card_weixin_buy");
                        //微信支付初始化
                        if (wxApi == null) {
                            // Created here rather than in initViews, so screens where WeChat is
                            // never chosen never build the API.
                            wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                        }
                        // Requests pay info with argument 1; the answer is handled by setPayInfo,
                        // which needs wxApi to be set just above.
                        mPresenter.getPayInfo(1);
                    }
                }));
        addSubscribe(RxView.clicks(mPayActivationCode).throttleFirst(Constants.BUTTON_WINDOW_DURATION, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        //年卡下单数据打点
                        ApiManager.getInstance().dmpEvent(mContext, "click_card_code_buy");

                        YearCardCodeActivity.start(mContext);
                    }
                }));
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Copies the seven WeChat prepay fields one-to-one into a PayReq and hands it to the WeChat
     * app. If weiXinPay is null, nothing is sent and nothing is shown.
     */
    @Override
    public void setPayInfo(OrderPayBean payBean) {
        //微信支付
        if (payBean.weiXinPay != null) {
            final WeChatPayInfoBean payInfoBean = payBean.weiXinPay;
            PayReq req = new PayReq();
            req.appId = payInfoBean.appid;
            req.partnerId = payInfoBean.partnerid;
            req.prepayId = payInfoBean.prepayid;
            req.packageValue = payInfoBean.payPackage;
            req.nonceStr = payInfoBean.noncestr;
            req.timeStamp = payInfoBean.timestamp;
            req.sign = payInfoBean.sign;
            //发起微信支付
            wxApi.sendReq(req);
        }
    }

    @Override
    public void setOrderInfo(YearCardOrderBean orderBean) {
        // A null order, a null courArea or an empty price leaves the price text as the layout has
        // it; otherwise the price goes through money_format.
        if (orderBean != null) {
            if (orderBean.courArea != null && !TextUtils.isEmpty(orderBean.courArea.price)) {
                mCardPrice.setText(getString(R.string.money_format, orderBean.courArea.price));
            }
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

    @Override
    public void onPayEvent(int paystatus, int payOrderStatus) {
        // paystatus 1 is the success path, -1 shows a failure toast, -2 shows a cancel toast, and
        // any other value is ignored. On success, payOrderStatus 0 becomes 2 before use; for
        // example (1, 0) shows the pay-success toast and opens the success screen with 2. Status 3
        // picks the conversion-success toast instead. A PaySuccessEvent(2, null) is posted on
        // RxBus before this screen finishes.
        switch (paystatus) {
            case 1:
                if (payOrderStatus == 0) {
                    payOrderStatus = 2;
                }
                if (payOrderStatus == 3) {
                    ToastUtils.showToast(getString(R.string.mother_course_conversion_success));
                } else {
                    ToastUtils.showToast(getString(R.string.mother_course_pay_success));
                }
                RxBus.getDefault().post(new PaySuccessEvent(2, null));
                MotherCoursePaySuccessActivity.start(mContext, payOrderStatus);
                finish();
                break;
            case -1:
                ToastUtils.showToast("支付失败");
                break;
            case -2:
                ToastUtils.showToast("用户取消");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request registered under this context's tag once the activity is torn
        // down.
        ApiManager.getInstance().cancelTag(mContext);
    }
}

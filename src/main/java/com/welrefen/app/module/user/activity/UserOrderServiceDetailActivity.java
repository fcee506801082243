/*
 * Shows one after-sale refund request: it reads the service id from the launching Intent, asks the
 * presenter for the detail, and fills the status text, goods, contact buttons and refund facts
 * from the returned UserOrderServiceDetailBean. Requests go out through mPresenter, and the
 * contract's View methods below put their outcomes on screen. Until a detail has loaded, a
 * LoadingAndRetryManager around the scroll container switches the whole page between loading,
 * empty, error, retry and content states; after that, progress appears as a dialog and errors only
 * as a toast. The loaded bean is kept in serviceDetail and read by the contact dialogs, which
 * ignore taps until it is set.
 */
package com.welrefen.app.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.user.UserOrderServiceDetailBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.contract.UserOrderServiceDetailContract;
import com.welrefen.app.module.user.presenter.UserOrderServiceDetailPresenter;
import com.welrefen.app.util.CommonUtils;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.view.state.LoadingAndRetryManager;
import com.welrefen.app.view.state.OnLoadingAndRetryListener;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.TimeUtils;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 退款售后订单页面
 */

public class UserOrderServiceDetailActivity extends BaseMvpActivity<UserOrderServiceDetailPresenter> implements UserOrderServiceDetailContract.View {

    /**
     * Created in initViews and called without a null check by showProgress, showError and
     * setServiceDetail, so initViews must run before any request result arrives.
     */
    private LoadingAndRetryManager loadingManager;

    /**
     * Passed to LoadingAndRetryManager.generate, so this scroll view is the area that the loading,
     * empty, error and retry views replace.
     */
    @BindView(R.id.state_container) ScrollView mStateContainer;
    @BindView(R.id.state_name) TextView mStateName;
    @BindView(R.id.service_title) TextView mServiceTitle;
    /**
     * Divider hidden together with the title and content when the refund is complete (status 5).
     */
    @BindView(R.id.line_1) View mServiceLine;
    @BindView(R.id.service_content) TextView mServiceContent;
    @BindView(R.id.cancel_btn) TextView mCancelBtn;
    /**
     * Made visible only for status 1, the one state that offers cancelling.
     */
    @BindView(R.id.cancel_service_layout) FrameLayout mCancelServiceLayout;
    @BindView(R.id.goods_image) ImageView mGoodsImage;
    @BindView(R.id.price) TextView mGoodsPrice;
    @BindView(R.id.original_price) TextView mOriginalPrice;
    @BindView(R.id.goods_name) TextView mGoodsName;
    @BindView(R.id.sku_name) TextView mSkuName;
    @BindView(R.id.sku_count) TextView mSkuCount;
    @BindView(R.id.message_btn) TextView mMessageBtn;
    @BindView(R.id.call_service_btn) TextView mCallServiceBtn;
    @BindView(R.id.order_info) TextView mOrderInfo;
    /**
     * Made visible only for status 5, where it shows the refunded amounts.
     */
    @BindView(R.id.refund_info_layout) ConstraintLayout mRefundInfoLayout;
    @BindView(R.id.refund_total_money) TextView mRefundTotalMoney;
    @BindView(R.id.account_money) TextView mAccountMoney;

    /**
     * Value of the "id" extra; reused for every reload and for the cancel request.
     */
    private String serviceId;
    /**
     * Starts as the "service_status" extra (-4 when absent) and is replaced by the bean's
     * serviceStatus once a detail loads; that value picks the switch branch in setServiceDetail.
     */
    private int serviceStatus;
    /**
     * Null until the first successful load; this null check decides whether progress and errors
     * take over the whole page or only show a dialog or toast.
     */
    private UserOrderServiceDetailBean serviceDetail;

    /**
     * Opens the page; the "id" and "service_status" keys must match the ones initData reads.
     */
    public static void start(Context context, int status, int serviceStatus, String id){
        Intent intent = new Intent(context, UserOrderServiceDetailActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("service_status", serviceStatus);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_service_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The retry view (network_load) and the error view (error_load) both get click handlers
        // that re-request the same serviceId; throttleFirst lets only the first click in each 500
        // ms window through, e.g. taps at 0, 200 and 600 ms fire at 0 and 600.
        loadingManager = LoadingAndRetryManager.generate(mStateContainer, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                if (retryView != null) {
                    View networkLoadView = retryView.findViewById(R.id.network_load);
                    addSubscribe(RxView.clicks(networkLoadView)
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getServiceDetail(serviceId);
                                }
                            }));
                }
            }

            @Override
            public void setErrorEvent(View errorView) {
                if (errorView != null) {
                    View errorLoadView = errorView.findViewById(R.id.error_load);

                    // error_load is forced visible so the error state always offers a reload
                    // target.
                    if (errorLoadView.getVisibility() != View.VISIBLE) {
                        errorLoadView.setVisibility(View.VISIBLE);
                    }
                    addSubscribe(RxView.clicks(errorLoadView)
                            .throttleFirst(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) {
                                    mPresenter.getServiceDetail(serviceId);
                                }
                            }));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The id is passed to the presenter as it is, null included if the caller left the extra
        // out.
        serviceId = getIntent().getStringExtra("id");
        serviceStatus = getIntent().getIntExtra("service_status", -4);
        // First load; serviceDetail is still null here, so showProgress shows the full-page
        // loading state.
        mPresenter.getServiceDetail(serviceId);
    }

    @Override
    protected void initListeners() {
        // Each button is throttled like the reload views; the message and call handlers return
        // early until serviceDetail is loaded.
        addSubscribe(RxView.clicks(mMessageBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showWeixinDialog();
                    }
                }));

        addSubscribe(RxView.clicks(mCallServiceBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        showCallDialog();
                    }
                }));

        addSubscribe(RxView.clicks(mCancelBtn)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Passes the current serviceId; the presenter is asked to cancel only
                        // after the dialog is confirmed.
                        showCancelDialog(serviceId);
                    }
                }));
    }

    @Override
    protected void initInject() {
        // Sets mPresenter; this must happen before initData, which calls the presenter right away.
        getActivityComponent().inject(this);
    }

    @Override
    public void setServiceDetail(UserOrderServiceDetailBean serviceDetail) {
        // A null bean is treated as no data: the empty state is shown and serviceDetail keeps its
        // earlier value.
        if (serviceDetail == null) {
            loadingManager.showEmpty();
        } else {
            this.serviceDetail = serviceDetail;
            // The server's status replaces the one passed in the Intent.
            this.serviceStatus = serviceDetail.serviceStatus;

            // Only statuses 1, 3, 4 and 5 change the state texts and buttons; any other value
            // leaves those views untouched by this call.
            switch (serviceStatus) {
                case 1:
                    mStateName.setText(R.string.service_detail_apply_processing);
                    mServiceTitle.setText(R.string.service_detail_apply_processing_title);
                    // Two bullet lines, each a gray dot image, 6 dp of space converted to pixels,
                    // then the text; appendLine after the first makes the second start on a new
                    // line.
                    mServiceContent.setText(new SpanUtils()
                            .appendImage(R.drawable.bg_user_order_service_detail_gray_point, 2)
                            .appendSpace(DisplayUtil.dip2px(mContext, 6))
                            .appendLine(getString(R.string.service_detail_apply_processing_content_1))
                            .appendImage(R.drawable.bg_user_order_service_detail_gray_point, 2)
                            .appendSpace(DisplayUtil.dip2px(mContext, 6))
                            .append(getString(R.string.service_detail_apply_processing_content_2))
                            .create());
                    mCancelServiceLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                    mStateName.setText(R.string.service_detail_sale_processing);
                    mServiceTitle.setText(R.string.service_detail_sale_processing_title);
                    mServiceContent.setText(R.string.service_detail_sale_processing_content);
                    // Hides the cancel button while the request is being processed.
                    mCancelBtn.setVisibility(View.GONE);
                    break;
                case 5:
                    // Title and completion time on two lines; refundTime is treated as seconds and
                    // scaled by 1000L to milliseconds in long arithmetic, e.g. 1,600,000,000
                    // becomes 1,600,000,000,000.
                    mStateName.setText(new SpanUtils()
                            .appendLine(getString(R.string.service_detail_complete))
                            .append(TimeUtils.getTime(serviceDetail.refundTime * 1000L, TimeUtils.DATE_FORMAT_HOUR))
                            .setFontSize(13, true)
                            .create());
                    mServiceTitle.setVisibility(View.GONE);
                    mServiceLine.setVisibility(View.GONE);
                    mServiceContent.setVisibility(View.GONE);
                    mRefundInfoLayout.setVisibility(View.VISIBLE);
                    // An empty or null refundRealMoney is shown as 0.00; the total and the account
                    // line both use this same value.
                    mRefundTotalMoney.setText(mContext.getString(R.string.money_format, TextUtils.isEmpty(serviceDetail.refundRealMoney) ? "0.00" : serviceDetail.refundRealMoney));
                    mAccountMoney.setText(mContext.getString(R.string.money_format, TextUtils.isEmpty(serviceDetail.refundRealMoney) ? "0.00" : serviceDetail.refundRealMoney));
                    break;
            }

            // The goods picture is loaded with corners rounded by 3 dp converted to pixels.
            ImageLoader loader = new ImageLoader.Builder()
                    .imgView(mGoodsImage)
                    .url(serviceDetail.goodsPicture)
                    .build();

            ImageLoaderUtil.getInstance().loadRoundedImage(mContext, loader, DisplayUtil.dip2px(mContext, 3));
            mGoodsName.setText(serviceDetail.goodsName);
            mSkuName.setText(serviceDetail.skuName);
            // The currency unit in a smaller size comes first, then the price, or 0.00 when it is
            // empty; the market price below is struck through and uses the same fallback.
            mGoodsPrice.setText(new SpanUtils()
                    .append(mContext.getString(R.string.money_unit_with_space))
                    .setFontSize(12, true)
                    .append(TextUtils.isEmpty(serviceDetail.price) ? "0.00" : serviceDetail.price)
                    .create());
            mOriginalPrice.setText(new SpanUtils()
                    .append(mContext.getString(R.string.money_format, TextUtils.isEmpty(serviceDetail.marketPrice) ? "0.00" : serviceDetail.marketPrice))
                    .setStrikethrough()
                    .create());
            mSkuCount.setText(getString(R.string.user_order_goods_count_format, serviceDetail.num));

            // Both contact buttons put an icon and a fixed space before their label.
            mMessageBtn.setText(new SpanUtils()
                    .appendImage(R.drawable.ic_user_order_detail_message)
                    .appendSpace(30)
                    .append(getString(R.string.user_order_detail_contract_message))
                    .create());
            mCallServiceBtn.setText(new SpanUtils()
                    .appendImage(R.drawable.ic_user_order_detail_mobile)
                    .appendSpace(30)
                    .append(getString(R.string.user_order_detail_contract_mobile))
                    .create());

            // Four labelled rows: the refund reason (blank when empty), the refund money formatted
            // as given without an empty check, the application time from createTime in seconds,
            // and the refund trade number, which falls back to the empty_text string.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(getString(R.string.refund_reason))
                    .appendLine(TextUtils.isEmpty(serviceDetail.refundReason) ? "" : serviceDetail.refundReason)
                    .append(getString(R.string.refund_money))
                    .appendLine(getString(R.string.money_format, serviceDetail.refundMoney))
                    .append(getString(R.string.refund_apply_time))
                    .appendLine(TimeUtils.getTime(serviceDetail.createTime * 1000L))
                    .append(getString(R.string.refund_order_no))
                    .append(TextUtils.isEmpty(serviceDetail.refundTradeNo) ? getString(R.string.empty_text) : serviceDetail.refundTradeNo);
            mOrderInfo.setText(spanUtils.create());

            // Content is shown only after every view above has been filled.
            loadingManager.showContent();
        }
    }

    @Override
    public void cancelSuccess() {
        // A successful cancel posts SERVICE_CANCEL with no payload so RxBus subscribers can react,
        // then closes this page.
        ToastUtils.showToast(getString(R.string.user_order_cancel_service_success));
        RxBus.getDefault().post(new BaseEvent(EventCode.SERVICE_CANCEL, null));
        finish();
    }

    @Override
    public void grantedPermission(boolean granted, String phoneNumber) {
        // Receives the outcome of the presenter's permission check; only a grant leads to dialing,
        // otherwise a hint toast is shown.
        if (granted) {
            callService(phoneNumber);
        } else {
            ToastUtils.showToast(R.string.call_customer_service_hint);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // The message is always toasted; for error code -5202 the same SERVICE_CANCEL event as a
        // successful cancel is posted as well.
        ToastUtils.showToast(msg);
        if (errorCode == -5202) {
            RxBus.getDefault().post(new BaseEvent(EventCode.SERVICE_CANCEL, null));
        }
        // Page states change only while nothing has loaded: the error view appears when a network
        // is available, the retry view when it is not; once a detail is on screen, the page stays
        // as it is and only the toast appears.
        if (serviceDetail == null) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                loadingManager.showError();
            } else {
                loadingManager.showRetry();
            }
        }
    }

    @Override
    public void showProgress() {
        // Before the first detail the whole page shows loading; later requests, such as
        // cancelling, show a dialog over the content.
        if (serviceDetail == null) {
            loadingManager.showLoading();
        }else{
            showLoadingProgressDialog();
        }
    }

    @Override
    public void dismissProgress() {
        // Only the dialog is dismissed; the full-page loading state is replaced by
        // setServiceDetail or showError instead.
        dismissLoadingProgressDialog();
    }

    /**
     * 显示微信号对话框
     */
    private void showWeixinDialog() {
        // Returns silently when nothing has loaded or weixinNo is empty, so the button does
        // nothing then.
        if (serviceDetail == null || TextUtils.isEmpty(serviceDetail.weixinNo)) return;
        // A single list item shows weixinNo and a copy icon between blank lines; tapping it copies
        // the value, and autoDismiss closes the dialog.
        new MaterialDialog.Builder(mContext)
                .items(new SpanUtils()
                        .appendLine()
                        .append(getString(R.string.user_order_detail_weixin_no)).append(serviceDetail.weixinNo)
                        .appendImage(R.drawable.ic_user_order_detail_message_clip)
                        .appendLine()
                        .create())
                .autoDismiss(true)
                .itemsColorRes(R.color.text_black)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // 复制微信号
                        CommonUtils.copyToClipBoard(mContext, serviceDetail.weixinNo);
                    }
                })
                .show();
    }

    /**
     * 显示拨打客服电话对话框
     */
    private void showCallDialog() {
        // Returns silently when nothing has loaded or there is no service number.
        if (serviceDetail == null || TextUtils.isEmpty(serviceDetail.customerServiceMobile)) return;
        new MaterialDialog.Builder(mContext)
                .content(serviceDetail.customerServiceMobile)
                .positiveText(R.string.call_phone)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.color_99)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // ACTION_CALL needs the call permission, so the presenter gets an
                        // RxPermissions instance and the number instead of dialing here;
                        // grantedPermission handles the result and takes the number as a
                        // parameter.
                        mPresenter.checkPermission(new RxPermissions(mContext), serviceDetail.customerServiceMobile);
                    }
                })
                .show();
    }

    /**
     * 拨打电话
     */
    public void callService(String phoneNumber) {
        // An empty number is ignored; any exception from starting the call, for example a missing
        // permission or no app for tel: links, becomes a toast instead of a crash.
        if (!TextUtils.isEmpty(phoneNumber)) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }catch (Exception e){
                ToastUtils.showToast(R.string.call_phone_not_available);
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示取消售后对话框
     */
    private void showCancelDialog(String serviceId){
        // The presenter is asked to cancel only when the positive button is pressed; the callback
        // captures the serviceId argument.
        new MaterialDialog.Builder(mContext)
                .title(R.string.quit_dialog_title)
                .content(R.string.order_service_cancel_dialog_title)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.color_99)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.cancelService(serviceId);
                    }
                })
                .show();
    }

}

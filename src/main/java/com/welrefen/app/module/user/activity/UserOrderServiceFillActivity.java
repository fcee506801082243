/*
 * Shows one after-sales service record for an order item and, in one case, lets the user send
 * return shipping details for it. start packs a status, a service status and a service id into the
 * Intent. initData reads them back, decides which blocks are visible and asks the presenter for
 * the detail. The presenter answers through setServiceDetail, showError, addExpressSuccess and the
 * progress callbacks. The courier company is picked in LogisticsCompanyActivity and comes back
 * through onActivityResult, which fills companyId before the submit button sends it with the
 * tracking number.
 */
package com.welrefen.app.module.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.activity.note.NotePhotoBrowseActivity;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.bean.shop.order.LogisticsCompanyItemBean;
import com.welrefen.app.model.bean.user.UserOrderServiceDetailBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.shop.activity.LogisticsCompanyActivity;
import com.welrefen.app.module.user.adapter.UserOrderServiceImageAdapter;
import com.welrefen.app.module.user.contract.UserOrderServiceFillContract;
import com.welrefen.app.module.user.presenter.UserOrderServiceFillPresenter;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.DisplayUtil;
import com.welrefen.core.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * mPresenter is set by the component's inject call in initInject, so initData and the click
 * handlers rely on that having run first.
 */
public class UserOrderServiceFillActivity extends BaseMvpActivity<UserOrderServiceFillPresenter> implements UserOrderServiceFillContract.View {

    @BindView(R.id.apply_type_layout)
    ConstraintLayout mApplyTypeLayout;
    @BindView(R.id.goods_image)
    ImageView mGoodsImage;
    @BindView(R.id.price)
    TextView mGoodsPrice;
    @BindView(R.id.original_price)
    TextView mOriginalPrice;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.sku_name)
    TextView mSkuName;
    @BindView(R.id.sku_count)
    TextView mSkuCount;

    @BindView(R.id.apply_count)
    TextView mApplyCount;
    @BindView(R.id.contract)
    TextView mContract;
    @BindView(R.id.apply_money)
    TextView mApplyMoney;
    @BindView(R.id.desc)
    TextView mDesc;

    @BindView(R.id.image_list)
    RecyclerView mImageList;

    @BindView(R.id.express)
    TextView mExpress;
    @BindView(R.id.courier_num)
    EditText mCourierNum;
    @BindView(R.id.express_info_layout)
    LinearLayout mExpressInfoLayout;

    @BindView(R.id.apply_btn)
    Button mApplyBtn;

    /**
     * Read from the "status" extra with default 0: value 1 leaves the apply-type layout at its
     * layout visibility and any other value shows it, and value 2 together with serviceStatus 2
     * shows the courier form.
     */
    private int status;
    //服务ID
    private String serviceId;
    //快递公司ID
    private String companyId;

    private UserOrderServiceDetailBean serviceDetail;
    private UserOrderServiceImageAdapter imageAdapter;

    /**
     * Starts from the "service_status" extra (default 2) and is later overwritten by the detail's
     * serviceStatus, but the courier form visibility is decided in initData from the extra alone,
     * before the detail arrives.
     */
    private int serviceStatus;

    /**
     * The extra keys written here must match the ones initData reads, or initData falls back to
     * its defaults.
     */
    public static void start(Context context, int status, int serviceStatus, String id) {
        Intent intent = new Intent(context, UserOrderServiceFillActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("service_status", serviceStatus);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_service_fill;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The adapter starts with no data; setServiceDetail either fills it with photo paths or
        // installs an empty view, laid out as a grid of 4 columns.
        imageAdapter = new UserOrderServiceImageAdapter(null);
        RecyclerViewHelper.initRecyclerViewG(mContext, mImageList, imageAdapter, 4);
    }

    @Override
    protected void initData() {
        // A missing status extra gives 0, which is not 1, so the apply-type layout becomes
        // visible.
        status = getIntent().getIntExtra("status", 0);
        serviceStatus = getIntent().getIntExtra("service_status",2);
        serviceId = getIntent().getStringExtra("id");

        if (status != 1) {
            mApplyTypeLayout.setVisibility(View.VISIBLE);
        }

        // Example: status 2 with no service_status extra uses the default 2, so the courier form
        // is shown.
        if (status == 2 && serviceStatus == 2) {
            mExpressInfoLayout.setVisibility(View.VISIBLE);
        }

        // The answer arrives later through setServiceDetail, or through showError on failure.
        mPresenter.getServiceDetail(serviceId);
    }

    @Override
    protected void initListeners() {
        //提交快递信息
        addSubscribe(RxView.clicks(mApplyBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    // throttleFirst over 500 ms keeps only the first tap in each half second, so
                    // one burst of taps sends one request. The company name is checked first, then
                    // the tracking number, and either being empty shows its own hint and stops
                    // before the presenter call.
                    @Override
                    public void accept(Object o) {
                        String companyName = mExpress.getText().toString().trim();
                        if (TextUtils.isEmpty(companyName)) {
                            ToastUtils.showToast(getString(R.string.user_order_service_apply_express_company_hint));
                            return;
                        }
                        String courierNum = mCourierNum.getText().toString().trim();
                        if (TextUtils.isEmpty(courierNum)) {
                            ToastUtils.showToast(getString(R.string.user_order_service_apply_courier_number_hint));
                            return;
                        }
                        // companyId is written together with mExpress's text in onActivityResult.
                        mPresenter.addServiceExpress(serviceId, companyId, courierNum);
                    }
                }));
        //选择快递公司
        addSubscribe(RxView.clicks(mExpress)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The chosen company returns through onActivityResult.
                        LogisticsCompanyActivity.start(mContext);
                    }
                }));

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The paths are copied into a new ArrayList because putStringArrayListExtra needs
                // an ArrayList, and the tapped index travels as a String.
                List<String> strings = new ArrayList<>(imageAdapter.getData());
                Intent intent = new Intent(mContext, NotePhotoBrowseActivity.class);
                // 传入当前点击的位置
                intent.putExtra("note_photo_index", String.valueOf(position));
                // 把图片路径传过去
                intent.putStringArrayListExtra("note_photo_list", (ArrayList<String>) strings);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * A null detail is ignored and the views stay as they were.
     */
    @Override
    public void setServiceDetail(UserOrderServiceDetailBean data) {
        if (data != null) {
            this.serviceDetail = data;
            this.serviceStatus = data.serviceStatus;
            ImageLoader loader = new ImageLoader.Builder()
                    .imgView(mGoodsImage)
                    .url(data.goodsPicture)
                    .build();
            // Corner radius of 3 dp, converted to pixels for this screen.
            ImageLoaderUtil.getInstance().loadRoundedImage(mContext,
                    loader, DisplayUtil.dip2px(mContext, 3));

            mGoodsName.setText(data.goodsName);
            mSkuName.setText(data.skuName);
            // Blank prices fall back to "0.00"; for example, an empty price shows the currency
            // unit text followed by 0.00.
            mGoodsPrice.setText(new SpanUtils()
                    .append(mContext.getString(R.string.money_unit_with_space))
                    .setFontSize(12, true)
                    .append(TextUtils.isEmpty(data.price) ? "0.00" : data.price)
                    .create());
            mOriginalPrice.setText(new SpanUtils()
                    .append(mContext.getString(R.string.money_format, TextUtils.isEmpty(data.marketPrice) ? "0.00" : data.marketPrice))
                    .setStrikethrough()
                    .create());

            mSkuCount.setText(getString(R.string.user_order_goods_count_format, data.num));
            mApplyCount.setText(String.valueOf(data.num));
            mApplyMoney.setText(getString(R.string.money_format,TextUtils.isEmpty(data.refundMoney)?"0.00":data.refundMoney));
            mContract.setText(data.receiverMobile);
            mDesc.setText(data.refundReason);

            // photos is a comma-separated list, so "a.jpg,b.jpg" gives two grid items, while ","
            // splits to an empty array and falls through to the empty view.
            if (!TextUtils.isEmpty(data.photos)) {
                List<String> images = Arrays.asList(data.photos.split(","));
                if (images.size() > 0) {
                    imageAdapter.setNewData(images);
                    // Returning here skips installing the empty view.
                    return;
                }
            }
            // Reached when photos is empty or splits into no items.
            imageAdapter.setEmptyView(R.layout.layout_no_data_user_order_service_image, (ViewGroup) mImageList.getParent());
            mImageList.setAdapter(imageAdapter);
        }
    }

    /**
     * Always shows the message; code -5201 also posts SERVICE_CANCEL on RxBus for other
     * subscribers, and the screen stays open.
     */
    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(message);
        switch (code) {
            case -5201:
                RxBus.getDefault().post(new BaseEvent(EventCode.SERVICE_CANCEL, null));
                break;
        }
    }

    @Override
    public void showProgress() {
        showLoadingProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissLoadingProgressDialog();
    }

    /**
     * Posts SERVICE_APPLY on RxBus so subscribers can react, then closes the screen.
     */
    @Override
    public void addExpressSuccess() {
        ToastUtils.showToast(getString(R.string.user_order_service_fill_logistics_success));
        RxBus.getDefault().post(new BaseEvent(EventCode.SERVICE_APPLY, null));
        finish();
    }

    /**
     * Only a RESULT_OK reply from the company picker is handled, and a missing parcel leaves the
     * earlier choice in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 28673: result of the logistics company list
        if (requestCode == LogisticsCompanyActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            LogisticsCompanyItemBean companyItem = data.getParcelableExtra("logistics_info");
            if (companyItem != null) {
                this.companyId = companyItem.coId;
                mExpress.setText(companyItem.companyName);
            }
        }
    }
}

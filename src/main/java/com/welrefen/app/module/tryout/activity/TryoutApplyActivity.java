/*
 * Screen where a user applies for a tryout product. It reads product and tryout ids from the
 * launching intent and shows a shipping address and the bound mobile number. When the confirm
 * button is tapped it validates both and sends an ApiTryoutApply through the presenter. On every
 * onResume it reloads the bound mobile and the default address from SpUtil, and onActivityResult
 * feeds a picked address through the same showAddress path. On success it posts an RxTryoutEvent,
 * opens TryoutApplySuccessActivity and finishes.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrefen.app.R;
import com.welrefen.app.activity.user.SecurityCenterActivity;
import com.welrefen.app.activity.user.UserAddressSelectActivity;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.TryoutActionType;
import com.welrefen.app.model.bean.tryout.TryoutProductItemBean;
import com.welrefen.app.model.event.RxTryoutEvent;
import com.welrefen.app.model.http.bean.ApiTryoutApply;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.tryout.contract.TryoutApplyContract;
import com.welrefen.app.module.tryout.presenter.TryoutApplyPresenter;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.welrefen.core.widget.CleanableEditText;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 申领试用产品
 */

public class TryoutApplyActivity extends BaseMvpActivity<TryoutApplyPresenter> implements TryoutApplyContract.View {
    @BindView(R.id.address_empty_layout)
    TextView mEmptyLayout;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.default_text)
    TextView mDefaultText;
    @BindView(R.id.address_detail)
    TextView mAddressDetail;
    @BindView(R.id.address_info_layout)
    ConstraintLayout mAddressInfoLayout;
    @BindView(R.id.address_layout)
    ConstraintLayout mAddressLayout;
    @BindView(R.id.bind_mobile_layout)
    ConstraintLayout mBindMobileLayout;
    @BindView(R.id.intro_hint)
    TextView mIntroHint;
    @BindView(R.id.bind_mobile)
    TextView mBindMobile;
    @BindView(R.id.bound_mobile)
    CleanableEditText mBoundMobile;
    @BindView(R.id.confirm_btn)
    Button mConfirmBtn;
    /**
     * Numeric id of the shown address. It is 0 before any showAddress call and -1 after
     * showAddress finds no address.
     */
    private int addressId;
    /**
     * Same object that showAddress displays, so its name fields may have been nulled there.
     */
    private AddressItemBean selectedAddress;

    private String productId;
    private String tryoutId;

    /**
     * The extra keys "product_id" and "tryout_id" must match the ones initViews reads back.
     */
    public static void start(Context context, String productId, String tryoutId) {
        Intent intent = new Intent(context, TryoutApplyActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("tryout_id", tryoutId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tryout_apply;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        productId = getIntent().getStringExtra("product_id");
        tryoutId = getIntent().getStringExtra("tryout_id");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // throttleFirst keeps the first tap in each 500 ms window and drops the rest, so a quick
        // double tap submits one application.
        addSubscribe(RxView.clicks(mConfirmBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Checks run in a fixed order: address, then whether a mobile is bound,
                        // then non-empty input, then format. The first failure shows its toast and
                        // stops.
                        if (addressId == -1 || selectedAddress == null) {
                            ToastUtils.showToast(getString(R.string.tryout_apply_address_empty));
                            return;
                        }

                        // The bind prompt is visible only when loadBoundMobile found no stored
                        // mobile.
                        if (mBindMobile.getVisibility() == View.VISIBLE) {
                            ToastUtils.showToast(getString(R.string.tryout_apply_mobile_empty));
                            return;
                        }

                        // The bound number sits in an editable field, so the submitted value is
                        // whatever the user left there, trimmed.
                        String mobile = mBoundMobile.getText().toString().trim();
                        if (TextUtils.isEmpty(mobile)) {
                            ToastUtils.showToast(getString(R.string.tryout_apply_empty_mobile_hint));
                            return;
                        }

                        if (!RegularUtil.isMobileNO(mobile)) {
                            ToastUtils.showToast(getString(R.string.address_add_mobile_error_hint));
                            return;
                        }

                        // Address data comes from selectedAddress by ids, not display names. The
                        // checked mobile from the field is the last argument.
                        ApiTryoutApply apiTryoutApply = new ApiTryoutApply(productId, selectedAddress.consignee, selectedAddress.mobile,
                                selectedAddress.province_id, selectedAddress.city_id, selectedAddress.county_id, selectedAddress.address,
                                mobile);
                        mPresenter.tryoutApply(apiTryoutApply);
                    }
                }));
    }

    @OnClick({R.id.address_empty_layout, R.id.address_info_layout, R.id.bind_mobile_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_empty_layout:
            case R.id.address_info_layout:
                // Request code 16391 must match the check in onActivityResult.
                startActivityForResult(UserAddressSelectActivity.class, 16391);
                break;
            case R.id.bind_mobile_layout:
                SecurityCenterActivity.start(mContext, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16391 && resultCode == RESULT_OK) {
            // Only a result carrying "ADDRESS_ITEM" is shown; any other result leaves the current
            // address as it is.
            if (data.hasExtra("ADDRESS_ITEM")) {
                AddressItemBean selectItem = data.getParcelableExtra("ADDRESS_ITEM");
                showAddress(selectItem);
            }
        }
    }

    private void showAddress(AddressItemBean addressBean) {
        // A null bean or id switches to the empty layout but keeps the previous selectedAddress.
        // This is why the confirm handler also tests addressId == -1.
        if (addressBean == null || addressBean.id == null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mAddressInfoLayout.setVisibility(View.GONE);
            addressId = -1;
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mAddressInfoLayout.setVisibility(View.VISIBLE);

            selectedAddress = addressBean;
            // The id must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            addressId = Integer.parseInt(addressBean.id);
            //基本信息
            mUserName.setText(addressBean.consignee);
            mMobile.setText(addressBean.mobile);
            //地址信息
            if (TextUtils.isEmpty(addressBean.county) ? false : (addressBean.county.equals(addressBean.province) || addressBean.county.equals(addressBean.city)))
                addressBean.county = null;

            if (TextUtils.isEmpty(addressBean.city) ? false : (addressBean.city.equals(addressBean.province)))
                addressBean.city = null;

            // Builds province, then the non-empty city and county with no separator, then a space
            // and the street address.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(addressBean.province);
            if (!TextUtils.isEmpty(addressBean.city))
                stringBuilder.append(addressBean.city);
            if (!TextUtils.isEmpty(addressBean.county))
                stringBuilder.append(addressBean.county);
            stringBuilder.append(" ").append(addressBean.address);

            mAddressDetail.setText(stringBuilder.toString());
            // Only is_default == 1 shows the default tag.
            mDefaultText.setVisibility(addressBean.is_default == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void applySuccess(List<TryoutProductItemBean> productBean) {
        // Notifies RxBus subscribers that the tryout with this tryoutId changed state, before this
        // screen finishes.
        RxBus.getDefault().post(new RxTryoutEvent(TryoutActionType.CHANGE_STATE, tryoutId, 5));

        // Copies the list into an ArrayList for TryoutApplySuccessActivity.start.
        ArrayList<TryoutProductItemBean> products = new ArrayList<>(productBean);
        TryoutApplySuccessActivity.start(mContext, products);
        finish();
    }

    @Override
    public void showError(int errorCode, String msg) {
        // errorCode is ignored; only the message is shown.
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
    protected void onResume() {
        // Runs on every return to the screen, so binding a mobile in the security center shows up
        // without restarting.
        super.onResume();

        loadBoundMobile();
        loadDefaultAddress();
    }

    /**
     * 加载已绑定的手机号
     */
    private void loadBoundMobile() {
        // No stored mobile hides the field and shows the bind prompt, which the confirm handler
        // then rejects.
        String boundMobile = SpUtil.getInstance().getString("user_mobile", "");
        if (!TextUtils.isEmpty(boundMobile)) {
            mBoundMobile.setVisibility(View.VISIBLE);
            mBindMobile.setVisibility(View.GONE);

            mBoundMobile.setText(boundMobile);
        } else {
            mBoundMobile.setVisibility(View.GONE);
            mBindMobile.setVisibility(View.VISIBLE);

            mBoundMobile.setText(null);
        }
    }

    /**
     * 加载默认地址
     */
    private void loadDefaultAddress() {
        // The stored JSON is parsed into an AddressItemBean. A missing or empty value goes to the
        // empty-address state.
        String defaultAddressStr = SpUtil.getInstance().getString("user_def_address", null);
        if (!TextUtils.isEmpty(defaultAddressStr)) {
            AddressItemBean bean = GsonConvertUtil.fromJson(defaultAddressStr, AddressItemBean.class);
            showAddress(bean);
        } else {
            showAddress(null);
        }
    }
}

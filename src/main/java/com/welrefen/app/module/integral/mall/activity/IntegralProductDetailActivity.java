package com.welrefen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.UserAddressSelectActivity;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.IntegralExchangeState;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductDetailBean;
import com.welrefen.app.model.bean.integral.mall.IntegralMallProductItemBean;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.user.AddressItemBean;
import com.welrefen.app.module.integral.mall.adapter.IntegralProductDetailAdapter;
import com.welrefen.app.module.integral.mall.contract.IntegralProductDetailContract;
import com.welrefen.app.module.integral.mall.presenter.IntegralProductDetailPresenter;
import com.welrefen.app.module.rx.RxBus;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.RecyclerViewHelper;
import com.welrefen.app.util.SwipeRefreshHelper;
import com.welrefen.core.base.BaseEvent;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:   积分商城 详情：商品信息与介绍，底部为所需积分和兑换按钮（实物需收货地址）
 */
public class IntegralProductDetailActivity extends BaseMvpActivity<IntegralProductDetailPresenter>
        implements SwipeRefreshLayout.OnRefreshListener, IntegralProductDetailContract.View {

    public static final String ARGS_ID = "id";
    public static final String ARGS_TYPE = "type";
    private static final int REQUEST_ADDRESS = 0x4102;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.payment_layout)
    ConstraintLayout mControlLayout;
    @BindView(R.id.present_price)
    TextView mPresentCount;
    @BindView(R.id.buy_btn)
    TextView mBuyBtn;

    private IntegralProductDetailAdapter adapter;
    private View headerView;
    private String productId;
    private int productType;
    private IntegralMallProductDetailBean detail;
    private AddressItemBean address;

    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, IntegralProductDetailActivity.class);
        intent.putExtra(ARGS_ID, id);
        intent.putExtra(ARGS_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_product_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.user_index_integral_mall);
        productId = getIntentString(ARGS_ID);
        productType = getIntentInt(ARGS_TYPE);
        SwipeRefreshHelper.init(mSwipeRefreshLayout, this);
        adapter = new IntegralProductDetailAdapter(null);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_screens_integral_product, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addHeaderView(headerView);
        RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, adapter);
        mControlLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mPresenter.getDetail(productId);
    }

    @Override
    protected void initListeners() {
        mBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
        headerView.findViewById(R.id.consignee_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });
    }

    @Override
    public void onRefresh() {
        mPresenter.getDetail(productId);
    }

    @Override
    public void setDetail(IntegralMallProductDetailBean detail) {
        this.detail = detail;
        if (detail == null || detail.exchange == null) {
            return;
        }
        IntegralMallProductItemBean product = detail.exchange;
        productType = product.type;
        if (address == null) {
            address = detail.consignee;
        }
        if (product.bigPicture != null && !product.bigPicture.isEmpty()) {
            ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoader.Builder()
                    .url(product.bigPicture.get(0).url)
                    .imgView((ImageView) headerView.findViewById(R.id.product_image)).build());
        }
        ((TextView) headerView.findViewById(R.id.product_name)).setText(product.name);
        ((TextView) headerView.findViewById(R.id.product_price)).setText(getString(R.string.integral_original_money_format, product.price));
        ((TextView) headerView.findViewById(R.id.product_spec)).setText(product.spec);
        showAddress();
        List<MultiItemEntity> items = new ArrayList<>();
        if (product.content != null) {
            items.addAll(product.content);
        }
        adapter.setNewData(items);

        mControlLayout.setVisibility(View.VISIBLE);
        mPresentCount.setText(getString(R.string.screens_integral_need_format, String.valueOf(product.integral)));
        mBuyBtn.setEnabled(detail.exchange_status == 0);
        mBuyBtn.setText(buyText(detail.exchange_status));
    }

    /**
     * 0 可以兑换, 1 商品不存在, 2 商品已下架, 3 库存不足, 4 积分不足
     */
    static int buyText(int exchangeStatus) {
        switch (exchangeStatus) {
            case 1:
            case 2:
                return R.string.discovery_product_detail_gone_off_shelves;
            case 3:
                return R.string.screens_integral_sold_out;
            case 4:
                return R.string.screens_integral_less_than;
            default:
                return R.string.screens_integral_exchange;
        }
    }

    private void showAddress() {
        TextView consigneeText = (TextView) headerView.findViewById(R.id.consignee_info);
        // 仅实物需要收货地址
        consigneeText.setVisibility(productType == 2 ? View.VISIBLE : View.GONE);
        if (address != null) {
            consigneeText.setText(getString(R.string.integral_product_detail_consignee_format, address.consignee, address.mobile)
                    + "\n" + (address.province == null ? "" : address.province) + (address.city == null ? "" : address.city)
                    + (address.county == null ? "" : address.county) + (address.address == null ? "" : address.address));
        } else {
            consigneeText.setText(R.string.screens_integral_select_address);
        }
    }

    private void selectAddress() {
        UserAddressSelectActivity.start(this, REQUEST_ADDRESS, address == null ? null : address.id);
    }

    void exchange() {
        if (!isLogin()) {
            openActivity(LoginActivity.class);
            return;
        }
        if (detail == null || detail.exchange == null) {
            return;
        }
        if (productType == 2 && address == null) {
            selectAddress();
            return;
        }
        new MaterialDialog.Builder(mContext)
                .content(getString(R.string.screens_integral_exchange_confirm, String.valueOf(detail.exchange.integral)))
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.exchangeProduct(productId, address == null ? null : address.id);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null
                && data.hasExtra(UserAddressSelectActivity.ARGS_ADDRESS_ITEM)) {
            address = data.getParcelableExtra(UserAddressSelectActivity.ARGS_ADDRESS_ITEM);
            showAddress();
        }
    }

    @Override
    public void exchangeState(int state) {
        switch (state) {
            case IntegralExchangeState.SUCCESS:
                ToastUtils.showToast(getString(R.string.mother_course_conversion_success));
                // 更新用户积分
                RxBus.getDefault().post(new BaseEvent(EventCode.UPDATE_USER_INTEGRAL, null));
                IntegralOrderIndexActivity.start(mContext);
                finish();
                break;
            case IntegralExchangeState.CONSIGNEE_EMPTY:
                selectAddress();
                break;
            case IntegralExchangeState.OVER:
                ToastUtils.showToast(getString(R.string.screens_integral_over));
                break;
            case IntegralExchangeState.LESS_THAN:
                ToastUtils.showToast(getString(R.string.screens_integral_less_than));
                break;
            default:
                ToastUtils.showToast(getString(R.string.discovery_product_detail_gone_off_shelves));
                mPresenter.getDetail(productId);
                break;
        }
    }

    @Override
    public void onIntegralMallEvent(int type) {
        finish();
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, true);
    }

    @Override
    public void dismissProgress() {
        SwipeRefreshHelper.controlRefresh(mSwipeRefreshLayout, false);
    }
}

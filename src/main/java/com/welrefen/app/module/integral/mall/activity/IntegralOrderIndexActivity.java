/*
 * Shows the user's integral orders as two tabs, products and coupons, each labelled with its
 * count. initData asks the presenter for data, and the presenter answers through setCount, which
 * builds both tab pages. Each page is an IntegralOrderListFragment that gets its order type in a
 * "type" bundle entry. Here the list, address and confirmation callbacks of the shared contract do
 * nothing; errors show a toast and the error layout.
 */
package com.welrefen.app.module.integral.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.model.annotation.IntegralOrderType;
import com.welrefen.app.model.bean.integral.order.IntegralOrderItemBean;
import com.welrefen.app.module.integral.mall.contract.IntegralOrderListContract;
import com.welrefen.app.module.integral.mall.fragment.IntegralOrderListFragment;
import com.welrefen.app.module.integral.mall.presenter.IntegralOrderListPresenter;
import com.welrefen.core.util.ToastUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.util.List;

public class IntegralOrderIndexActivity extends BaseMvpActivity<IntegralOrderListPresenter> implements IntegralOrderListContract.View {
    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.no_network)
    RelativeLayout mLoadErrorLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralOrderIndexActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_order_index;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The presenter's answer comes back through setCount, which builds the tabs.
        mPresenter.getData(1);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * 赋值数量
     */
    @Override
    public void setCount(int productCount, int couponCount) {
        // Builds a new page list and adapter on every call, so a later call replaces both tabs
        // with fresh counts. The product tab comes first.
        FragmentPagerItems pages = new FragmentPagerItems(mContext);
        Bundle productBundle = new Bundle();
        productBundle.putInt("type", IntegralOrderType.PRODUCT);
        pages.add(FragmentPagerItem.of(getString(R.string.integral_order_index_product_format, productCount), IntegralOrderListFragment.class, productBundle));
        Bundle couponBundle = new Bundle();
        couponBundle.putInt("type", IntegralOrderType.COUPON);
        pages.add(FragmentPagerItem.of(getString(R.string.integral_order_index_coupon_format, couponCount), IntegralOrderListFragment.class, couponBundle));
        // Pages come from a state adapter, so fragments not kept alive may be destroyed and
        // rebuilt from their saved state and bundle.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), pages) {
            @Override
            public int getItemPosition(@NonNull Object object) {
                // always recreate pages when the data set changes
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(adapter);
        // A limit of 2 is more than the one neighbour page that exists, so both tab fragments stay
        // alive when the user switches.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewPager);
        // Each tab change sends the same analytics event, whichever page is selected.
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ApiManager.getInstance().dmpEvent(mContext, "to_goods_box_detail");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * These contract callbacks do nothing on this screen.
     */
    @Override
    public void setData(List<IntegralOrderItemBean> lists) {

    }

    @Override
    public void setMoreData(List<IntegralOrderItemBean> lists) {

    }

    @Override
    public void updateConsigneeSuccess() {

    }

    @Override
    public void onRefreshEvent(String orderId, String addressId, int orderStatus) {

    }

    @Override
    public void confirmOrderSuccess(String orderId) {

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtils.showToast(errorMsg);
        // The error layout is only ever shown here; nothing in this class hides it again.
        if (mLoadErrorLayout.getVisibility() == View.GONE) mLoadErrorLayout.setVisibility(View.VISIBLE);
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

/*
 * Shows the user's coupons in three swipeable tabs. initData asks CouponListPresenter for data,
 * and the presenter replies through setCount with the unused, used and expired totals. setCount
 * then builds one UserCouponListFragment page per state, labels each tab with its count, and links
 * the pager to the tab strip. An error only reveals the no-network layout. setData and setMoreData
 * do nothing in this activity.
 */
package com.welrefen.app.module.user.activity;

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
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.module.mother.course.contract.CouponListContract;
import com.welrefen.app.module.mother.course.presenter.CouponListPresenter;
import com.welrefen.app.module.user.fragment.UserCouponListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.util.List;

/**
 * 我的优惠券
 */
public class UserCouponListActivity extends BaseMvpActivity<CouponListPresenter> implements CouponListContract.View {
    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.no_network)
    RelativeLayout mLoadErrorLayout;

    public static void start(Context context) {
        Intent starter = new Intent(context, UserCouponListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_coupon_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Passes null and 0. The tab counts come back through setCount, not through setData.
        mPresenter.getData(null, 0);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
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
    public void setData(List<CouponItemBean> list) {

    }

    @Override
    public void setMoreData(List<CouponItemBean> list) {

    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        // Only makes the error layout visible. Nothing in this class hides it again.
        if (mLoadErrorLayout.getVisibility() == View.GONE) {
            mLoadErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setCount(int notUsed, int used, int expire) {
        FragmentPagerItems pages = new FragmentPagerItems(mContext);
        Bundle bundle_not_used = new Bundle();
        // Each page receives its state under the "state" key: 0 for the unused tab, 1 for used and
        // 2 for expired, in the same order as the tabs.
        bundle_not_used.putInt("state", 0);
        pages.add(FragmentPagerItem.of(getString(R.string.coupon_list_not_used_format, notUsed), UserCouponListFragment.class, bundle_not_used));
        Bundle bundle_used = new Bundle();
        bundle_used.putInt("state", 1);
        pages.add(FragmentPagerItem.of(getString(R.string.coupon_list_already_used_format, used), UserCouponListFragment.class, bundle_used));
        Bundle bundle_expire = new Bundle();
        bundle_expire.putInt("state", 2);
        pages.add(FragmentPagerItem.of(getString(R.string.coupon_list_expire_format, expire), UserCouponListFragment.class, bundle_expire));
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so its fragments are rebuilt instead of kept.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), pages) {
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every page alive, so switching tabs does not
        // recreate fragments.
        mViewPager.setOffscreenPageLimit(3);// 缓存各个fragment
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the API requests held under mContext once the activity is destroyed.
        ApiManager.getInstance().cancelTag(mContext);
    }

}

/*
 * Hosts the user's tryout area as two swipeable tabs, records and reports, each a fragment the
 * pager adapter creates from its class. The activity has a presenter but leaves the error and
 * progress callbacks empty. Its only reaction is to close itself when onTryoutIndexEvent is
 * called.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.module.tryout.contract.UserTryoutIndexContract;
import com.welrefen.app.module.tryout.fragment.UserTryoutRecordFragment;
import com.welrefen.app.module.tryout.fragment.UserTryoutReportFragment;
import com.welrefen.app.module.tryout.presenter.UserTryoutIndexPresenter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class UserTryoutActivity extends BaseMvpActivity<UserTryoutIndexPresenter> implements UserTryoutIndexContract.View {


  @BindView(R.id.viewpager) ViewPager mViewPager;
  @BindView(R.id.viewpager_tab) SmartTabLayout mTabLayout;

  public static void start(Context context) {
    Intent intent = new Intent(context, UserTryoutActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_tryout;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  @Override
  protected void initData() {
    setupTabs();
  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }


  /**
   * Titles come from string resources, and tab order follows the add calls, so records is page 0
   * and reports is page 1. The tab strip is given the pager only after the pager has its adapter,
   * because the strip builds its tabs from that adapter.
   */
  private void setupTabs() {
    FragmentPagerItems pages = new FragmentPagerItems(this);
    pages.add(FragmentPagerItem.of(getString(R.string.user_tryout_record), UserTryoutRecordFragment.class));
    pages.add(FragmentPagerItem.of(getString(R.string.user_tryout_report), UserTryoutReportFragment.class));

    // Using the support fragment manager ties the tab fragments to this activity.
    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
    mViewPager.setAdapter(adapter);
    mTabLayout.setViewPager(mViewPager);
  }

  @Override public void showError(int errorType, String errorMsg) {

  }

  @Override public void showProgress() {

  }

  @Override public void dismissProgress() {

  }

  /**
   * Closes this screen when the presenter delivers the tryout index event.
   */
  @Override public void onTryoutIndexEvent() {
    finish();
  }
}

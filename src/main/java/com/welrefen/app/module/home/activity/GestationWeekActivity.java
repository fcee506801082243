/*
 * Shows week detail pages as swipeable tabs. The launching intent carries a title, an API url and
 * a flag. initData hands the url to the presenter, which answers through setData, showError and
 * the progress methods. setData either hides the tabs and shows the retry panel, or builds one
 * GestationWeekDetailFragment page per nav entry, giving it that entry's url and title plus the
 * flag. The retry panel wired in initViews repeats the request with the url that initData stored.
 */
package com.welrefen.app.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseMusicActivity;
import com.welrefen.app.model.bean.home.GestationWeekDetailBean;
import com.welrefen.app.model.bean.home.GestationWeekNavItemBean;
import com.welrefen.app.module.home.contract.GestationWeekContract;
import com.welrefen.app.module.home.fragment.GestationWeekDetailFragment;
import com.welrefen.app.module.home.presenter.GestationWeekPresenter;
import com.welrefen.core.util.ToastUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class GestationWeekActivity extends BaseMusicActivity<GestationWeekPresenter> implements
    GestationWeekContract.View {

  /**
   * These extra keys serve both the launching intent and each page fragment's arguments, so one
   * key names the same value at both levels.
   */
  public static final String API_URL = "api_url";
  public static final String TITLE_TEXT = "title_text";
  public static final String FROM_TOOL_INDEX = "from_tool_index";

  @BindView(R.id.viewpager_tab)
  SmartTabLayout mTabLayout;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;

  /**
   * This is the index base subtracted from the current week to pick the opening page. populateTabs
   * overwrites it per nav entry, so the value applied comes from the last entry of type 1, 2 or 3;
   * other types leave the earlier value.
   */
  private int weekOffset = 1;

  private RelativeLayout noNetworkLayout;
  private String apiUrl;
  private boolean fromToolIndex;

  /**
   * Launches with the flag false.
   */
  public static void start(Context context, String titleText, String apiUrl) {
    start(context, titleText, apiUrl, false);
  }

  public static void start(Context context, String titleText, String apiUrl, boolean fromToolIndex) {
    Intent intent = new Intent(context, GestationWeekActivity.class);
    intent.putExtra(TITLE_TEXT, titleText);
    intent.putExtra(API_URL, apiUrl);
    intent.putExtra(FROM_TOOL_INDEX, fromToolIndex);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_gestation_week;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
    TextView tvTip = (TextView)noNetworkLayout.findViewById(R.id.tip_title);
    tvTip.setText(getResources().getString(R.string.network_error_detail_click));

    noNetworkLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reuses the url stored by initData, so a retry repeats exactly the first request.
        mPresenter.getData(apiUrl);
      }
    });
  }

  @Override
  protected void initData() {
    apiUrl = getIntent().getStringExtra(API_URL);
    setTitle(getIntent().getStringExtra(TITLE_TEXT));
    // A missing flag defaults to false, matching the three-argument start overload.
    fromToolIndex = getIntent().getBooleanExtra(FROM_TOOL_INDEX, false);
    mPresenter.getData(apiUrl);
  }

  @Override
  protected void initListeners() {

  }

  @Override
  public void showError(int code, String error) {
    ToastUtils.showToast(error);
    showEmptyState();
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
  public void setData(GestationWeekDetailBean bean) {
    // A null bean, a null list or an empty list all count as no data and show the retry panel
    // instead of tabs.
    if(bean == null || bean.nav_list == null || bean.nav_list.size() == 0) {
      showEmptyState();
      return;
    }

    // The views are shown again because an earlier error may have hidden them, and a retry also
    // lands here.
    mTabLayout.setVisibility(View.VISIBLE);
    mViewPager.setVisibility(View.VISIBLE);
    noNetworkLayout.setVisibility(View.GONE);
    populateTabs(bean);
  }

  @Override
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  private void populateTabs(GestationWeekDetailBean bean){
    if(bean == null || bean.nav_list == null || bean.nav_list.size() == 0) {
      return;
    }
    FragmentPagerItems pages = new FragmentPagerItems(this);
    for (GestationWeekNavItemBean nav : bean.nav_list) {
      switch (nav.type){
        case 1: weekOffset = 1; break;
        case 2: weekOffset = 13; break;
        case 3: weekOffset = 13; break;
      }
      Bundle bundle = new Bundle();
      bundle.putString(API_URL,nav.url);
      bundle.putString(TITLE_TEXT,nav.title);
      bundle.putBoolean(FROM_TOOL_INDEX, fromToolIndex);
      pages.add(FragmentPagerItem.of(nav.title, GestationWeekDetailFragment.class, bundle));
    }
    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
        getSupportFragmentManager(), pages);
    mViewPager.setAdapter(adapter);
    // Example: week_message.time 20 with a last nav entry of type 2 gives offset 13, so page 7
    // opens; with type 1 it would be page 19.
    mViewPager.setCurrentItem(bean.week_message.time - weekOffset);
    // The adapter is set before the tabs are attached, because the tab strip takes its titles from
    // the pager's adapter.
    mTabLayout.setViewPager(mViewPager);
  }

  private void showEmptyState() {
    mTabLayout.setVisibility(View.GONE);
    mViewPager.setVisibility(View.GONE);
    noNetworkLayout.setVisibility(View.VISIBLE);
  }

}

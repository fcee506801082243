/*
 * Shows voice guide categories as swipeable tabs, each holding a GestationGuideVoiceListFragment,
 * and falls back to a tappable no-network panel. initData reads the playback status and position
 * passed to start, checks connectivity, then asks the presenter for categories. setData builds the
 * tabs, or shows the panel when the list is null or empty; showError shows the panel too. Every
 * tab receives the status and position, and the tab whose state equals the status is selected
 * first.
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
import com.welrefen.app.model.bean.home.GestationGuideVoiceCateBean;
import com.welrefen.app.module.home.contract.GestationGuideVoiceCategoryContract;
import com.welrefen.app.module.home.fragment.GestationGuideVoiceListFragment;
import com.welrefen.app.module.home.presenter.GestationGuideVoiceCategoryPresenter;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.util.ToastUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

public class GestationGuideVoiceActivity extends BaseMusicActivity<GestationGuideVoiceCategoryPresenter>
    implements GestationGuideVoiceCategoryContract.View {

  @BindView(R.id.viewpager_tab)
  SmartTabLayout mTabLayout;

  @BindView(R.id.viewpager)
  ViewPager mViewPager;

  private RelativeLayout noNetworkLayout;
  /**
   * Both are read from the intent and default to -1 when the extras are missing.
   */
  private int playState;
  private int playPosition;

  public static void start(Context context, int status, int curPosition) {
    Intent starter = new Intent(context, GestationGuideVoiceActivity.class);

    starter.putExtra("status", status);
    starter.putExtra("position", curPosition);
    context.startActivity(starter);
  }

  public static void start(Context context) {
    // Passing -1 for both leaves the first tab selected, unless some category's state is itself
    // -1.
    start(context, -1, -1);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_gestation_guide_voice;
  }

  @Override
  protected void initViews(Bundle bundle) {
    super.initViews(bundle);

    noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
    TextView tipTitle = (TextView) noNetworkLayout.findViewById(R.id.tip_title);

    tipTitle.setText(getResources().getString(R.string.network_error_detail_click));

    noNetworkLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A retry re-reads the intent extras and re-checks connectivity before requesting again.
        initData();
      }
    });
  }

  @Override
  protected void initData() {
    playState = getIntent().getIntExtra("status", -1);
    playPosition = getIntent().getIntExtra("position", -1);

    if (!NetworkUtil.isNetworkAvailable(mContext)) {
      showNoNetwork();
    } else {
      mPresenter.getData();

      // The tabs are shown before data arrives; an empty result or an error hides them again
      // through showNoNetwork.
      mTabLayout.setVisibility(View.VISIBLE);
      mViewPager.setVisibility(View.VISIBLE);
      noNetworkLayout.setVisibility(View.GONE);
    }
  }

  private void showNoNetwork() {
    mViewPager.setVisibility(View.GONE);
    mTabLayout.setVisibility(View.GONE);
    noNetworkLayout.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initListeners() {

  }

  @Override
  public void showError(int errorCode, String message) {
    ToastUtils.showToast(message);
    showNoNetwork();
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
  protected void initInject() {
    getActivityComponent().inject(this);
  }

  private void showTabs(List<GestationGuideVoiceCateBean> cateBeans) {
    // With four or fewer categories the tabs share the width evenly; with more, the tab strip
    // keeps its default sizing.
    boolean optimizable = (cateBeans.size() <= 4);

    if (optimizable) {
      mTabLayout.setDistributeEvenly(true);
    }

    FragmentPagerItems pages = new FragmentPagerItems(this);
    int tabCurrentItem = 0;

    for (int i = 0; i < cateBeans.size(); i++){
      GestationGuideVoiceCateBean bean = cateBeans.get(i);
      Bundle args = new Bundle();

      args.putInt("status", bean.state);
      args.putInt("play_state", this.playState);
      args.putInt("play_position", playPosition);

      pages.add(FragmentPagerItem.of(bean.title, GestationGuideVoiceListFragment.class, args));

      // If several categories match the status, the last one wins; if none match, tabCurrentItem
      // stays 0 and the first tab is selected.
      if (bean.state == this.playState) {
        tabCurrentItem = i;
      }
    }

    FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
        getSupportFragmentManager(), pages);
    mViewPager.setAdapter(adapter);
    mViewPager.setCurrentItem(tabCurrentItem);

    mTabLayout.setViewPager(mViewPager);
  }

  @Override
  public void setData(List<GestationGuideVoiceCateBean> beans) {
    if (beans != null && beans.size() > 0) {
      showTabs(beans);
    } else {
      showNoNetwork();
    }
  }
}

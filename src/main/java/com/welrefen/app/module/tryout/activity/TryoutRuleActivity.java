/*
 * Shows a static page of tryout rules in a multi-type list. There are two sections, and each is a
 * title row followed by four step rows with text from string resources and an icon. Nothing is
 * loaded from the network. initData builds the full list once and hands it to TryoutRuleAdapter.
 */
package com.welrefen.app.module.tryout.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.tryout.TryoutRoleContentBean;
import com.welrefen.app.model.bean.tryout.TryoutRoleTitleBean;
import com.welrefen.app.module.tryout.adapter.TryoutRuleAdapter;
import com.welrefen.app.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class TryoutRuleActivity extends BaseToolbarActivity {


  @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

  public static void start(Context context) {
    Intent intent = new Intent(context, TryoutRuleActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tryout_rule;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  @Override
  protected void initData() {
    // The rows are built in initData, where the bound recycler view is used to show them.
    TryoutRuleAdapter ruleAdapter = new TryoutRuleAdapter(buildRuleItems());
    RecyclerViewHelper.initRecyclerViewV(mContext, mRecyclerView, ruleAdapter);
  }

  @Override
  protected void initListeners() {

  }

  /**
   * Builds the rows in display order: a process title, four process steps, a rule title and four
   * rule steps, ten entries in all. The three booleans on each step are set by position. The first
   * is true only for a section's first step, and the second only for its last step. The third is
   * true for process steps and false for rule steps. Adding or removing a step means moving the
   * first and last flags with it.
   */
  private List<MultiItemEntity> buildRuleItems() {
    List<MultiItemEntity> list = new ArrayList<>();
    TryoutRoleTitleBean sectionOne = new TryoutRoleTitleBean(getString(R.string.tryout_rule_process_title));
    list.add(sectionOne);
    TryoutRoleContentBean itemOne =
        new TryoutRoleContentBean(getString(R.string.tryout_rule_process_title_one), getString(R.string.tryout_rule_process_content_one), R.drawable.ic_tryout_rule_process_step_one, true, false, true);
    list.add(itemOne);
    TryoutRoleContentBean itemTwo =
        new TryoutRoleContentBean(getString(R.string.tryout_rule_process_title_two), getString(R.string.tryout_rule_process_content_two), R.drawable.ic_tryout_rule_process_step_two, false, false, true);
    list.add(itemTwo);
    TryoutRoleContentBean itemThree =
        new TryoutRoleContentBean(getString(R.string.tryout_rule_process_title_three), getString(R.string.tryout_rule_process_content_three), R.drawable.ic_tryout_rule_process_step_three, false, false, true);
    list.add(itemThree);
    TryoutRoleContentBean itemFour =
        new TryoutRoleContentBean(getString(R.string.tryout_rule_process_title_four), getString(R.string.tryout_rule_process_content_four), R.drawable.ic_tryout_rule_process_step_four, false, true, true);
    list.add(itemFour);
    // The second section starts here, and its steps pass false as the third flag.
    TryoutRoleTitleBean sectionTwo = new TryoutRoleTitleBean(getString(R.string.tryout_rule_rule_title));
    list.add(sectionTwo);
    TryoutRoleContentBean itemFive =
        new TryoutRoleContentBean(getString(R.string.tryout_rule_rule_title_one), getString(R.string.tryout_rule_rule_content_one), R.drawable.ic_tryout_rule_rule_step_one, true, false, false);
    list.add(itemFive);
    TryoutRoleContentBean itemSix =
        new TryoutRoleContentBean(getString(R.string.tryout_rule_rule_title_two), getString(R.string.tryout_rule_rule_content_two), R.drawable.ic_tryout_rule_rule_step_two, false, false, false);
    list.add(itemSix);
    TryoutRoleContentBean itemSeven =
        new TryoutRoleContentBean(getString(R.string.tryout_rule_rule_title_three), getString(R.string.tryout_rule_rule_content_three), R.drawable.ic_tryout_rule_rule_step_three, false, false, false);
    list.add(itemSeven);
    TryoutRoleContentBean itemEight =
        new TryoutRoleContentBean(getString(R.string.tryout_rule_rule_title_four), getString(R.string.tryout_rule_rule_content_four), R.drawable.ic_tryout_rule_rule_step_four, false, true, false);
    list.add(itemEight);
    return list;
  }
}

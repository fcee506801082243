/*
 * Shows weekly pregnancy-knowledge pages that can be swiped, one WeekIntroDetailFragment per
 * entity in the intent's list, with a tab strip bound to the pager. initData reads the list and
 * the starting index. It sets the title from "title_text" when that extra is present, builds the
 * pages, and records a "pregnancy_guide_detail" event through ApiManager.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.home.WeekIntroDetailFragment;
import com.welrefen.app.model.home.HomeWeekModel;
import com.welrefen.core.util.LogUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

/**
 * 每周怀孕知识详情
 * 
 */
public class WeekIntroDetailActivity extends BaseToolbarActivity {

	public static final String DETAIL_ENTITY = "week_detail_entity";

	public static final String ARGS_DATA = "args_data";
	public static final String ARGS_POSITION = "args_position";
	public static final String ARGS_TITLE = "args_title";

	private SmartTabLayout tabLayout;
	private ViewPager viewPager;
	private ArrayList<HomeWeekModel.ListEntity> weekList;
	private int position;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_week_intro_detail;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	protected void initData() {
		weekList = getIntent().getParcelableArrayListExtra(ARGS_DATA);
		// Index of the page shown first, applied after the pager has its adapter.
		position = getIntentInt(ARGS_POSITION);
		if (getIntent().hasExtra("title_text")) {
			LogUtil.d(getIntentString("title_text"));
			setTitle(getIntentString("title_text"));
		} else {
			setTitle(R.string.title_activity_pregnant_week_introduction);
		}
		setupPages(weekList);
		ApiManager.getInstance().dmpEvent(this, "pregnancy_guide_detail");
	}

	@Override
	protected void initListeners() {

	}

	private void setupPages(ArrayList<HomeWeekModel.ListEntity> entities) {
		final FragmentPagerItems adapter = new FragmentPagerItems(this);

		for (HomeWeekModel.ListEntity entity : entities) {
			Bundle args = new Bundle();
			// Each fragment reads its entity under "detail_entity", and its tab is labelled with
			// entity.title.
			args.putParcelable("detail_entity", entity);
			adapter.add(FragmentPagerItem.of(
				entity.title,
				WeekIntroDetailFragment.class,
				args
			));
		}

		FragmentPagerItemAdapter adapterWrapper = new FragmentPagerItemAdapter(
			getSupportFragmentManager(), adapter);
		viewPager.setAdapter(adapterWrapper);
		// The limit equals the page count, so once created every page stays alive instead of being
		// rebuilt while swiping, at the cost of holding all of them in memory.
		viewPager.setOffscreenPageLimit(entities.size());
		tabLayout.setViewPager(viewPager);
		// Runs last because the pager has no pages to select until setAdapter, and the tabs then
		// follow the selection.
		viewPager.setCurrentItem(position);
	}

}

/*
 * Two-tab screen showing the charm and active note rankings. start puts a tab index into the
 * intent, and initViews reads it back. initData then builds the pager with one
 * NoteRankingListFragment per tab, telling the two apart by a ranking_type argument. It selects
 * the requested tab, attaches the tab strip and reports a "square_ranking" event. Because initData
 * reads initialIndex, initViews has to run before it.
 */
package com.welrefen.app.module.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.module.note.fragment.NoteRankingListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class NoteRankingListActivity extends BaseToolbarActivity {

    @BindView(R.id.viewpager_tab)
    SmartTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private int initialIndex;

    /**
     * Opens the screen on the first tab, the charm ranking.
     */
    public static void start(Context context) {
        start(context, 0);
    }

    /**
     * The index is the position of the pager page: 0 for charm and 1 for active, in the order they
     * are added in initData.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, NoteRankingListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_ranking_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // If the extra is missing, the index falls back to 0 and the first tab opens.
        initialIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    protected void initData() {

        // Both pages use the same fragment class. Only the ranking_type in each page's own Bundle
        // decides which ranking the page shows.
        FragmentPagerItems pagerItems = new FragmentPagerItems(this);
        Bundle bundle;
        // A new Bundle is created for each page, so the two fragments do not share one arguments
        // object.
        bundle = new Bundle();
        bundle.putInt("ranking_type", NoteRankingListFragment.RANKING_CHARM);
        pagerItems.add(FragmentPagerItem.of(getString(R.string.note_ranking_charm), NoteRankingListFragment.class, bundle));
        bundle = new Bundle();
        bundle.putInt("ranking_type", NoteRankingListFragment.RANKING_ACTIVE);
        pagerItems.add(FragmentPagerItem.of(getString(R.string.note_ranking_active), NoteRankingListFragment.class, bundle));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pagerItems);
        mViewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild the other ranking.
        mViewPager.setOffscreenPageLimit(2);
        // Page 0 is already selected by default, so the item is set only for other indexes. For
        // example, start(context, 1) opens the active ranking.
        if (initialIndex > 0) {
            mViewPager.setCurrentItem(initialIndex);
        }
        // The tab strip is attached after the adapter is set and the page is selected, so it
        // starts on the page that is showing.
        mTabLayout.setViewPager(mViewPager);

        ApiManager.getInstance().dmpEvent(this, "square_ranking");
    }

    @Override
    protected void initListeners() {

    }
}

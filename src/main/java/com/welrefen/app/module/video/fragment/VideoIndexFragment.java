/*
 * Hosts three tabs, for original, nursery rhyme and story videos. Each tab is a
 * VideoOriginalFragment told its VideoType through the ARGS_VIDEO_TYPE argument. initViews
 * inflates the layout, then initData finds the tab strip and the pager and builds the pages. The
 * SmartTabLayout is bound to the ViewPager last, after the adapter is set.
 */
package com.welrefen.app.module.video.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrefen.app.R;
import com.welrefen.app.model.annotation.VideoType;
import com.welrefen.core.base.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class VideoIndexFragment extends BaseFragment {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    public static VideoIndexFragment newInstance() {
        VideoIndexFragment fragment = new VideoIndexFragment();
        // The empty Bundle makes getArguments() non-null; nothing is read from it in this class.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_index, container, false);
    }

    @Override
    protected void initData(View view) {
        tabLayout = (SmartTabLayout) view.findViewById(R.id.smart_tab);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Must run after both views are found, because setupViewPager uses them.
        setupViewPager();
    }

    /**
     * Setup ViewPager
     */
    private void setupViewPager() {
        // Pages appear in the order added: index 0 is original, 1 is nursery rhymes, 2 is story.
        FragmentPagerItems items = new FragmentPagerItems(getContext());

        Bundle originalArgs = new Bundle();
        originalArgs.putInt(VideoOriginalFragment.ARGS_VIDEO_TYPE, VideoType.SELF_MADE);
        items.add(FragmentPagerItem.of(getString(R.string.video_original), VideoOriginalFragment.class, originalArgs));

        Bundle nurseryRhymesArgs = new Bundle();
        nurseryRhymesArgs.putInt(VideoOriginalFragment.ARGS_VIDEO_TYPE, VideoType.NURSERY_RHYMES);
        items.add(FragmentPagerItem.of(getString(R.string.video_nursery_rhymes), VideoOriginalFragment.class, nurseryRhymesArgs));

        Bundle storyArgs = new Bundle();
        storyArgs.putInt(VideoOriginalFragment.ARGS_VIDEO_TYPE, VideoType.STORY);
        items.add(FragmentPagerItem.of(getString(R.string.video_story), VideoOriginalFragment.class, storyArgs));

        // The child fragment manager is used because the pages are nested inside this fragment and
        // must follow its lifecycle.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), items);
        viewPager.setAdapter(adapter);
        // setViewPager must come after setAdapter, because the tab layout builds its tabs from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
    }
}

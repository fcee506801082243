/*
 * Builds a tabbed pager of video categories. loadCategories posts an empty body and shows a
 * progress dialog until handleFinish dismisses it. A successful response with a category list goes
 * to showCategories, which makes one VideoListFragment page per category, keyed by its id. If the
 * response is null, unsuccessful or has no list, no pages are built and the pager stays empty.
 */
package com.welrefen.app.activity.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.home.VideoListFragment;
import com.welrefen.app.model.home.VideoCategoryModel;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoListActivity extends BaseToolbarActivity {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void initData() {
        loadCategories();
    }

    @Override
    protected void initListeners() {
    }

    private void loadCategories() {
        ApiHttpUtils
                .post("http://app.videoservice.example/index.php/V3/Video/getCategoryList", this, "", new JsonCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        showLoadingProgressDialog();
                    }

                    @Override
                    public void onAfter(Object response, Exception e) {
                        handleFinish((ApiResponse) response, e);
                    }

                    @Override
                    public void onSuccess(Object response, Call call, Response httpResponse) {
                        handleResponse((ApiResponse) response, call, httpResponse);
                    }

                    public void handleFinish(ApiResponse<VideoCategoryModel> response, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handleResponse(ApiResponse<VideoCategoryModel> response, Call call, Response httpResponse) {
                        // All four checks pass before showCategories runs, since it reads the list
                        // without null checks of its own.
                        if (response != null && response.code == ApiConstants.SUCCESS && response.data != null
                                && response.data.category_list != null) {
                            showCategories(response.data.category_list);
                        }
                    }
                });
    }

    private void showCategories(List<VideoCategoryModel.CategoryListEntity> listEntity) {
        // Each page's title is the category title and its arguments carry the id under "cate_id"
        // for VideoListFragment.
        FragmentPagerItems pages = new FragmentPagerItems(this);

        for (int i = 0; i < listEntity.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("cate_id", listEntity.get(i).id);
            pages.add(FragmentPagerItem.of(listEntity.get(i).title, VideoListFragment.class, bundle));
        }
        // With three tabs or fewer they share the width evenly; three categories fill the bar,
        // while four keep the tab layout's default sizing.
        if (listEntity.size() <= 3) {
            tabLayout.setDistributeEvenly(true);
        }
        // A new adapter is built on each call, and the tab layout is bound after it so the tabs
        // match the pages.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }
}

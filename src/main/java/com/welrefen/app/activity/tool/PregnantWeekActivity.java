/*
 * Shows a week-details guide as tabs, one WeekIntroFragment per nav entry returned from a relative
 * API path; that path and the toolbar title arrive in the launching Intent. initViews reads both
 * extras and initData requests the path. The response either builds the pages and jumps to the
 * current week, or switches to the empty or no-network layout, and tapping the no-network layout
 * repeats the request. A userPlaying flag, set from outside through setUserPlaying, makes
 * onDestroy stop shared media playback and its countdown timer.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.fragment.home.WeekIntroFragment;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.home.WeekIntroModel;
import com.welrefen.app.util.MediaCountDownTimer;
import com.welrefen.app.util.MediaManager;
import com.welrefen.app.util.MediaTimerManager;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：孕周详情
 */
public class PregnantWeekActivity extends BaseToolbarActivity {

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    public static final String TITLE_TEXT = "title_text";
    public static final String API_URL = "api_url";
    /**
     * Relative API path from the API_URL extra, kept so the retry tap can resend the same request.
     */
    String apiUrl;
    private LinearLayout noDataLayout;
    private RelativeLayout noNetworkLayout;
    /**
     * Subtracted from the current week to get a page index; each nav entry's type overwrites it in
     * setupPages.
     */
    private int weekOffset = 1;
    /**
     * Set through setUserPlaying; onDestroy stops playback only when this is true.
     */
    private boolean userPlaying = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pregnant_week_introduction;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        apiUrl = getIntent().getStringExtra(API_URL);
        setTitle(getIntent().getStringExtra(TITLE_TEXT));

        noDataLayout = (LinearLayout) findViewById(R.id.no_data);
        noNetworkLayout = (RelativeLayout) findViewById(R.id.no_network);
        TextView tipTitle = (TextView) noNetworkLayout.findViewById(R.id.tip_title);
        tipTitle.setText(getResources().getString(R.string.network_error_detail_click));
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(apiUrl);
            }
        });
    }

    @Override
    protected void initData() {
        loadData(apiUrl);
    }

    @Override
    protected void initListeners() {

    }

    private void setupPages(WeekIntroModel data) {
        // A null model, a null nav list and an empty nav list all lead to the empty layout.
        if (null == data || null == data.nav_list || data.nav_list.size() == 0) {
            showNoData();
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.GONE);

            FragmentPagerItems pages = new FragmentPagerItems(this);
            for (WeekIntroModel.NavListEntity entity : data.nav_list) {
                // Type 1 maps to offset 1, and types 2 and 3 map to 13; any other type keeps the
                // previous value, so the offset used below comes from the last entry with a known
                // type.
                switch (entity.type) {
                    case 1:
                        weekOffset = 1;
                        break;
                    case 2:
                        weekOffset = 13;
                        break;
                    case 3:
                        weekOffset = 13;
                        break;
                }
                Bundle args = new Bundle();
                // Each page gets its own relative path and title under the same keys this activity
                // reads from its own Intent.
                args.putString(API_URL, entity.url);
                args.putString(TITLE_TEXT, entity.title);
                pages.add(FragmentPagerItem.of(entity.title, WeekIntroFragment.class, args));
            }

            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), pages);

            viewPager.setAdapter(adapter);

            // The current week minus the offset picks the starting page: week 20 with offset 13
            // opens page 7, and week 5 with offset 1 opens page 4. ViewPager clamps a result
            // outside 0..count-1 to the nearest page.
            viewPager.setCurrentItem(data.week_message.time - weekOffset);
            tabLayout.setViewPager(viewPager);
        }
    }

    /**
     * 无数据或者请求不成功的时候显示空页面
     */
    private void showNoData() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void showNoNetwork() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    //region api
    private void loadData(final String apiUrl) {
        // The relative path from the Intent, or from a retry, is appended to a fixed versioned
        // base path.
        String url = "http://api.example/index.php/V3/" + apiUrl;
        ApiHttpUtils.get(url, this, null, new JsonCallback<ApiResponse<WeekIntroModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<WeekIntroModel> indexModelApiResponse, Call call, Response response) {
                // A null body shows a generic error toast and a non-success code shows the server
                // message; neither case changes the layout.
                if (null != indexModelApiResponse) {
                    if (indexModelApiResponse.code == ApiConstants.SUCCESS) {
                        setupPages(indexModelApiResponse.data);
                    } else {
                        showToast(indexModelApiResponse.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // With no connectivity the tap-to-retry layout is shown; any other error shows the
                // empty layout.
                if (!NetworkUtil.isNetworkAvailable(PregnantWeekActivity.this)) {
                    showNoNetwork();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onAfter(ApiResponse<WeekIntroModel> indexModelApiResponse, Exception e) {
                // Closes the dialog opened in onBefore.
                dismissLoadingProgressDialog();
            }
        });
    }
    //endregion

    @Override
    protected void onDestroy() {
        // Pauses and releases the shared MediaManager player, posts a MediaEvent on the default
        // EventBus, and cancels the shared countdown timer if one exists; all of this is skipped
        // when nothing was marked as playing.
        if (userPlaying) {
            MediaManager.getInstance().pause();
            MediaManager.getInstance().release();
            EventBus.getDefault().post(new MediaEvent(1, null));

            MediaCountDownTimer timer = MediaTimerManager.getInstance().getTimer();
            if (null != timer) {
                timer.cancel();
            }
        }
        super.onDestroy();
    }

    public void setUserPlaying(boolean userPlaying) {
        this.userPlaying = userPlaying;
    }
}

/*
 * Shows a growth analysis for one recorded date: it reads the date and age from the launching
 * intent, fetches the analysis for the stored user and fills a swipeable banner with one page per
 * height or weight record. loadAnalysis feeds the response into setupBanner, whose BannerHolder
 * pages draw a circular indicator through bindIndicator, while the page-change listener rewrites
 * the shared header texts and window background for the selected record. The response's share info
 * is kept in a field for the share menu item, and hot knowledge items fill a list that opens a
 * detail screen on tap. initData must run before initListeners because the click listener is
 * attached to the adapter that initData creates.
 */
package com.welrefen.app.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrefen.app.R;
import com.welrefen.app.adapter.tool.HeightWeightPopularConcernAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiGrowingAnalysis;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.welrefen.app.model.tool.ToolHeightWeightAnalysisBean;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.view.tool.CircleIndicator;
import com.welrefen.app.view.tool.IndicatorItem;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Function： 身高 体重详情页面
 */
public class ToolHeightWeightAnalysisActivity extends BaseToolbarActivity {

    /**
     * Intent extra keys; the date is read as a long of seconds since the epoch, and the age as a
     * string that is only inserted into the banner's range text.
     */
    public static final String ARGS_DATE_IN_SECOND = "date_in_second";
    public static final String ARGS_AGE = "age";

    private TextView dateText;
    private TextView valueText;
    private ConvenientBanner banner;
    private TextView cateName;
    private TextView cateUnit;

    private TextView stateName;
    private TextView ratioText;
    private TextView expertReminder;
    private TextView dietaryRecommendations;
    private RecyclerView popularConcernList;

    /**
     * Seconds, not milliseconds; it is sent to the API as is and multiplied by 1000 only for
     * display.
     */
    private long dateInSecond;
    private String age;
    /**
     * Set from the latest successful response and null until then, in which case the share item
     * shows an error toast instead of sharing.
     */
    private ToolHeightWeightAnalysisBean.ShareInfoEntity shareInfo;
    private HeightWeightPopularConcernAdapter popularConcernAdapter;

    /**
     * Color resource ids, not packed colors, for the window and status bar background: the first
     * is used for banner page 0, the second for every other page.
     */
    private int bgColorFirst = R.color.pink_sherbet;
    private int bgColorSecond = R.color.spray;


    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        super.initToolbar(savedInstanceState);
        showDarkStatus = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_height_weight_analysis;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        banner = findViewById(R.id.banner);
        cateName = findViewById(R.id.cate_name);
        cateUnit = findViewById(R.id.cate_unit);
        dateText = findViewById(R.id.date);
        valueText = findViewById(R.id.value);

        stateName = findViewById(R.id.state_name);
        ratioText = findViewById(R.id.ratio);
        expertReminder = findViewById(R.id.expert_reminder);
        dietaryRecommendations = findViewById(R.id.dietary_recommendations);
        popularConcernList = findViewById(R.id.popular_concern);
    }

    @Override
    protected void initData() {
        // Defaults to the current time when the extra is missing; integer division by 1000 drops
        // the milliseconds to match the seconds unit.
        dateInSecond = getIntent().getLongExtra(ARGS_DATE_IN_SECOND, System.currentTimeMillis() / 1000);
        age = getIntent().getStringExtra(ARGS_AGE);

        popularConcernList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; rows arrive in onSuccess through setNewData.
        popularConcernAdapter = new HeightWeightPopularConcernAdapter(null);
        popularConcernList.setAdapter(popularConcernAdapter);

        // The request is sent from initData, so the views from initViews must already be bound
        // when its callback fills them.
        loadAnalysis();
    }

    @Override
    protected void initListeners() {
        popularConcernAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter data is cast to ToolKnowledgeItemBean, matching the hot_knowledge
                // list set in onSuccess; a null entry is skipped instead of opening the detail
                // screen.
                ToolKnowledgeItemBean item = (ToolKnowledgeItemBean) adapter.getData().get(position);
                if (item != null) {
                    ToolKnowledgeDetailActivity.start(mContext, item.id, item.title);
                }
            }
        });
    }

    /**
     * Builds one banner page per DataEntity; each holder keeps its own indicator and range views,
     * found once in createView and reused when the banner calls UpdateUI for a position.
     */
    private class BannerHolder implements Holder<ToolHeightWeightAnalysisBean.DataEntity> {
        private CircleIndicator indicator;

        private TextView rangeText;

        @Override
        public View createView(Context context) {
            ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.item_tool_height_weight_analysis, null);
            indicator = view.findViewById(R.id.circleIndicator);

            rangeText = view.findViewById(R.id.range);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, ToolHeightWeightAnalysisBean.DataEntity data) {
            bindEntity(context, position, data);
        }

        private void bindEntity(Context context, int position, ToolHeightWeightAnalysisBean.DataEntity data) {
            // record_type 1 is treated as height throughout this class; any other value is treated
            // as weight.
            indicator.setCenterType(data.record_type);
            bindIndicator(indicator, data);

            // The range text combines the age from the intent with the entity's min and max
            // strings, for example the age, "100" and "110" on a height page.
            rangeText.setText(getString(data.record_type == 1 ? R.string.analysis_normal_range_height_format : R.string.analysis_normal_range_weight_format, age, data.min_value, data.max_value));
        }
    }

    /**
     * Turns one record into indicator segments on a fixed scale, 40 to 150 for height and 2 to 50
     * otherwise. A value inside min..max gives one pink normal segment; otherwise a red segment
     * from the value to the nearest bound comes first, then the normal segment. For example,
     * height 95 with range 100..110 yields a red 95..100 segment labelled 低于 and a pink 100..110
     * one. All values go through Float.parseFloat, so a null string throws NullPointerException
     * and a non-numeric one NumberFormatException.
     */
    private void bindIndicator(CircleIndicator indicator, ToolHeightWeightAnalysisBean.DataEntity data) {
        int pinkColor = Color.rgb(254, 216, 139);
        int redColor = Color.rgb(253, 134, 154);
        List<IndicatorItem> indicators = new ArrayList<>();
        // Both bounds are inclusive, so a value exactly equal to min or max counts as normal.
        if (Float.parseFloat(data.record_value) <= Float.parseFloat(data.max_value) && Float.parseFloat(data.record_value) >= Float.parseFloat(data.min_value)) {
            IndicatorItem good = new IndicatorItem();
            good.start = Float.parseFloat(data.min_value);
            good.end = Float.parseFloat(data.max_value);
            if (data.record_type == 1) {
                good.min = 40f;
                good.max = 150f;
            } else {
                good.min = 2f;
                good.max = 50f;
            }
            good.value = "正常";
            good.color = pinkColor;

            indicators.add(good);
        } else {
            IndicatorItem abnormal = new IndicatorItem();
            if (data.record_type == 1) {
                abnormal.min = 40f;
                abnormal.max = 150f;
            } else {
                abnormal.min = 2f;
                abnormal.max = 50f;
            }
            // Above max the red segment spans max..value (120 with max 110 gives 110..120); below
            // min it spans value..min, so start stays below end in both cases.
            if (Float.parseFloat(data.record_value) > Float.parseFloat(data.max_value)) {
                abnormal.start = Float.parseFloat(data.max_value);
                abnormal.end = Float.parseFloat(data.record_value);
                abnormal.value = "高于";
            } else {
                abnormal.start = Float.parseFloat(data.record_value);
                abnormal.end = Float.parseFloat(data.min_value);
                abnormal.value = "低于";
            }
            abnormal.color = redColor;
            indicators.add(abnormal);

            IndicatorItem good = new IndicatorItem();
            good.start = Float.parseFloat(data.min_value);
            good.end = Float.parseFloat(data.max_value);
            if (data.record_type == 1) {
                good.min = 40f;
                good.max = 150f;
            } else {
                good.min = 2f;
                good.max = 50f;
            }
            good.value = "正常";
            good.color = pinkColor;

            indicators.add(good);
        }
        // Both content colors are set to the red color whatever the status; the record value is
        // passed separately as the indicator's position on the scale.
        indicator.setContentColor(redColor, redColor);
        indicator.setIndicatorValue(indicators, Float.parseFloat(data.record_value));
    }

    /**
     * Requests the analysis for dateInSecond and the user id stored under user_id, which is null
     * if none is stored. A progress dialog is shown in onBefore and dismissed in onAfter, so it is
     * also closed when onSuccess returns early.
     */
    private void loadAnalysis() {
        String userId = SpUtil.getInstance().getString("user_id", null);
        ApiGrowingAnalysis apiGrowingAnalysis = new ApiGrowingAnalysis(dateInSecond, userId);
        ApiManager.getInstance().getGrowingAnalysisDetail(apiGrowingAnalysis, this, new JsonCallback<ApiResponse<ToolHeightWeightAnalysisBean>>() {
            @Override
            public void onSuccess(ApiResponse<ToolHeightWeightAnalysisBean> response, Call call, Response okResponse) {
                // A null response, a code other than ApiConstants.SUCCESS or missing data leaves
                // the screen as laid out, including the date text.
                if (response == null || response.code != ApiConstants.SUCCESS || response.data == null) {
                    return;
                }

                ToolHeightWeightAnalysisBean body = response.data;
                // Kept for the share menu even when the record list is empty.
                shareInfo = body.share_info;

                if (body.data.size() > 0) {
                    ToolHeightWeightAnalysisBean.DataEntity firstEntity = response.data.data.get(0);

                    // With a single record the first background follows its type, pink_sherbet for
                    // height and spray for weight; with two or more the field defaults stay, so
                    // page 0 is pink_sherbet and later pages spray.
                    if (body.data.size() == 1) {
                        if (firstEntity.record_type == 1) {
                            bgColorFirst = R.color.pink_sherbet;
                        } else {
                            bgColorFirst = R.color.spray;
                        }
                    }

                    // The header and background are set here from the first record; the listener
                    // in setupBanner repeats the same updates when another page is selected.
                    changeStatusBarColor(bgColorFirst);
                    getWindow().getDecorView().setBackgroundResource(bgColorFirst);

                    setupBanner(body.data);

                    // status -1 means below, 0 normal and 1 above; any other value leaves the
                    // state text as it was.
                    switch (firstEntity.status) {
                        case -1:
                            stateName.setText(firstEntity.record_type == 1 ? R.string.height_under : R.string.weight_under);
                            break;
                        case 0:
                            stateName.setText(R.string.height_normal);
                            break;
                        case 1:
                            stateName.setText(firstEntity.record_type == 1 ? R.string.height_higher : R.string.weight_higher);
                            break;
                    }

                    // compare is joined with a percent sign before formatting, so 85 becomes
                    // "85%".
                    ratioText.setText(getString(R.string.record_ratio_format, firstEntity.compare + "%"));
                    valueText.setText(firstEntity.record_value);
                    cateName.setText(firstEntity.record_type == 1 ? R.string.height_name : R.string.weight_name);
                    cateUnit.setText(firstEntity.record_type == 1 ? R.string.height_unit_single : R.string.weight_unit_single);
                    // Only status 0 gets the normal background; -1, 1 and any other value get the
                    // abnormal one.
                    stateName.setBackgroundResource(firstEntity.status == 0 ? R.drawable.bg_tool_height_weight_state_normal : R.drawable.bg_tool_height_weight_state_abnormal);
                }
                // Seconds are converted to milliseconds for TimeUtils.
                dateText.setText(TimeUtils.getTime(dateInSecond * 1000, TimeUtils.DATE_FORMAT_DATE));

                expertReminder.setText(body.expert_advice);
                dietaryRecommendations.setText(body.food_advice);

                // A null or empty list leaves the adapter with its previous rows.
                if (body.hot_knowledge != null && body.hot_knowledge.size() > 0) {
                    popularConcernAdapter.setNewData(body.hot_knowledge);
                    popularConcernList.setAdapter(popularConcernAdapter);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<ToolHeightWeightAnalysisBean> response, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    /**
     * Binds the records to the banner and installs the page listener; dataEntities is captured, so
     * onPageSelected indexes the same list the pages were built from.
     */
    private void setupBanner(final List<ToolHeightWeightAnalysisBean.DataEntity> dataEntities) {
        // A new BannerHolder is made each time the banner asks for a holder, so no view state is
        // shared between pages.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }

        }, dataEntities).setPageIndicator(new int[]{R.drawable.ic_indicator_gray_n, R.drawable.ic_indicator_white_n})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Keeps the header in step with the visible record, using the same text, state and
        // background rules as onSuccess, with page 0 using bgColorFirst and every other page
        // bgColorSecond.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    changeStatusBarColor(bgColorFirst);
                    getWindow().getDecorView().setBackgroundResource(bgColorFirst);
                } else {
                    changeStatusBarColor(bgColorSecond);
                    getWindow().getDecorView().setBackgroundResource(bgColorSecond);
                }

                // position comes from the banner's page index and is used directly on the list, so
                // it must stay within the bounds of dataEntities.
                ToolHeightWeightAnalysisBean.DataEntity entity = dataEntities.get(position);
                valueText.setText(entity.record_value);
                switch (entity.status) {
                    case -1:
                        stateName.setText(entity.record_type == 1 ? R.string.height_under : R.string.weight_under);
                        break;
                    case 0:
                        stateName.setText(R.string.height_normal);
                        break;
                    case 1:
                        stateName.setText(entity.record_type == 1 ? R.string.height_higher : R.string.weight_higher);
                        break;
                }
                ratioText.setText(getString(R.string.record_ratio_format, entity.compare + "%"));
                cateName.setText(entity.record_type == 1 ? R.string.height_name : R.string.weight_name);
                cateUnit.setText(entity.record_type == 1 ? R.string.height_unit_single : R.string.weight_unit_single);
                stateName.setBackgroundResource(entity.status == 0 ? R.drawable.bg_tool_height_weight_state_normal : R.drawable.bg_tool_height_weight_state_abnormal);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The menu is always shown (returns true); only action_share is handled here and every other
     * item goes to the base class.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_story_playing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        if (id == R.id.action_share) {
            // The tracking event is sent on every share tap, before checking whether share info
            // has arrived.
            ApiManager.getInstance().dmpEvent(this, "shape_share");

            if (shareInfo != null) {
                String title = shareInfo.title;
                String desc = shareInfo.desc;
                String picture = shareInfo.picture;
                String url = shareInfo.url;

                // The server's share fields are passed as url, title, picture and description,
                // with shareListener receiving the outcome.
                ShareManager.getInstance().shareCustom(5, this, url, title, picture, desc, shareListener);
            } else {
                showToast(R.string.share_error_hint);
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that the outcome of an external share screen can
        // reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports each share outcome except the start with a toast; only a successful share also
     * records the SHARE integral event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrip 开始分享
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrip 成功
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(R.string.share_success);
            ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
        }

        /*
         * @descrip 错误
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(R.string.share_fail);
        }

        /**
         * @descrip 取消
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(R.string.share_cancel);
        }
    };
}

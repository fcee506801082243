/*
 * Shows a child's height against a standard band on a line chart, with today's standard range and
 * the child's age in text fields. initData wires the views and styles the chart, then starts two
 * loads. The daily standard fills minValue and maxValue and the labels. The standard list, taken
 * from cache or network, chains into loadUserRecords. Only after the user records arrive does
 * updateChartData build or refresh the data sets, and then setupAxesAndLegend styles the axes,
 * because it reads data set 1. A GrowingAddSuccessEvent reruns the standard-list chain so the
 * chart picks up new records.
 */
package com.welrefen.app.fragment.tool;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.ToolHeightAddActivity;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiGrowingDailyStandard;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.GrowingAddSuccessEvent;
import com.welrefen.app.model.tool.ToolHeightWeightDailyStandard;
import com.welrefen.app.model.tool.ToolHeightWeightStandardList;
import com.welrefen.app.model.tool.ToolHeightWeightUserRecordList;
import com.welrefen.app.util.BirthUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.view.chart.MyFillFormatter;
import com.welrefen.app.view.chart.MyLineLegendRenderer;
import com.welrefen.core.base.BaseFragment;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolHeightFragment extends BaseFragment {

    /**
     * Data sets are kept in a fixed order: index 0 is the lower standard curve, filled up to the
     * upper curve, and index 1 is the user's records. Other methods fetch them by those indices.
     */
    private LineChart heightChart;
    private TextView recordBtn, babyAge, currentDate, normalRange;
    /**
     * Bounds of today's standard range, taken from the daily-standard response. They stay 0.0
     * until that response succeeds, and they are handed to the add screen as min_value and
     * max_value.
     */
    private double minValue, maxValue;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tool_height, container, false);
    }

    @Override
    protected void initData(View rootView) {
        heightChart = (LineChart) rootView.findViewById(R.id.height_chart);
        recordBtn = (TextView) rootView.findViewById(R.id.record_btn);
        babyAge = (TextView) rootView.findViewById(R.id.baby_age_old);
        currentDate = (TextView) rootView.findViewById(R.id.current_date);
        normalRange = (TextView) rootView.findViewById(R.id.normal_range);

        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getInstance().dmpEvent(this, "shape_remember_height");
                Bundle bundle = new Bundle();
                bundle.putDouble("min_value", minValue);
                bundle.putDouble("max_value", maxValue);
                openActivity(ToolHeightAddActivity.class, bundle);
            }
        });

        // The chart is styled first so its no-data text shows while the requests are pending. The
        // two loads run independently, and each shows and dismisses the loading dialog in its own
        // onBefore and onAfter.
        setupChart();
        loadDailyStandard();
        loadStandardList();

        // Paired with the unregister in onDestroy; without this call onEvent never receives
        // refresh events.
        EventBus.getDefault().register(this);
    }

    private void setupChart() {
        heightChart.getDescription().setEnabled(false);
        heightChart.setTouchEnabled(true);
        heightChart.setDragDecelerationFrictionCoef(0.9f);
        // enable dragging, disable scaling
        heightChart.setDragEnabled(true);
        heightChart.setScaleEnabled(false);
        heightChart.setDrawGridBackground(false);
        heightChart.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        heightChart.setPinchZoom(true);
        // set an alternative background color
        heightChart.setBackgroundColor(Color.WHITE);
        // Shown until updateChartData calls setData.
        heightChart.setNoDataText("正在获取身高记录");
        // animate calls invalidate()
        heightChart.animateX(500);
    }

    /**
     * Styles the legend and axes and marks today's age. It runs after updateChartData, because the
     * centering step dereferences getData() and data set 1.
     */
    private void setupAxesAndLegend() {

        Legend l = heightChart.getLegend();


        // The legend is hidden, so the legend styling below only matters if it is enabled again.
        l.setEnabled(false);
        // Limits the visible x range to 4 units, which is four months, so the user drags to see
        // the rest.
        heightChart.setVisibleXRangeMaximum(4f);

        // modify the legend ...
        l.setForm(Legend.LegendForm.NONE);

        l.setTextSize(11f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);


        XAxis xAxis = heightChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.rgb(117, 117, 117));
        xAxis.setDrawGridLines(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(true);

        // The returned array holds years, months and days at indices 0, 1 and 2.
        int[] age = BirthUtil.getAge(SpStateUtil.getBabyCalendar());
        int years = age[0];
        int months = age[1];
        int days = age[2];

        int totalMonth = years * 12 + months;
        // Converts the age to the chart's month scale, counting each day as 1/31 of a month, the
        // same scale used for record entries. For example, 1 year 2 months 15 days gives 14 +
        // 15/31 ≈ 14.48.
        float currentMonth = totalMonth + days / 31f;

        LimitLine currentUserDayLine = new LimitLine(currentMonth, "当天");

        currentUserDayLine.setLineWidth(0.6f);
        currentUserDayLine.setLineColor(Color.rgb(113, 229, 217));
        currentUserDayLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        currentUserDayLine.setTextSize(10f);
        currentUserDayLine.setTextColor(Color.rgb(113, 229, 217));

        // Each call replaces the limit line added by an earlier call.
        xAxis.removeAllLimitLines();
        xAxis.addLimitLine(currentUserDayLine);

        xAxis.setGranularity(1f); // only intervals of 1 month
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The cast truncates toward zero. So 0 labels birth, 1 to 72 label that many
                // months, and values above 72 or below zero get no label. A value of -0.5
                // truncates to 0 and still reads as birth.
                int i = (int) value;

                if (i > -1) {
                    if (i == 0) {
                        return "出生";
                    } else if (i > 72) {
                        return "";
                    } else {
                        return i + "个月";
                    }
                } else {
                    return "";
                }
            }
        });
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = heightChart.getAxisLeft();
        leftAxis.setTextColor(Color.rgb(117, 117, 117));
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);

        leftAxis.setAxisMinimum(0f);
        // Both y axes use the fixed range 0 to 150, so the scale does not adapt to the data.
        leftAxis.setAxisMaximum(150f);

        YAxis rightAxis = heightChart.getAxisRight();
        rightAxis.setTextColor(Color.rgb(117, 117, 117));
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setAxisMaximum(150f);

        // Only for total ages of 3 months or more does the view scroll to today's line. It uses
        // the axis of data set 1, the user records, which is LEFT.
        if (totalMonth > 2) {
            heightChart.centerViewToAnimated(currentMonth, 0, (heightChart.getData()).getDataSetByIndex(1).
                    getAxisDependency(), 500);
        }

    }

    private void loadDailyStandard() {

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int babySex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);

        // Arguments are the current time in whole seconds (milliseconds / 1000), the value 1 that
        // also appears as type in the standard-list cache key, and the stored sex, which defaults
        // to BABY_SEX_BOY.
        ApiGrowingDailyStandard param = new ApiGrowingDailyStandard(calendar.getTimeInMillis() / 1000, 1, babySex);

        ApiManager.getInstance().getGrowingDailyStandard(param, this, new JsonCallback<ApiResponse<ToolHeightWeightDailyStandard>>() {
            @Override
            public void onAfter(ApiResponse<ToolHeightWeightDailyStandard> response, Exception e) {
                hideLoadingAfterDaily(response, e);
            }

            @Override
            public void onSuccess(ApiResponse<ToolHeightWeightDailyStandard> response, Call call, Response response1) {
                handleDailyStandard(response, call, response1);
            }

            public void handleDailyStandard(ApiResponse<ToolHeightWeightDailyStandard> response, Call call, Response response1) {
                // Only a non-null response with the SUCCESS code and data updates state. Otherwise
                // the fields and labels keep their earlier values.
                if (null != response && ApiConstants.SUCCESS == response.code && null != response.data) {
                    minValue = response.data.min_value;
                    maxValue = response.data.max_value;

                    // isAdded guards getString, which needs the fragment attached to its activity.
                    // A response that arrives after detach skips the formatted labels.
                    if (isAdded()) {
                        babyAge.setText(getString(R.string.baby_age_format, response.data.age));
                    }

                    currentDate.setText(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE));

                    if (isAdded()) {
                        normalRange.setText(getString(R.string.normal_range_height_format, String.valueOf(minValue), String.valueOf(maxValue)));
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            public void hideLoadingAfterDaily(ApiResponse<ToolHeightWeightDailyStandard> response, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    private void loadStandardList() {

        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int babySex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);

        final ApiGrowingDailyStandard param = new ApiGrowingDailyStandard(calendar.getTimeInMillis() / 1000, 1, babySex);

        // Cache entries are kept apart by sex and type, so a change of the stored sex does not
        // reuse the other sex's standard list.
        String cacheKey = "sex=" + babySex + "type=1";

        // IF_NONE_CACHE_REQUEST uses a cached response when one exists and goes to the network
        // only otherwise. Both paths end in handleStandardList.
        ApiManager.getInstance().getGrowingStandardList(param, this, cacheKey, CacheMode.IF_NONE_CACHE_REQUEST,
                60000L, new JsonCallback<ApiResponse<ToolHeightWeightStandardList>>() {
                    @Override
                    public void onAfter(ApiResponse<ToolHeightWeightStandardList> response, Exception e) {
                        hideLoadingAfterStandardList(response, e);
                    }

                    @Override
                    public void onCacheSuccess(ApiResponse<ToolHeightWeightStandardList> response, Call call) {
                        handleCachedStandardList(response, call);
                    }

                    @Override
                    public void onSuccess(ApiResponse<ToolHeightWeightStandardList> response, Call call, Response response1) {
                        handleStandardList(response, call, response1);
                    }

                    public void handleStandardList(ApiResponse<ToolHeightWeightStandardList> response, Call call, Response response1) {
                        if (null != response && ApiConstants.SUCCESS == response.code && null != response.data) {
                            // Chaining the record load here means the chart is drawn only when
                            // both the standard list and the records exist.
                            loadUserRecords(response.data);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        showLoadingProgressDialog();
                    }

                    public void hideLoadingAfterStandardList(ApiResponse<ToolHeightWeightStandardList> response, Exception e) {
                        dismissLoadingProgressDialog();
                    }

                    public void handleCachedStandardList(ApiResponse<ToolHeightWeightStandardList> response, Call call) {
                        // A cache hit has no HTTP Response, so null is passed; handleStandardList
                        // does not read it.
                        handleStandardList(response, call, null);
                    }

                });

    }

    /**
     * Translucent fill with alpha 50 of 255, over the same teal used for today's line and the
     * record circles.
     */
    public static final int FILL_COLOR = Color.argb(50, 113, 229, 217);

    public static final int FILL_COLOR_ALPHA = 50;


    /**
     * Turns the standard list into lower and upper curves and the records into points. It then
     * either swaps the values into the existing data sets or builds the sets on first use.
     */
    private void updateChartData(ToolHeightWeightStandardList response, ToolHeightWeightUserRecordList userRecords) {

        ArrayList<Entry> userRecordValues = new ArrayList<Entry>();

        for (ToolHeightWeightUserRecordList.ListEntity entity : userRecords.list) {
            // Records use the same month scale as today's line: month 3, day 10 lands at 3 + 10/31
            // ≈ 3.32.
            userRecordValues.add(new Entry(entity.month + entity.day / 31f, entity.record_value));
        }

        ArrayList<Entry> minValues = new ArrayList<Entry>();
        ArrayList<Entry> maxValues = new ArrayList<Entry>();

        int endPosition = response.list.size();
        for (int index = 0; index < endPosition; index++) {

            ToolHeightWeightStandardList.ListEntity listEntity = response.list.get(index);
            minValues.add(new Entry(listEntity.index, listEntity.min_value));
            maxValues.add(new Entry(listEntity.index, listEntity.max_value));

            // interpolate 31 daily points towards the next month's standard
            if (index != endPosition - 1) {

                // Adds 31 linear steps from this month's bounds toward the next month's bounds.
                // For example, min 50.0 followed by 54.1 gives a step of about 0.132, so day 1
                // sits at about 50.13 at x index + 0.032. Day 31 lands on index + 1 with the next
                // month's values, which the next iteration adds again. The last entry has no
                // successor and gets only its own point.
                ToolHeightWeightStandardList.ListEntity nextListEntity = response.list.get(index + 1);
                float minStep = (nextListEntity.min_value - listEntity.min_value) / 31f;
                float maxStep = (nextListEntity.max_value - listEntity.max_value) / 31f;

                for (int day = 1; day < 32; day++) {
                    minValues.add(new Entry(listEntity.index + day / 31f, listEntity.min_value + day * minStep));
                    maxValues.add(new Entry(listEntity.index + day / 31f, listEntity.max_value + day * maxStep));
                }
            }
        }


        // An existing chart keeps its data sets and renderer. Only the values of sets 0 and 1 are
        // replaced, and the notify calls follow so the chart recomputes its bounds before
        // redrawing.
        if (heightChart.getData() != null &&
                heightChart.getData().getDataSetCount() > 0) {

            LineDataSet minValueSet = (LineDataSet) heightChart.getData().getDataSetByIndex(0);
            LineDataSet userDataSet = (LineDataSet) heightChart.getData().getDataSetByIndex(1);
            minValueSet.setValues(minValues);
            userDataSet.setValues(userRecordValues);
            heightChart.getData().notifyDataChanged();
            heightChart.notifyDataSetChanged();
            heightChart.invalidate();
        } else {
            LineDataSet userData = new LineDataSet(userRecordValues, "");
            userData.setAxisDependency(YAxis.AxisDependency.LEFT);
            // The record set's line is transparent with width 0, so only its filled circles show.
            userData.setColor(Color.TRANSPARENT);
            userData.setCircleColor(Color.rgb(113, 229, 217));
            userData.setLineWidth(0f);
            userData.setCircleRadius(3f);
            userData.setDrawCircles(true);
            userData.setHighLightColor(Color.TRANSPARENT);
            userData.setDrawCircleHole(false);

            LineDataSet minData = new LineDataSet(minValues, "min_range");
            minData.setAxisDependency(YAxis.AxisDependency.LEFT);
            minData.setColor(FILL_COLOR, FILL_COLOR_ALPHA);
            minData.setLineWidth(0f);
            minData.setCircleRadius(3f);
            minData.setDrawCircles(false);
            // Only the lower curve draws a fill. MyFillFormatter, set below, gives it maxData as
            // the boundary, so the band between the two curves is shaded.
            minData.setDrawFilled(true);
            minData.setFillAlpha(FILL_COLOR_ALPHA);
            minData.setFillColor(FILL_COLOR);
            minData.setHighLightColor(Color.TRANSPARENT);
            minData.setDrawCircleHole(false);

            LineDataSet maxData = new LineDataSet(maxValues, "max_range");
            maxData.setAxisDependency(YAxis.AxisDependency.LEFT);
            maxData.setColor(FILL_COLOR, FILL_COLOR_ALPHA);
            maxData.setDrawCircles(false);
            maxData.setLineWidth(0f);
            maxData.setCircleRadius(3f);
            maxData.setDrawCircles(false);
            maxData.setFillAlpha(FILL_COLOR_ALPHA);
            maxData.setDrawFilled(false);
            maxData.setFillColor(FILL_COLOR);
            maxData.setDrawCircleHole(false);
            maxData.setHighLightColor(Color.TRANSPARENT);

            ArrayList<ILineDataSet> listDataSets = new ArrayList<ILineDataSet>();
            // maxData is left out of LineData and serves only as the fill boundary. The order here
            // fixes index 0 as the lower curve and index 1 as the records.
            listDataSets.add(minData);
            listDataSets.add(userData);

            final LineData data = new LineData(listDataSets);
            data.setDrawValues(false);
            // fill the area between the min and max standard curves
            minData.setFillFormatter(new MyFillFormatter(maxData));
            // The custom renderer is installed only on the first build, before setData.
            heightChart.setRenderer(new MyLineLegendRenderer(heightChart, heightChart.getAnimator(), heightChart.getViewPortHandler()));
            heightChart.setData(data);
            heightChart.invalidate();
        }
    }

    /**
     * Loads the user's records. On success it passes them, with the standard list already loaded,
     * to updateChartData, and then styles the axes.
     */
    private void loadUserRecords(final ToolHeightWeightStandardList standardList) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int babySex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);

        ApiGrowingDailyStandard param = new ApiGrowingDailyStandard(calendar.getTimeInMillis() / 1000, 1, babySex);

        ApiManager.getInstance().getGrowingUserList(param, this, new JsonCallback<ApiResponse<ToolHeightWeightUserRecordList>>() {
            @Override
            public void onAfter(ApiResponse<ToolHeightWeightUserRecordList> response, Exception e) {
                hideLoadingAfterUserRecords(response, e);
            }

            @Override
            public void onSuccess(ApiResponse<ToolHeightWeightUserRecordList> response, Call call, Response response1) {
                handleUserRecords(response, call, response1);
            }

            public void handleUserRecords(ApiResponse<ToolHeightWeightUserRecordList> response, Call call, Response response1) {
                if (null != response && ApiConstants.SUCCESS == response.code && null != response.data) {
                    updateChartData(standardList, response.data);
                    setupAxesAndLegend();
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            public void hideLoadingAfterUserRecords(ApiResponse<ToolHeightWeightUserRecordList> response, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }


    @Override
    public void onDestroy() {

        // Balances the register in initData so the bus holds no reference to a destroyed fragment.
        EventBus.getDefault().unregister(this);

        if (null != heightChart) {
            heightChart.clearAnimation();
        }

        // Cancels pending requests by the same object that each ApiManager call in this class
        // received as its tag argument.
        ApiManager.getInstance().cancelTag(this);

        super.onDestroy();
    }

    /**
     * 成长记录添加成功后刷新图表
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GrowingAddSuccessEvent growingAddSuccessEvent) {
        // ThreadMode.MAIN delivers the event on the UI thread, which the chart updates need. Only
        // types 1 and 0 trigger a reload of the standard list, cached when present, and that load
        // in turn refetches the records and refreshes the chart in place.
        if (growingAddSuccessEvent.type == 1 || growingAddSuccessEvent.type == 0) {
            loadStandardList();
        }
    }

}

/*
 * Shows a baby's weight growth chart: a shaded band between standard minimum and maximum weights
 * per month, with the user's recorded weights drawn as dots over it, plus today's age, date and
 * normal range as text. initData binds the views and starts two independent requests:
 * loadDailyStandard fills the text views and the minValue/maxValue fields, and loadStandardList
 * fetches the monthly standards. Only on a successful standards response does loadUserRecords run,
 * and only on its success are renderChart and then setupAxes called, in that order, because
 * setupAxes reads data set index 1 from the chart. The record button hands minValue/maxValue to
 * the add screen, and a GrowingAddSuccessEvent of type 2 or 0 reruns the standards-then-records
 * chain. Each request shows the loading dialog in onBefore and dismisses it in onAfter.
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
import com.welrefen.app.activity.tool.ToolWeightAddActivity;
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

public class ToolWeightFragment extends BaseFragment {

    /**
     * Bound in initData and filled through renderChart; null until initData has run, which is why
     * onDestroy checks it.
     */
    private LineChart chart;

    private TextView titleView;
    private TextView ageText;
    private TextView dateText;
    private TextView normalRangeText;
    /**
     * Hold 0.0 until loadDailyStandard succeeds, so a tap on the record button before then passes
     * 0.0 for both bounds.
     */
    private double minValue;
    private double maxValue;

    public static final int FILL_COLOR_ALPHA = 50;
    /**
     * Alpha 50 out of 255 gives a faint fill; the same constant is also handed to setColor and
     * setFillAlpha on both band data sets.
     */
    public static final int FILL_COLOR = Color.argb(FILL_COLOR_ALPHA, 113, 229, 217);//#71E5D9

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_tool_weight, viewGroup, false);
    }

    @Override
    protected void initData(View contentView) {
        TextView recordBtn = (TextView) contentView.findViewById(R.id.record_btn);
        chart = (LineChart) contentView.findViewById(R.id.height_chart);
        ageText = (TextView) contentView.findViewById(R.id.baby_age_old);
        dateText = (TextView) contentView.findViewById(R.id.current_date);
        normalRangeText = (TextView) contentView.findViewById(R.id.normal_range);

        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiManager.getInstance().dmpEvent(this, "shape_remember_weight");
                Bundle bundle = new Bundle();
                bundle.putDouble("min_value", minValue);
                bundle.putDouble("max_value", maxValue);
                openActivity(ToolWeightAddActivity.class, bundle);
            }
        });

        // setupChart only sets options that do not depend on data; everything that needs chart
        // data waits for the request chain started by loadStandardList.
        loadDailyStandard();
        setupChart();
        loadStandardList();
        // Registered here and unregistered in onDestroy, so onEvent can only fire between those
        // two calls.
        EventBus.getDefault().register(this);
    }

    private void setupChart() {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.WHITE);
        // Shown while the chart has no data, that is, until the standards and the user records
        // have both loaded.
        chart.setNoDataText("正在获取体重记录");

        chart.animateX(500);
    }

    /**
     * Must run only after renderChart has set data: the visible range setting and the centering
     * call at the end both depend on the chart's data.
     */
    private void setupAxes() {
        // get the legend (only possible after setting data)
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // At most 4 x units (months) are visible at once, so the chart scrolls sideways by drag,
        // as zoom by scale is turned off in setupChart.
        chart.setVisibleXRangeMaximum(4);

        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextSize(11f);
        legend.setTextColor(Color.WHITE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        XAxis xAxis = chart.getXAxis();
        // The arithmetic treats age[] as years, months and days; for example {1, 3, 10} gives 15
        // total months and currentX = 15 + 10/31 ≈ 15.32.
        int age[] = BirthUtil.getAge(SpStateUtil.getBabyCalendar());
        int ageTotalMonth = age[0] * 12 + age[1];
        // The day fraction uses 31 as divisor, the same scale renderChart uses for record x
        // values, so the "today" line lines up with the dots.
        float currentX = (float) ageTotalMonth + (float) age[2] / 31;
        LimitLine ll = new LimitLine(currentX, "当天");
        ll.setLineWidth(0.6f);
        ll.setLineColor(Color.rgb(113, 229, 217));
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll.setTextSize(10f);
        ll.setTextColor(Color.rgb(113, 229, 217));
        // Cleared first because setupAxes runs again on every successful reload, and without this
        // each reload would add another "today" line.
        xAxis.removeAllLimitLines();
        xAxis.addLimitLine(ll);
        xAxis.setTextSize(11f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.rgb(117, 117, 117));
        xAxis.setDrawGridLines(true);
        xAxis.setAxisMinimum(0);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float is truncated, so 3.9 gives 3; with granularity 1 labels fall on whole
                // months.
                int index = (int) value;
                // 0 becomes the birth label, 1 to 72 become "N个月", and anything above 72 or below
                // 0 becomes an empty label.
                return index > -1 ? (index == 0 ? "出生" : (index>72?"":index+"个月"))  : "";
            }
        });
        xAxis.setAvoidFirstLastClipping(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(Color.rgb(117, 117, 117));
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        // Both y axes are fixed to the 0..50 range, so any weight above 50 lies outside the drawn
        // area.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(50);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(Color.rgb(117, 117, 117));
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(50);

        // Only babies older than two months get the view scrolled to today; younger ones stay at
        // the chart's start, where today is already visible. Index 1 is the user record set added
        // by renderChart.
        if (ageTotalMonth>2)
            chart.centerViewToAnimated(currentX,0,chart.getData().getDataSetByIndex(1).getAxisDependency(),500);
    }

    private void loadDailyStandard() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int sex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);
        // The timestamp is sent in seconds; the locale only affects calendar fields, not
        // getTimeInMillis.
        final ApiGrowingDailyStandard growingStandard = new ApiGrowingDailyStandard(calendar.getTimeInMillis() / 1000, 2, sex);
        ApiManager.getInstance().getGrowingDailyStandard(growingStandard, this, new JsonCallback<ApiResponse<ToolHeightWeightDailyStandard>>() {
            @Override
            public void onAfter(ApiResponse<ToolHeightWeightDailyStandard> toolHeightApiResponse, Exception e) {
                dismissProgress(toolHeightApiResponse, e);
            }

            public void dismissProgress(ApiResponse<ToolHeightWeightDailyStandard> toolHeightApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<ToolHeightWeightDailyStandard> response, Call call, okhttp3.Response response2) {
                handleDailyStandard(response, call, response2);
            }

            public void handleDailyStandard(ApiResponse<ToolHeightWeightDailyStandard> response, Call call, okhttp3.Response response2) {
                // On any failed check nothing is updated, so the text views and min/max fields
                // keep their previous values.
                if (response != null && response.code == ApiConstants.SUCCESS && response.data != null) {
                    minValue = response.data.min_value;
                    maxValue = response.data.max_value;
                    // getString needs the fragment attached, so it is guarded; setting dateText
                    // needs no resources and is not.
                    if (isAdded())
                        ageText.setText(getString(R.string.baby_age_format, response.data.age));
                    dateText.setText(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE));
                    if (isAdded())
                        normalRangeText.setText(getString(R.string.normal_range_weight_format, String.valueOf(minValue),String.valueOf(maxValue)));
                }
            }

            @Override
            public void onBefore(BaseRequest baseRequest) {
                super.onBefore(baseRequest);
                showLoadingProgressDialog();
            }
        });
    }

    private void loadStandardList() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int sex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);
        final ApiGrowingDailyStandard growingStandard = new ApiGrowingDailyStandard(calendar.getTimeInMillis() / 1000, 2, sex);
        // With sex 1 the cache key is "sex=1type=2"; 1000L * 60 is 60000, a one-minute cache time
        // in milliseconds, so a reload within a minute can be served from cache.
        ApiManager.getInstance().getGrowingStandardList(growingStandard, this, "sex="+sex+"type=2", CacheMode.IF_NONE_CACHE_REQUEST, 1000L * 60, new JsonCallback<ApiResponse<ToolHeightWeightStandardList>>() {
            @Override
            public void onAfter(ApiResponse<ToolHeightWeightStandardList> standardList, Exception e) {
                dismissProgress(standardList, e);
            }

            public void dismissProgress(ApiResponse<ToolHeightWeightStandardList> standardList, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onCacheSuccess(ApiResponse<ToolHeightWeightStandardList> response, Call call) {
                handleCachedStandardList(response, call);
            }

            public void handleCachedStandardList(ApiResponse<ToolHeightWeightStandardList> response, Call call) {
                // A cache hit has no network response, so null is passed; handleStandardList never
                // reads that argument.
                handleStandardList(response, call,null);
            }
            public void handleStandardList(ApiResponse<ToolHeightWeightStandardList> standardList, Call call, okhttp3.Response response) {
                if (standardList != null && standardList.code == ApiConstants.SUCCESS && standardList.data != null) {
                    // Records are fetched only after standards arrive, so the chart is never drawn
                    // without its band.
                    loadUserRecords(standardList.data);
                }
            }
            @Override
            public void onSuccess(ApiResponse<ToolHeightWeightStandardList> response, Call call, okhttp3.Response response2) {
                handleStandardList(response, call, response2);
            }


            @Override
            public void onBefore(BaseRequest baseRequest) {
                super.onBefore(baseRequest);
                showLoadingProgressDialog();
            }
        });
    }

    /**
     * standardList is final so the anonymous callback below can hand it to renderChart.
     */
    private void loadUserRecords(final ToolHeightWeightStandardList standardList) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int sex = SpUtil.getInstance().getInt("key_baby_sex", Constants.BABY_SEX_BOY);
        final ApiGrowingDailyStandard growingStandard = new ApiGrowingDailyStandard(calendar.getTimeInMillis() / 1000, 2, sex);
        ApiManager.getInstance().getGrowingUserList(growingStandard, this, new JsonCallback<ApiResponse<ToolHeightWeightUserRecordList>>() {
            @Override
            public void onAfter(ApiResponse<ToolHeightWeightUserRecordList> userRecords, Exception e) {
                dismissProgress(userRecords, e);
            }

            public void dismissProgress(ApiResponse<ToolHeightWeightUserRecordList> userRecords, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<ToolHeightWeightUserRecordList> response, Call call, okhttp3.Response response2) {
                handleUserRecords(response, call, response2);
            }

            public void handleUserRecords(ApiResponse<ToolHeightWeightUserRecordList> userRecords, Call call, okhttp3.Response response) {
                if (userRecords != null && userRecords.code == ApiConstants.SUCCESS && userRecords.data != null) {
                    // renderChart must come first: setupAxes reads chart.getData(), which is null
                    // until the first render sets it.
                    renderChart(standardList, userRecords.data);
                    setupAxes();
                }
            }


            @Override
            public void onBefore(BaseRequest baseRequest) {
                super.onBefore(baseRequest);
                showLoadingProgressDialog();
            }
        });
    }

    private void renderChart(ToolHeightWeightStandardList standardList, ToolHeightWeightUserRecordList userRecordList) {

        ArrayList<Entry> currentDataValues = new ArrayList<>();
        for (ToolHeightWeightUserRecordList.ListEntity entity : userRecordList.list) {
            // x is month plus day/31; for example month 4, day 15 gives 4 + 15/31 ≈ 4.48, with the
            // recorded value as y.
            Entry entry = new Entry(entity.month + (float) entity.day / 31, entity.record_value);
            currentDataValues.add(entry);
        }

        ArrayList<Entry> middleDataVaue = new ArrayList<>();
        ArrayList<Entry> upDataValue = new ArrayList<>();
        // monthly standard values, with 31 interpolated points up to the next month
        int i=0,size = standardList.list.size();
        for (ToolHeightWeightStandardList.ListEntity entity : standardList.list) {
            // The minimum goes into the lower ("middle") list and the maximum into the upper list,
            // one point each per standard entry.
            Entry entry = new Entry((float) entity.index, entity.min_value);
            middleDataVaue.add(entry);

            Entry entry1 = new Entry((float) entity.index, entity.max_value);
            upDataValue.add(entry1);

            i++;
            // The last entry has no successor, so after adding its own points the loop stops
            // without interpolating.
            if (i==size) break;
            ToolHeightWeightStandardList.ListEntity entityNext = standardList.list.get(i);
            // Each step is one 31st of the gap to the next entry; j runs 1 to 31, so the final
            // interpolated x is entity.index + 1.
            float h1 = (entityNext.min_value - entity.min_value)/31;
            float h2 = (entityNext.max_value - entity.max_value)/31;
            for (int j = 1; j<32; j++){
                Entry entryJ1 = new Entry((float) entity.index + (float) j/31, entity.min_value+j*h1);
                middleDataVaue.add(entryJ1);

                Entry entryJ2 = new Entry((float) entity.index + (float) j/31, entity.max_value+j*h2);
                upDataValue.add(entryJ2);
            }
        }

        LineData data;
        // On reload the existing sets are reused by the order renderChart first added them: index
        // 0 is the lower band, index 1 the user records.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet middleDataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            LineDataSet currentDataSet = (LineDataSet) chart.getData().getDataSetByIndex(1);

            middleDataSet.setValues(middleDataVaue);
            currentDataSet.setValues(currentDataValues);

            // notifyDataChanged recomputes the data bounds, notifyDataSetChanged updates the chart
            // from them, and invalidate redraws.
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();

        } else {
            // The records show as dots only: the line is transparent with zero width, and circles
            // of radius 3 mark each value.
            LineDataSet currentDataSet = new LineDataSet(currentDataValues, "");
            currentDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            currentDataSet.setColor(Color.TRANSPARENT);
            currentDataSet.setCircleColor(Color.rgb(113, 229, 217));
            currentDataSet.setLineWidth(0f);
            currentDataSet.setCircleRadius(3f);
            currentDataSet.setDrawCircles(true);
            currentDataSet.setHighLightColor(Color.TRANSPARENT);
            currentDataSet.setDrawCircleHole(false);

            LineDataSet midDataSet = new LineDataSet(middleDataVaue, "min_range");
            midDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            midDataSet.setColor(FILL_COLOR, FILL_COLOR_ALPHA);
            midDataSet.setLineWidth(0f);
            midDataSet.setCircleRadius(3f);
            midDataSet.setDrawCircles(false);
            midDataSet.setDrawFilled(true);
            midDataSet.setFillAlpha(FILL_COLOR_ALPHA);
            midDataSet.setFillColor(FILL_COLOR);
            midDataSet.setHighLightColor(Color.TRANSPARENT);
            midDataSet.setDrawCircleHole(false);

            // The upper set is never added to dataSets; the only reference to it is the one handed
            // to MyFillFormatter below.
            LineDataSet upDataSeet = new LineDataSet(upDataValue, "max_range");
            upDataSeet.setAxisDependency(YAxis.AxisDependency.LEFT);
            upDataSeet.setColor(FILL_COLOR, FILL_COLOR_ALPHA);
            upDataSeet.setDrawCircles(false);
            upDataSeet.setLineWidth(0f);
            upDataSeet.setCircleRadius(3f);
            upDataSeet.setDrawCircles(false);
            upDataSeet.setFillAlpha(FILL_COLOR_ALPHA);
            upDataSeet.setDrawFilled(false);
            upDataSeet.setFillColor(FILL_COLOR);
            upDataSeet.setDrawCircleHole(false);
            upDataSeet.setHighLightColor(Color.TRANSPARENT);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            // This order fixes the indices the reuse branch above and setupAxes rely on.
            dataSets.add(midDataSet);
            dataSets.add(currentDataSet);

            // create a data object with the datasets
            data = new LineData(dataSets);
            // Turns off the number labels that would otherwise be drawn beside every point,
            // including the interpolated ones.
            data.setDrawValues(false);

            midDataSet.setFillFormatter(new MyFillFormatter(upDataSeet));

            // The renderer is swapped only on first creation, before setData; reloads reuse it.
            chart.setRenderer(new MyLineLegendRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));

            // set data
            chart.setData(data);
        }

    }

    @Override
    public void onDestroy() {
        if (chart != null) {
            chart.clearAnimation();
        }
        // Unregistering and cancelling the requests tagged with this fragment keep events and late
        // responses from touching the destroyed views.
        EventBus.getDefault().unregister(this);
        ApiManager.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GrowingAddSuccessEvent event){
        // Only types 2 and 0 reload; this reruns standards then records, but not
        // loadDailyStandard, so the range text is not refreshed.
        if (event.type == 2 || event.type == 0){
            loadStandardList();
        }
    }
}

/*
 * Records a child's height for a date, either as a new entry or as an edit of an existing item
 * passed in the "item_bean" extra. initData picks the mode: an edit fixes the date and loads the
 * stored values, while a new entry takes its min/max range from extras and starts the ruler at
 * their midpoint. A remark is edited in a separate activity under request code 1001. Saving posts
 * the date, the shown value and the remark to the API. On success it broadcasts an event and opens
 * the record list if that list is not already open. Going back asks for confirmation if the remark
 * was edited or the ruler moved.
 */
package com.welrefen.app.activity.tool;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiGrowingAdd;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.GrowingAddSuccessEvent;
import com.welrefen.app.model.tool.ToolHeightWeightItemBean;
import com.welrefen.app.util.NetworkUtil;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.view.tool.RulerView;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.model.SimpleModel;
import com.welrefen.core.util.TimeUtils;
import com.lzy.okgo.request.BaseRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加身高页
 *
 */

public class ToolHeightAddActivity extends BaseToolbarActivity implements DatePickerDialog.OnDateSetListener {

    public static final String ARGS_MIN_VALUE = "min_value";
    public static final String ARGS_MAX_VALUE = "max_value";
    private double minValue;
    private double maxValue;
    private TextView dateText;
    private RulerView heightRuler;
    private TextView selectValueText;
    private Button saveButton;
    private String remark;
    /**
     * Non-null only in edit mode; the date click handler uses it to block date changes.
     */
    private ToolHeightWeightItemBean itemBean;
    /**
     * Holds the first value the ruler reports, or 0.0f if none has been reported yet;
     * onBackPressed compares the current value with it.
     */
    private float initialValue = 0.0f;
    /**
     * Becomes true after any successful return from the remark editor, even if the text is
     * unchanged.
     */
    private boolean remarkEdited = false;
    private ImageView dateArrow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_height_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        dateText = (TextView) findViewById(R.id.date);
        dateArrow = (ImageView) findViewById(R.id.date_arrow);
        heightRuler = (RulerView) findViewById(R.id.height_ruler);
        selectValueText = (TextView) findViewById(R.id.select_value);
        saveButton = (Button) findViewById(R.id.save_btn);
    }

    @Override
    protected void initListeners() {
        heightRuler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onChange(RulerView view, float value) {
                // Only the first reported value is captured as the baseline; later moves only
                // update the text.
                if ( initialValue == 0.0f ){
                    initialValue = value;
                }
                // This text is what both submitGrowing and onBackPressed read, so it is the value
                // that gets saved.
                selectValueText.setText(String.valueOf(value));
            }
        });

        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the date cannot change, so a hint is shown instead of the picker.
                if (itemBean != null) {
                    showToast(R.string.remind_message_modify_date);
                } else {
                    showDatePicker();
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitGrowing();
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("item_bean")) {
            dateArrow.setVisibility(View.INVISIBLE);
            itemBean = (ToolHeightWeightItemBean) getIntent().getParcelableExtra("item_bean");
            minValue = itemBean.min_value;
            maxValue = itemBean.max_value;
            // The stored date is in seconds; multiplying by 1000L gives milliseconds as a long.
            // For example, 1,500,000,000 s becomes 1,500,000,000,000 ms, which is beyond int
            // range.
            dateText.setText(TimeUtils.getTime(itemBean.date * 1000L, TimeUtils.DATE_FORMAT_DATE));
            remark = itemBean.remark;
            heightRuler.setSelectedValue(itemBean.record_value);
        } else {
            minValue = getIntent().getDoubleExtra(ARGS_MIN_VALUE, 0.00d);
            maxValue = getIntent().getDoubleExtra(ARGS_MAX_VALUE, 0.00d);
            dateText.setText(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE));
            heightRuler.setSelectedValue((float)((minValue + maxValue) / 2));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tool_height_weight_remark, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        if (item.getItemId() == R.id.action_remark) {
            Bundle args = new Bundle();
            args.putString("remark", remark);
            // The current remark is passed so the editor starts from it. Code 1001 is matched in
            // onActivityResult.
            startActivityForResult(ToolHeightWeightRemarkActivity.class, 1001, args);
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }


    /**
     * 显示日期选择框
     */
    private void showDatePicker() {
        // Dates can be picked from the calendar date held by SpStateUtil through today, so future
        // dates are excluded.
        Calendar babyCalendar = SpStateUtil.getBabyCalendar();
        final DatePickerDialog dpd = DatePickerDialog.newInstance(this);
        dpd.setMinDate(babyCalendar);
        dpd.setMaxDate(Calendar.getInstance(Locale.CHINA));
        dpd.show(getFragmentManager(),"birthday");
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The month is zero-based as the picker reports it. The time is set to midnight, and only
        // the date part is shown.
        calendar.set(year,monthOfYear,dayOfMonth,0,0,0);
        dateText.setText(TimeUtils.getTime(calendar.getTimeInMillis(),TimeUtils.DATE_FORMAT_DATE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Reached only on RESULT_OK. A cancelled edit leaves both the remark and the flag
            // unchanged.
            remark = data.getStringExtra("remark");
            remarkEdited = true;
        }
    }

    private void submitGrowing() {
        // The shown date is parsed back to seconds. The value is sent as the displayed string. In
        // new mode the remark stays null unless it was edited.
        final ApiGrowingAdd growingAdd = new ApiGrowingAdd(TimeUtils.getTimeInSeconds(dateText.getText().toString(),TimeUtils.DATE_FORMAT_DATE),selectValueText.getText().toString(),remark, ApiGrowingAdd.HEIGHT);
        ApiManager.getInstance().addGrowing(growingAdd, this, new JsonCallback<ApiResponse<SimpleModel>>(){

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The loading dialog opens before the request and is closed in onAfter.
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<SimpleModel> response, Exception e) {
                dismissLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<SimpleModel> response, Call call, Response response1) {
                if (response != null) {
                    // The server message is shown on success and on failure alike. Only on success
                    // are the event and the navigation triggered.
                    if (response.code == ApiConstants.SUCCESS) {
                        showToast(response.msg);
                        /** 此处发出添加成功 Event**/
                        EventBus.getDefault().post(new GrowingAddSuccessEvent(1));
                        /** 如果记录列表页还在任务栈,关闭当前页，否则打开记录列表页**/
                        if (!AppManager.getInstance().hasOpenActivity(ToolHeightWeightRecordActivity.class)) {
                            // The record list is opened only when no instance of it is open; this
                            // page finishes in both cases.
                            openActivity(ToolHeightWeightRecordActivity.class);
                        }
                        finish();
                    } else {
                        showToast(response.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request is reported as a service error when the network is up, or as a
                // network error when it is down.
                if (NetworkUtil.isNetworkAvailable(ToolHeightAddActivity.this)) {
                    showToast(R.string.request_error_service);
                } else {
                    showToast(R.string.request_error_network);
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, which addGrowing received as its tag.
        ApiManager.getInstance().cancelTag(this);
    }

    @Override
    public void onBackPressed() {
        // For example, a baseline of 50.0 and a shown value of "51.5" differ, so the dialog
        // appears. With equal values and no remark edit, the screen simply closes.
        if (remarkEdited || (initialValue != Float.parseFloat(selectValueText.getText().toString()))) {
            showGiveUpDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showGiveUpDialog() {
        // The positive button only closes the dialog so editing can continue. The negative button
        // finishes the page without saving.
        new MaterialDialog.Builder(this)
                .title(R.string.remind_dialog_title)
                .content(R.string.remind_give_up)
                .positiveText(R.string.remind_go_on)
                .negativeText(R.string.ensure)
                .negativeColor(Color.rgb(51, 51, 51))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }
}

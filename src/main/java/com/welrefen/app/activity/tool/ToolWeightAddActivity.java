/*
 * Lets the user record a weight, either fresh or starting from an existing record passed as the
 * "item_bean" parcelable, by picking a value on a ruler and a date, then posts it to the server.
 * initData chooses the mode and seeds the ruler. The ruler's change listener mirrors each value
 * into selectValueView, whose text is what submitGrowing sends and what onBackPressed parses. The
 * remark is edited on a separate screen launched with request code 1001 and read back in
 * onActivityResult. On success it posts a GrowingAddSuccessEvent, opens the record list when
 * AppManager reports it is not already open, and finishes.
 */
package com.welrefen.app.activity.tool;

import android.content.Intent;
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
import com.welrefen.app.constant.Constants;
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
 * 体重记录添加
 * 
 */
public class ToolWeightAddActivity extends BaseToolbarActivity implements
		DatePickerDialog.OnDateSetListener {

	/**
	 * Intent extra keys read only in add mode, where their midpoint becomes the starting ruler
	 * value; for example 3.0 and 5.0 start it at 4.0, and a missing extra reads as 0.
	 */
	public static final String ARGS_MIN_VALUE = "min_value";
	public static final String ARGS_MAX_VALUE = "max_value";

	private TextView dateView;                      // 日期
	private ImageView dateArrow;
	private RulerView weightRuler;
	private TextView selectValueView;    // 选中体重
	private Button saveButton;

	private ToolHeightWeightItemBean itemBean;
	private double minValue;
	private double maxValue;

	/**
	 * Baseline for the unsaved-change check in onBackPressed, taken from the first value the ruler
	 * reports; 0 doubles as "not yet set", so a first reading of exactly 0 is replaced by the next
	 * change.
	 */
	private float initialValue = 0f;
	/**
	 * Set whenever the remark screen returns RESULT_OK, even if the text came back unchanged.
	 */
	private boolean remarkChanged = false;
	private String remark;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tool_weight_add;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		dateView = (TextView) this.findViewById(R.id.date);
		dateArrow = (ImageView) findViewById(R.id.date_arrow);
		weightRuler = (RulerView) findViewById(R.id.height_ruler);
		selectValueView = (TextView) findViewById(R.id.select_value);
		saveButton = (Button) findViewById(R.id.save_btn);
	}

	@Override
	protected void initData() {
		// 修改
		if (getIntent().hasExtra("item_bean")) {
			// In edit mode the date is fixed: the arrow is hidden and a date tap shows a reminder
			// instead of the picker. The stored date is in seconds, hence the multiplication to
			// milliseconds.
			dateArrow.setVisibility(View.INVISIBLE);
			itemBean = getIntent().getParcelableExtra("item_bean");
			minValue = itemBean.min_value;
			maxValue = itemBean.max_value;
			dateView.setText(TimeUtils.getTime(itemBean.date * 1000L,
				TimeUtils.DATE_FORMAT_DATE));
			remark = itemBean.remark;
			weightRuler.setSelectedValue(itemBean.record_value);
		} else { // 添加
			minValue = getIntent().getDoubleExtra(ARGS_MIN_VALUE, 0d);
			maxValue = getIntent().getDoubleExtra(ARGS_MAX_VALUE, 0d);
			dateView.setText(TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE));
			weightRuler.setSelectedValue((float) ((minValue + maxValue) / 2));
		}
	}

	@Override
	protected void initListeners() {
		weightRuler.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
			@Override
			public void onChange(RulerView rulerView, float value) {
				// Only the first reported value is kept, so later moves are compared against it
				// rather than overwriting it.
				if (initialValue == 0) {
					initialValue = value;
				}
				// This text is the only place the chosen weight is kept, so it must stay a string
				// Float.parseFloat can read.
				selectValueView.setText(String.valueOf(value));
			}
		});

		dateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_tool_height_weight_remark, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		if (item.getItemId() == R.id.action_remark) {
			Bundle bundle = new Bundle();
			bundle.putString("remark", remark);
			// Request code 1001 must match the check in onActivityResult; the current remark is
			// passed so the editor starts from it.
			startActivityForResult(ToolHeightWeightRemarkActivity.class, 1001, bundle);
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	private void showDatePicker() {
		// 日历
		Calendar min = SpStateUtil.getBabyCalendar();
		DatePickerDialog dpDialog = DatePickerDialog.newInstance(this);
		dpDialog.setMinDate(min);
		dpDialog.setMaxDate(Calendar.getInstance(Locale.CHINA));
		dpDialog.show(getFragmentManager(), "birthday");
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear,
	                      int dayOfMonth) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		// monthOfYear is zero-based, as Calendar.set expects, so it passes through unchanged; the
		// time is zeroed to midnight. Only the formatted text is kept, and submitGrowing parses it
		// back into seconds.
		calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
		dateView.setText(TimeUtils.getTime(calendar.getTimeInMillis(),
			TimeUtils.DATE_FORMAT_DATE));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			remark = data.getStringExtra("remark");
			remarkChanged = true;
		}
	}

	private void submitGrowing() {

		// The date is recovered from the displayed text and the weight is sent as the displayed
		// string, so both reflect exactly what the user sees.
		ApiGrowingAdd growing = new ApiGrowingAdd(TimeUtils.getTimeInSeconds(
			dateView.getText().toString(),
			TimeUtils.DATE_FORMAT_DATE
		), selectValueView.getText().toString(), remark, ApiGrowingAdd.WEIGHT);

		ApiManager.getInstance().addGrowing(growing, this, new
			JsonCallback<ApiResponse<SimpleModel>>() {
				@Override
				public void onBefore(BaseRequest request) {
					super.onBefore(request);
					showLoadingProgressDialog();
				}

				@Override
				public void onAfter(ApiResponse<SimpleModel> response, Exception e) {
					dismissLoadingProgressDialog();
				}

				@Override
				public void onSuccess(ApiResponse<SimpleModel> response, Call call,
				                      Response response1) {
					if (response != null) {
						if (response.code == ApiConstants.SUCCESS) {
							showToast(response.msg);
							// Subscribers are notified before this screen closes; the record list
							// is opened only when not already open, so no second copy is stacked.
							EventBus.getDefault().post(new GrowingAddSuccessEvent(2));
							if (!AppManager.getInstance().hasOpenActivity(
								ToolHeightWeightRecordActivity.class)) {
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
					// A failure with a network present is reported as a service error, otherwise
					// as a connectivity problem.
					if (NetworkUtil.isNetworkAvailable(ToolWeightAddActivity.this)) {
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
		// Cancels requests tagged with this activity, the tag given to addGrowing, so their
		// callbacks do not run after the screen is gone.
		ApiManager.getInstance().cancelTag(this);
	}

	@Override
	public void onBackPressed() {
		// Compares exact floats; String.valueOf and parseFloat round-trip, so an untouched ruler
		// matches its baseline. For example, starting at 4.0 and moving to 4.5 shows the dialog.
		if (remarkChanged || initialValue
			!= Float.parseFloat(selectValueView.getText().toString())) {
			showGiveUpDialog();
		} else {
			super.onBackPressed();
		}
	}

	private void showGiveUpDialog() {
		// Only the negative button finishes the screen; the positive button has no callback and
		// leaves the user editing.
		new MaterialDialog.Builder(this)
			.title(R.string.remind_dialog_title)
			.content(R.string.remind_give_up)
			.positiveText(R.string.remind_go_on)
			.negativeText(R.string.ensure)
			.negativeColor(Constants.COLOR_BLACK)
			.onNegative(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog,
				                    @NonNull DialogAction which) {
					finish();
				}
			})
			.show();
	}
}

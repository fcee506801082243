/*
 * Shows the vaccines due in one month of the schedule as tabs, one fragment page per vaccine, with
 * the recommended and actual vaccination dates above them. The month and starting tab come from
 * the intent, and `loadDetail` fetches the month's data, fills the two dates and builds the pages.
 * Choosing a date requires the login flag: logged-in users get a picker whose result is posted to
 * the server, and others get a dialog that opens login with the `TOOL_VACCINATION` request code.
 * When a matching `LoginEvent` arrives, the detail is loaded again. The event registration made in
 * `initData` is removed in `onDestroy`.
 */
package com.welrefen.app.activity.tool;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.tool.ApiToolSchedule;
import com.welrefen.app.api.model.tool.ApiToolVaccinationState;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.fragment.tool.ToolVaccinationFragment;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.tool.ScheduleItemModel;
import com.welrefen.app.model.tool.VaccinationItemModel;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;
import com.lzy.okgo.request.BaseRequest;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 疫苗接种详细页面
 */
public class ToolVaccinationDetailActivity extends BaseToolbarActivity implements DatePickerDialog.OnDateSetListener {

    private TextView recommendedDateView;
    private TextView vaccinationDateView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * The tab selected once the pages are built; the list screen sends 0 or 1, and the default is
     * 0 when the extra is absent.
     */
    private int index;
    /**
     * The month as a string, used in the detail request; it is reset from the loaded model after
     * login.
     */
    private String month;
    /**
     * Null until `loadDetail` succeeds; date saving and the picker's start date depend on it.
     */
    private VaccinationItemModel vaccinationItemModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool_vaccination_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        recommendedDateView = (TextView) findViewById(R.id.recommended_date);
        vaccinationDateView = (TextView) findViewById(R.id.vaccination_date);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpager_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        month = getIntent().getStringExtra("month");
        // Both extras must be read before `loadDetail`, which sends `month` and later selects the
        // `index` tab.
        index = getIntent().getIntExtra("index", 0);

        loadDetail();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Sets midnight of the chosen day. The milliseconds left over from `getInstance` are
        // dropped by the division by 1000 below.
        calendar.set(year, month, day, 0, 0, 0);
        // The shown date changes at once, before the server replies, and stays changed even if
        // saving fails.
        vaccinationDateView.setText(TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE_CHINA));
        // With no loaded model there is no month to save against, so the choice is only displayed.
        if (vaccinationItemModel != null) {
            setVaccinationState(String.valueOf(vaccinationItemModel.month), String.valueOf(calendar.getTimeInMillis() / 1000L));
        }
    }

    /**
     * 显示接种日期选择框
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (vaccinationItemModel != null && vaccinationItemModel.actuallyDate != null) {
            // `actuallyDate` holds seconds, so it is scaled to milliseconds; without it, the
            // picker opens on today.
            calendar.setTimeInMillis(Long.parseLong(vaccinationItemModel.actuallyDate) * 1000L);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        datePickerDialog.show(getFragmentManager(), "Vaccination");
    }

    /**
     * Public and takes a `View`, the shape of a click handler. The `login_state` flag defaults to
     * false, so a missing flag leads to the login dialog.
     */
    public void showDate(View view) {
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            showDatePicker();
        } else {
            showLoginDialog();
        }
    }

    private void setupPages(List<VaccinationItemModel.VaccineEntity> models) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // Each vaccine becomes a page titled with its name, and the entity is passed to the
        // fragment under the key "vaccine".
        for (final VaccinationItemModel.VaccineEntity model : models) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("vaccine", model);
            pages.add(FragmentPagerItem.of(model.name, ToolVaccinationFragment.class, bundle));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Called after the adapter is set so that the index applies to the new pages; `ViewPager`
        // clamps an index past the last page.
        viewPager.setCurrentItem(index);
    }

    private void loadDetail() {
        // The body carries a null first field, the month and the baby date in seconds. Unlike the
        // list request, no cache mode is set here.
        ApiHttpUtils.post("http://app.example/index.php/V3/ToolsVacIns/getDetailByMonth", this, GsonConvertUtil.toJson(new ApiToolSchedule(null, month, String.valueOf(SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000L))), new JsonCallback<ApiResponse<VaccinationItemModel>>() {
            @Override
            public void onSuccess(ApiResponse<VaccinationItemModel> vaccinationItemModelApiResponse, Call call, Response response) {
                handleResponse(vaccinationItemModelApiResponse, call, response);
            }

            public void handleResponse(ApiResponse<VaccinationItemModel> vaccinationItemModelApiResponse, Call call, Response response) {
                if (vaccinationItemModelApiResponse != null) {
                    if (vaccinationItemModelApiResponse.code == ApiConstants.SUCCESS && vaccinationItemModelApiResponse.data != null) {
                        vaccinationItemModel = vaccinationItemModelApiResponse.data;
                        // `recommendDate` is in seconds, for example "1500000000" gives
                        // 1500000000000 ms; the long times int product is computed as a long.
                        long milliseconds = Long.parseLong(vaccinationItemModel.recommendDate) * 1000;
                        recommendedDateView.setText(TimeUtils.getTime(milliseconds, TimeUtils.DATE_FORMAT_DATE_CHINA));
                        // With no actual date yet, the vaccination date shows the recommended
                        // date.
                        if (vaccinationItemModel.actuallyDate == null) {
                            vaccinationDateView.setText(TimeUtils.getTime(milliseconds, TimeUtils.DATE_FORMAT_DATE_CHINA));
                        } else {
                            milliseconds = Long.parseLong(vaccinationItemModel.actuallyDate) * 1000;
                            vaccinationDateView.setText(TimeUtils.getTime(milliseconds, TimeUtils.DATE_FORMAT_DATE_CHINA));
                        }
                        // The pages are rebuilt on each successful load, including the reload
                        // after login.
                        setupPages(vaccinationItemModel.vaccine);
                    } else {
                        showToast(vaccinationItemModelApiResponse.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<VaccinationItemModel> vaccinationItemModelApiResponse, Exception e) {
                handleAfter(vaccinationItemModelApiResponse, e);
            }

            public void handleAfter(ApiResponse<VaccinationItemModel> vaccinationItemModelApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }
        });

    }

    private void setVaccinationState(String month, String date) {
        // Sends the month, the chosen day in seconds and the baby date in seconds.
        ApiHttpUtils.post("http://app.example/index.php/V3/ToolsVacIns/setVacState", this, GsonConvertUtil.toJson(new ApiToolVaccinationState(month, date, String.valueOf(SpStateUtil.getBabyCalendar().getTimeInMillis() / 1000L))), new JsonCallback<ApiResponse<ScheduleItemModel>>() {
            @Override
            public void onSuccess(ApiResponse<ScheduleItemModel> listApiResponse, Call call, Response response) {
                handleResponse(listApiResponse, call, response);
            }

            public void handleResponse(ApiResponse<ScheduleItemModel> listApiResponse, Call call, Response response) {
                if (listApiResponse != null) {
                    // Only the code is checked; the returned data is not used.
                    if (listApiResponse.code == ApiConstants.SUCCESS) {
                        showToast(R.string.vaccination_state_success);
                    } else {
                        showToast(listApiResponse.msg);
                    }
                } else {
                    showToast(R.string.response_error);
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The dialog is paired with the dismiss in `onAfter`.
                showLoadingProgressDialog();
            }

            @Override
            public void onAfter(ApiResponse<ScheduleItemModel> listApiResponse, Exception e) {
                handleAfter(listApiResponse, e);
            }

            public void handleAfter(ApiResponse<ScheduleItemModel> listApiResponse, Exception e) {
                dismissLoadingProgressDialog();
            }

        });
    }


    private void showLoginDialog() {
        new MaterialDialog.Builder(this).content(R.string.vaccination_remind_dialog_content).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                Bundle bundle = new Bundle();
                // The request code tags the `LoginEvent` this screen waits for. The list screen
                // also subscribes to the same code, and reloads too if it is still registered.
                bundle.putInt("request_code", RequestCodes.TOOL_VACCINATION);
                openActivity(LoginActivity.class, bundle);
            }
        }).positiveText(R.string.schedule_save).negativeText(R.string.cancel).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent.requestCode == RequestCodes.TOOL_VACCINATION) {
            // The model supplies the month when a load has already succeeded. Without one, the
            // event is ignored.
            if (vaccinationItemModel != null) {
                month = String.valueOf(vaccinationItemModel.month);
                loadDetail();
            }
        }
    }
}

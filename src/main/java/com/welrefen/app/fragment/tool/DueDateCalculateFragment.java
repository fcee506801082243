/*
 * Collects the last menstrual period date and the cycle length for due date calculation, then
 * posts them on EventBus. The date picker opens on today by default and is limited to the span
 * from Constants.PREGNANCY_CYCLE days ago up to today. Cycle length defaults to 28 until a value
 * is chosen in the single-choice dialog. Pressing the confirm button posts a DueDateCalculateEvent
 * of type 2, but only when both fields show text.
 */
package com.welrefen.app.fragment.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.DueDateCalculateEvent;
import com.welrefen.core.base.BaseFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 *  推算预产期
 */

public class DueDateCalculateFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener{

    private TextView lastMensesText;
    private TextView periodDayText;
    private Button ensureButton;

    /**
     * Default cycle length in days; it is sent with the event even if the dialog was never opened.
     */
    private int cycleLength = 28;

    private String formattedDate;

    private int year;
    private int month;
    private int day;

    /**
     * Preselected row in the cycle-length dialog; onSelection overwrites it, so reopening the
     * dialog highlights the last choice.
     */
    private int periodDaysIndex = 6;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_due_date_calculate, container, false);
    }

    @Override
    protected void initData(View view) {
        lastMensesText = (TextView) view.findViewById(R.id.last_menses);
        periodDayText = (TextView) view.findViewById(R.id.period_day);
        ensureButton = (Button) view.findViewById(R.id.ensure_btn);

        lastMensesText.setOnClickListener(this);
        periodDayText.setOnClickListener(this);
        ensureButton.setOnClickListener(this);

        // Seeds the picker with today's date until the user picks one.
        Calendar sDate = Calendar.getInstance(Locale.CHINA);
        year = sDate.get(Calendar.YEAR);
        month = sDate.get(Calendar.MONTH);
        day = sDate.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
        // Calendar months are 0-based, so picking 5 March arrives as month 2 and is shown as 3.
        // The field keeps the raw 0-based value.
        lastMensesText.setText(getString(R.string.date_format1, year, month + 1, dayOfMonth));
        formattedDate = getString(R.string.date_format2, year, month + 1, dayOfMonth);

        this.year = year;
        this.month = month;
        this.day = dayOfMonth;

        if (!TextUtils.isEmpty(periodDayText.getText())) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.last_menses:
                showLastMensesPicker();
                break;
            case R.id.period_day:
                showPeriodDayDialog();
                break;
            case R.id.ensure_btn:
                // The last-period field is checked before the cycle-length field, so at most one
                // hint toast is shown per press.
                if (TextUtils.isEmpty(lastMensesText.getText())) {
                    showToast(R.string.last_menses_hint1);
                } else if (TextUtils.isEmpty(periodDayText.getText())) {
                    showToast(R.string.period_day_title);
                } else {
                    // Type 2 marks a calculation result; month is still 0-based here.
                    EventBus.getDefault().post(new DueDateCalculateEvent(2, cycleLength, year, month, day));
                }
                break;
        }
    }

    private void showLastMensesPicker() {
        Calendar sDate = Calendar.getInstance(Locale.CHINA);

        Calendar eDate = Calendar.getInstance(Locale.CHINA);
        // The picker is limited to the range from Constants.PREGNANCY_CYCLE days before today up
        // to today.
        eDate.add(Calendar.DAY_OF_MONTH, -Constants.PREGNANCY_CYCLE);
        // The picker opens on the last chosen date, or on today.
        DatePickerDialog dialog = DatePickerDialog.newInstance(this, year, month, day);
        dialog.setMinDate(eDate);
        dialog.setMaxDate(sDate);
        dialog.show(getActivity().getFragmentManager(), "LastMenses");
    }

    private void showPeriodDayDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.period_day_title)
                .items(R.array.period_days)
                .itemsCallbackSingleChoice(periodDaysIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        periodDaysIndex = which;

                        periodDayText.setText(text);

                        // The cycle length is the integer before the first "天" in the chosen
                        // label, e.g. a label "30天" gives 30. A label without a leading number
                        // makes Integer.valueOf throw NumberFormatException.
                        cycleLength = Integer.valueOf(text.toString().split("天")[0]);
                        if (!TextUtils.isEmpty(lastMensesText.getText())) {
                        }

                        // Returning true accepts the selection.
                        return true;
                    }
                })
                .positiveText(R.string.choose)
                .show();
    }
}

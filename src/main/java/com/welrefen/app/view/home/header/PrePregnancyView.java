/*
 * Home header card for the pre-pregnancy user state, showing today's cycle status and a date
 * label. setData copies the server's cycle data, when present, into preferences and sets the
 * "ovulation_state" flag. It then classifies today at midnight through OvulationUtil and writes
 * the date label. initOvulationData switches between a menstrual day count and a single risk,
 * safety or ovulation word in its own colour. mCalendar is assigned only in setData and read by
 * getFormatDate, so the date label depends on setData running first.
 */
package com.welrefen.app.view.home.header;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.OvulationCalendarActivity;
import com.welrefen.app.activity.tool.OvulationSettingsActivity;
import com.welrefen.app.activity.user.DueDateActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.model.home.HomePrePregnantModel;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.view.home.base.BaseHomeTopView;
import com.welrefen.app.view.tool.util.OvulationUtil;
import com.welrefen.core.util.SpUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PrePregnancyView extends BaseHomeTopView<HomeIndexBean> implements View.OnClickListener {

    private RelativeLayout mContentView;
    private TextView mTypeName;
    private TextView mOvulationCount;
    private TextView mOvulationLeft;
    private TextView mOvulationRight;
    private TextView mDateText;
    /**
     * Holds the moment setData ran; null until then, and used only for the month, day and weekday
     * text.
     */
    private Calendar mCalendar;
    private RelativeLayout mInfoLayout;

    public PrePregnancyView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // With this view as root, the layout is attached here and the call returns this view, so
        // every lookup below searches the inflated children.
        mContentView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_state_pre_pregnancy_item, this);
        mInfoLayout = (RelativeLayout) mContentView.findViewById(R.id.date_layout);
        mTypeName = (TextView) mContentView.findViewById(R.id.ovulation_type_name);
        mOvulationCount = (TextView) mContentView.findViewById(R.id.ovulation_count);
        mOvulationLeft = (TextView) mContentView.findViewById(R.id.ovulation_left);
        mOvulationRight = (TextView) mContentView.findViewById(R.id.ovulation_right);
        mDateText = (TextView) mContentView.findViewById(R.id.date);
        FrameLayout frameLayout = (FrameLayout) mContentView.findViewById(R.id.pregnancy_layout);

        mInfoLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
    }

    /**
     * The type picks which labels show. The index is used only on menstrual days, and a type
     * outside the four cases leaves every label as it was.
     */
    public void initOvulationData(Calendar calendar) {
        int type = OvulationUtil.ovulationDayType(calendar);
        int index = OvulationUtil.getCurrentIndex(calendar);

        switch (type) {
            // menses
            case OvulationUtil.MENSTRUAL:
                mTypeName.setText(R.string.menses);
                mTypeName.setVisibility(View.VISIBLE);
                mOvulationLeft.setVisibility(View.VISIBLE);
                mOvulationRight.setVisibility(View.VISIBLE);
                // The index is zero-based, so index 2 shows the text "3".
                mOvulationCount.setText(String.valueOf(index + 1));
                mOvulationCount.setTextColor(getContext().getResources().getColor(R.color.text_black));
                break;
            // risk
            case OvulationUtil.DANGER:
                // The type name uses INVISIBLE and keeps its space, while the two side labels use
                // GONE and collapse.
                mTypeName.setVisibility(View.INVISIBLE);
                mOvulationLeft.setVisibility(View.GONE);
                mOvulationRight.setVisibility(View.GONE);
                mOvulationCount.setText(R.string.risk);
                mOvulationCount.setTextColor(getContext().getResources().getColor(R.color.risk_color));
                break;
            // safety
            case OvulationUtil.SAFE:
                mTypeName.setVisibility(View.INVISIBLE);
                mOvulationLeft.setVisibility(View.GONE);
                mOvulationRight.setVisibility(View.GONE);
                mOvulationCount.setText(R.string.safety);
                mOvulationCount.setTextColor(getContext().getResources().getColor(R.color.safety_color));
                break;
            // ovulation
            case OvulationUtil.OVULATION:
                mTypeName.setVisibility(View.INVISIBLE);
                mOvulationLeft.setVisibility(View.GONE);
                mOvulationRight.setVisibility(View.GONE);
                mOvulationCount.setText(R.string.ovulation);
                mOvulationCount.setTextColor(getContext().getResources().getColor(R.color.ovulation_color));
                break;
        }
    }

    @Override
    public void refreshAvatar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_layout:
                // setData writes this flag as true whenever the bean carries pregnant_info, so
                // once the server has sent cycle data the calendar opens instead of the settings
                // screen.
                boolean hasSettings = SpUtil.getInstance().getBoolean("ovulation_state", false);
                if (hasSettings) {
                    openActivity(OvulationCalendarActivity.class);
                } else {
                    openActivity(OvulationSettingsActivity.class);
                }
                break;
            case R.id.pregnancy_layout:
                Bundle bundle = new Bundle();
                bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_CHANGE);
                openActivity(DueDateActivity.class, bundle);
                break;
        }
    }

    @Override
    public void setData(HomeIndexBean bean, int state) {
        // Captured at each setData call, so the date label follows the moment of the latest
        // refresh.
        mCalendar = Calendar.getInstance(Locale.CHINA);
        HomePrePregnantModel model = bean.pregnant_info;
        if (model != null) {
            Calendar menses = Calendar.getInstance(Locale.CHINA);//月经
            // lastDate is in seconds. Multiplying by 1000L keeps the arithmetic in long:
            // 1,500,000,000 seconds times 1000 would overflow int.
            menses.setTimeInMillis(model.lastDate * 1000L);
            // Calendar.MONTH is zero-based and is stored as it is, so March is saved as 2.
            SpStateUtil.saveOvulationInfo(menses.get(Calendar.YEAR), menses.get(Calendar.MONTH), menses.get(Calendar.DAY_OF_MONTH), model.length, model.cycle);
            SpUtil.getInstance().putBoolean("ovulation_state", true);
        }

        // Clearing the hour, minute, second and millisecond hands OvulationUtil the start of today
        // rather than the current instant.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        initOvulationData(calendar);

        mDateText.setText(getFormatDate());

    }

    @Override
    public void onMediaEvent(MediaEvent event) {
    }


    /**
     * Builds month plus one, then day, then the full weekday name from pattern "EEEE" in the China
     * locale. For example, MONTH 2 and day 5 give 3月5日 followed by the weekday.
     */
    private String getFormatDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.CHINA);
        String weekDay = format.format(mCalendar.getTime());
        StringBuilder builder = new StringBuilder();
        builder.append(mCalendar.get(Calendar.MONTH) + 1).append("月").append(mCalendar.get(Calendar.DAY_OF_MONTH)).append("日").append(weekDay);
        return builder.toString();
    }


    @Override
    public int getState() {
        return Constants.USER_STATE_PREPARE_FOR_PREGNANCY;
    }
}

/*
 * Home header for a user with no chosen state. Three icons lead to ovulation setup, due-date entry
 * or baby info entry, each in initial guide mode and only after a login check. A line shows how
 * many days have passed since the time stored under first_time_millis. This view has no avatar or
 * audio, so those callbacks do nothing.
 */
package com.welrefen.app.view.home.header;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.activity.tool.OvulationSettingsActivity;
import com.welrefen.app.activity.user.BabyInfoSetActivity;
import com.welrefen.app.activity.user.DueDateActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.BirthUtil;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.app.view.home.base.BaseHomeTopView;
import com.welrefen.core.util.SpUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 未添加时cover
 */

public class LookAroundView extends BaseHomeTopView<HomeIndexBean> implements View.OnClickListener {
    private RelativeLayout mContentView;
    private Calendar mCalendar;
    private RelativeLayout mInfoLayout;
    private TextView mTimeFormat;

    public LookAroundView(Context context) {
        super(context);
    }


    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        mContentView = (RelativeLayout) inflater.inflate(R.layout.layout_home_state_look_around_item, this);
        mInfoLayout = (RelativeLayout) mContentView.findViewById(R.id.header_layout);
        mTimeFormat = (TextView) mContentView.findViewById(R.id.time_format);
        ImageView mPregnantIcon = (ImageView) mContentView.findViewById(R.id.pregnant_icon);
        ImageView mPregnancyIcon = (ImageView) mContentView.findViewById(R.id.pregnancy_icon);
        ImageView mMomIcon = (ImageView) mContentView.findViewById(R.id.mom_icon);

        mPregnantIcon.setOnClickListener(this);
        mPregnancyIcon.setOnClickListener(this);
        mMomIcon.setOnClickListener(this);
        mInfoLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // One bundle with the initial guide type serves all three branches.
        bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_INIT);
        switch (v.getId()) {
            case R.id.pregnant_icon://备孕
                // When logged in, an analytics event named after the choice is sent and then the
                // setup screen opens. Otherwise the login screen opens and no event is sent.
                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                    ApiManager.getInstance().dmpEvent(getContext(), "home_prepare_pregnant");
                    openActivity(OvulationSettingsActivity.class, bundle);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.pregnancy_icon://准爸妈
                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                    ApiManager.getInstance().dmpEvent(getContext(), "home_pregnant");
                    openActivity(DueDateActivity.class, bundle);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            case R.id.mom_icon://宝妈
                if (SpUtil.getInstance().getBoolean("login_state", false)) {
                    ApiManager.getInstance().dmpEvent(getContext(), "home_parenting");
                    openActivity(BabyInfoSetActivity.class, bundle);
                } else {
                    LoginActivity.start(getContext());
                }
                break;
            default:
        }
    }


    @Override
    public void setData(HomeIndexBean dataBean, int state) {
        mCalendar = Calendar.getInstance(Locale.CHINA);
        Calendar fristCalendar = Calendar.getInstance(Locale.CHINA);
        Calendar nowCalendar = Calendar.getInstance(Locale.CHINA);
        // A missing key falls back to the current time, so both calendars hold almost the same
        // instant and the count starts from today.
        fristCalendar.setTimeInMillis(SpUtil.getInstance().getLong("first_time_millis", System.currentTimeMillis()));
        int dayCount = BirthUtil.getDateSpace(fristCalendar.getTime(), nowCalendar.getTime());
        SpanUtils spanUtils = new SpanUtils();
        // Shows dayCount + 1, so the starting day reads as day 1; the number is drawn at 1.2 times
        // the text size.
        spanUtils.append("亲爱的,今天是第 ")
                .append(String.valueOf(dayCount + 1))
                .setFontProportion(1.2f)
                .append(" 天与你相遇");
        mTimeFormat.setText(spanUtils.create());
    }


    @Override
    public void refreshAvatar() {

    }

    @Override
    public void onMediaEvent(MediaEvent event) {

    }

    @Override
    public int getState() {
        return Constants.USER_STATE_LOOK_AROUND;
    }

}

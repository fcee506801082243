/*
 * Runs a scrolling marquee of tip titles on the home screen and, when a title is tapped, opens the
 * tool screen that the tip's type selects. setData keeps the list and feeds its titles, in order,
 * to the marquee. onItemClick uses the tapped position to find the same tip in the kept list.
 * Several tip types carry an optional JSON extra that, when present and parseable, picks a detail
 * screen or an index to pass on. An empty or unparseable extra falls back to the type's general
 * screen.
 */
package com.welrefen.app.view.home.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.DietaryGuidelinesActivity;
import com.welrefen.app.activity.tool.HeightWeightActivity;
import com.welrefen.app.activity.tool.OvulationCalendarActivity;
import com.welrefen.app.activity.tool.OvulationSettingsActivity;
import com.welrefen.app.activity.tool.PregnancyRecipesActivity;
import com.welrefen.app.activity.tool.ToolScheduleActivity;
import com.welrefen.app.activity.tool.ToolScheduleDetailActivity;
import com.welrefen.app.activity.tool.ToolVaccinationActivity;
import com.welrefen.app.activity.tool.ToolVaccinationDetailActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.model.annotation.HomeTipsType;
import com.welrefen.app.model.home.HomeTipExtraModel;
import com.welrefen.app.model.home.HomeTipsModel;
import com.welrefen.app.model.tool.ScheduleItemModel;
import com.welrefen.app.model.tool.VaccinationItemModel;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.view.MarqueeView;
import com.welrefen.app.view.home.base.BaseRelativeLayout;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页tips item
 */
public class TipsView extends BaseRelativeLayout implements MarqueeView.OnItemClickListener {
    private MarqueeView mTipsView;
    /**
     * Kept so that click positions, which follow the order of the titles handed to the marquee,
     * map back to their tips.
     */
    private List<HomeTipsModel> mTipsList;

    public TipsView(Context context) {
        this(context, null, 0);
    }

    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void initView() {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tips_item, this);
        mTipsView = (MarqueeView) view.findViewById(R.id.tips_text);
    }

    public void setData(List<HomeTipsModel> tipsList) {
        // A null or empty list changes nothing: the previous tips and the listener stay in place.
        if (tipsList != null && tipsList.size() != 0) {
            mTipsList = tipsList;
            List<String> stringList = new ArrayList<>();
            for (HomeTipsModel homeTipsModel : tipsList) {
                stringList.add(homeTipsModel.title);
            }
            mTipsView.startWithList(stringList);
            mTipsView.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        // Null until the first non-empty setData, and a position past the end of the list is
        // ignored.
        if (mTipsList != null) {
            if (position < mTipsList.size()) {
                Bundle bundle = new Bundle();
                HomeTipsModel homeTipsModel = mTipsList.get(position);
                // The event is logged before the switch, so it fires for every in-range tap,
                // including types that open nothing.
                ApiManager.getInstance().dmpEvent(getContext(), "home_tips");
                switch (homeTipsModel.type) {
                    // default is written first but applies only when no case matches, so unknown
                    // types open no screen.
                    default:
                        break;
                    case HomeTipsType.NOT_LOGIN://去登陆
                        openActivity(LoginActivity.class);
                        break;
                    case HomeTipsType.TOOL_OVULATION://排卵日历
                        // The stored ovulation_state flag, false by default, opens the calendar
                        // once set and the settings screen otherwise.
                        if (SpUtil.getInstance().getBoolean("ovulation_state", false)) {
                            openActivity(OvulationCalendarActivity.class);
                        } else {
                            openActivity(OvulationSettingsActivity.class);
                        }
                        break;
                    case HomeTipsType.TOOL_SCHEDULE://成长进度表
                        // TextUtils.isEmpty treats null and "" alike, so both open the general
                        // schedule screen.
                        if (TextUtils.isEmpty(homeTipsModel.extra)) {
                            openActivity(ToolScheduleActivity.class);
                        } else {
                            try {
                                // Only JsonParseException is caught; in that case the code prints
                                // the trace and falls back to the general schedule screen.
                                ScheduleItemModel scheduleItemModel = GsonConvertUtil.fromJson(homeTipsModel.extra, ScheduleItemModel.class);
                                bundle.putParcelable("schedule", scheduleItemModel);
                                openActivity(ToolScheduleDetailActivity.class, bundle);
                            } catch (JsonParseException e) {
                                openActivity(ToolScheduleActivity.class);
                                e.printStackTrace();
                            }
                        }
                        break;
                    case HomeTipsType.TOOL_VACCINATION://疫苗表
                        if (TextUtils.isEmpty(homeTipsModel.extra)) {
                            openActivity(ToolVaccinationActivity.class);
                        } else {
                            try {
                                VaccinationItemModel vaccinationItemModel = GsonConvertUtil.fromJson(homeTipsModel.extra, VaccinationItemModel.class);
                                // The month is sent as a string under the month key; for example,
                                // a parsed month of 6 becomes "6".
                                bundle.putString("month", String.valueOf(vaccinationItemModel.month));
                                openActivity(ToolVaccinationDetailActivity.class, bundle);
                            } catch (JsonParseException e) {
                                openActivity(ToolVaccinationActivity.class);
                                e.printStackTrace();
                            }
                        }
                        break;
                    case HomeTipsType.NUTRITION_RECIPES://孕期饮食
                        if (TextUtils.isEmpty(homeTipsModel.extra)) {
                            openActivity(PregnancyRecipesActivity.class);
                        } else {
                            try {
                                HomeTipExtraModel homeTipExtraModel = GsonConvertUtil.fromJson(homeTipsModel.extra, HomeTipExtraModel.class);
                                // The parsed period goes under index; the same screen opens with
                                // no index when extra is empty or fails to parse.
                                bundle.putInt("index", homeTipExtraModel.period);
                                openActivity(PregnancyRecipesActivity.class, bundle);
                            } catch (JsonParseException e) {
                                openActivity(PregnancyRecipesActivity.class);
                                e.printStackTrace();
                            }
                        }
                        break;
                    case HomeTipsType.DIETARY_GUIDELINES://饮食指南
                        if (TextUtils.isEmpty(homeTipsModel.extra)) {
                            openActivity(DietaryGuidelinesActivity.class);
                        } else {
                            try {
                                HomeTipExtraModel homeTipExtraModel = GsonConvertUtil.fromJson(homeTipsModel.extra, HomeTipExtraModel.class);
                                // Follows the same parsing and fallback pattern as the recipes
                                // case; only the target screen differs.
                                bundle.putInt("index", homeTipExtraModel.period);
                                openActivity(DietaryGuidelinesActivity.class, bundle);
                            } catch (JsonParseException e) {
                                openActivity(DietaryGuidelinesActivity.class);
                                e.printStackTrace();
                            }
                        }
                        break;
                    // Height and weight reads no extra and always opens the same screen.
                    case HomeTipsType.HEIGHT_WEIGHT://身高体重
                        openActivity(HeightWeightActivity.class);
                        break;
                }
            }
        }
    }
}

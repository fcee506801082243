/*
 * Binds calendar events into single-layout rows, each showing the event title and a timeline
 * marker. The marker's one-character label and background are chosen from the event type. Custom
 * events also get a reminder icon after the title, and any unlisted type gets a fallback label
 * with the custom background.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.annotation.CalendarEventType;
import com.welrefen.app.model.bean.home.CalendarEventItemBean;
import com.welrefen.app.util.SpanUtils;

import java.util.List;

/**
 * @Description : 日历item adapter
 */

public class PregnancyCalendarAdapter extends BaseQuickAdapter<CalendarEventItemBean, BaseViewHolder> {

    /**
     * The list may be null, as the annotation allows; the base adapter owns it.
     */
    public PregnancyCalendarAdapter(@Nullable List<CalendarEventItemBean> data) {
        super(R.layout.item_home_calendar_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarEventItemBean item) {
         // Sets the plain title first so every non-custom row overwrites any styled title left on
         // a recycled view; only the CUSTOM branch replaces it.
         helper.setText(R.id.title, item.title);

        // Every branch sets both the label and the background, because a recycled row would
        // otherwise keep the previous event's marker.
        switch (item.type) {
            case CalendarEventType.CUSTOM:
                helper.setText(R.id.point, "自");
                // Builds the title text, then a gap of dp_6 in pixels, then the reminder drawable,
                // with the value 2 passed through to SpanUtils.appendImage.
                helper.setText(R.id.title, new SpanUtils()
                        .append(item.title)
                        .appendSpace(mContext.getResources().getDimensionPixelSize(R.dimen.dp_6))
                        .appendImage(R.drawable.ic_home_calendar_event_remind, 2)
                        .create());
                // Custom events share this background with the default branch.
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_custom);
                break;
            case CalendarEventType.TOOL_SCHEDULE:
                helper.setText(R.id.point, "检");
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_schedule);
                break;
            case CalendarEventType.TOOL_VACCINATION:
                helper.setText(R.id.point, "疫");
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_vaccination);
                break;
            case CalendarEventType.TOOL_PREGNANCY_RECIPES:
                helper.setText(R.id.point, "营");
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_recipes);
                break;
            case CalendarEventType.TOOL_DIETARY_GUIDELINES:
                helper.setText(R.id.point, "膳");
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_dietary);
                break;
            case CalendarEventType.TOOL_HEIGHT:
                helper.setText(R.id.point, "高");
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_height);
                break;
            case CalendarEventType.TOOL_PREGNANT_WEEK:
                helper.setText(R.id.point, "孕");
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_pregnant);
                break;
            case CalendarEventType.TOOL_BABY_WEEK:
                helper.setText(R.id.point, "育");
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_baby);
                break;
            case CalendarEventType.TOOL_WEIGHT:
                helper.setText(R.id.point, "重");
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_weight);
                break;
            // Any type without its own case, including new ones, gets this fallback label and the
            // custom background.
            default:
                helper.setText(R.id.point, "它");
                helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_custom);
                break;
        }
    }
}

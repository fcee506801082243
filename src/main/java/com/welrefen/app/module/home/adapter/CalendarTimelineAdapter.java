/*
 * Renders a calendar timeline as a flat list of two row kinds: title rows that head a group, and
 * event rows. Each event row carries a one-character badge whose text and background depend on the
 * event's type. The view type from each entity chooses both the layout and the bean class that
 * convert casts the item to, so the two must stay paired.
 */
package com.welrefen.app.module.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.R;
import com.welrefen.app.model.annotation.CalendarEventType;
import com.welrefen.app.model.bean.home.CalendarEventItemBean;
import com.welrefen.app.model.bean.home.CalendarTimelineTitleBean;

import java.util.List;

/**
 * description：日历页面—时间轴列表Adapter<br>
 */
public class CalendarTimelineAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * View-type keys; an entity's item type must return one of these to get a layout registered in
     * the constructor.
     */
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_CONTENT = 2;

    /**
     * Registers one layout per view type; an item whose type has no registered layout cannot be
     * inflated by the base adapter.
     */
    public CalendarTimelineAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_TITLE, R.layout.item_home_calendar_timeline_title);
        addItemType(ITEM_CONTENT, R.layout.item_home_calendar_timeline_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_TITLE:
                // A title-type entity must be a CalendarTimelineTitleBean, or this cast throws
                // ClassCastException.
                CalendarTimelineTitleBean titleBean = (CalendarTimelineTitleBean) item;
                helper.setText(R.id.title, titleBean.title);
                // The top connector line shows on every title row except the one at adapter
                // position 0, so the timeline does not start with a dangling line above its first
                // heading.
                helper.setGone(R.id.line_top, helper.getAdapterPosition() != 0);
                break;
            case ITEM_CONTENT:
                // An event-type entity must be a CalendarEventItemBean; its type field chooses the
                // badge below.
                CalendarEventItemBean eventBean = (CalendarEventItemBean) item;
                helper.setText(R.id.title, eventBean.title);
                // 按日程类型显示标记文字和背景
                switch (eventBean.type) {
                    case CalendarEventType.TOOL_PREGNANCY_RECIPES:
                        helper.setText(R.id.point, "营");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_recipes);
                        break;
                    case CalendarEventType.TOOL_BABY_WEEK:
                        helper.setText(R.id.point, "育");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_baby);
                        break;
                    case CalendarEventType.TOOL_PREGNANT_WEEK:
                        helper.setText(R.id.point, "孕");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_pregnant);
                        break;
                    case CalendarEventType.TOOL_VACCINATION:
                        helper.setText(R.id.point, "疫");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_vaccination);
                        break;
                    case CalendarEventType.TOOL_SCHEDULE:
                        helper.setText(R.id.point, "检");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_schedule);
                        break;
                    case CalendarEventType.CUSTOM:
                        helper.setText(R.id.point, "自");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_custom);
                        break;
                    case CalendarEventType.TOOL_HEIGHT:
                        helper.setText(R.id.point, "高");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_height);
                        break;
                    case CalendarEventType.TOOL_WEIGHT:
                        helper.setText(R.id.point, "重");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_weight);
                        break;
                    case CalendarEventType.TOOL_DIETARY_GUIDELINES:
                        helper.setText(R.id.point, "膳");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_dietary);
                        break;
                    // An unlisted event type still gets a badge: its own fallback character, drawn
                    // on the same background as CUSTOM events.
                    default:
                        helper.setText(R.id.point, "它");
                        helper.setBackgroundRes(R.id.point, R.drawable.bg_home_calendar_timeline_text_custom);
                        break;
                }
                break;
            // Entities of any other view type are left unbound.
            default:
                break;
        }
    }
}

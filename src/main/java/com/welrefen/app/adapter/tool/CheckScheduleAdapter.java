/*
 * Binds each checkup schedule entry to a timeline row: connector lines above and below, the week
 * label, title and key point, the recommended and check dates, and a completion button whose look
 * depends on whether the entry is finished. Dates come in as second-based timestamps and are
 * formatted through TimeUtils. Clicks on the key point, edit icon and button go to the adapter's
 * child-click listener.
 */
package com.welrefen.app.adapter.tool;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolScheduleListModel;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class CheckScheduleAdapter extends BaseQuickAdapter<ToolScheduleListModel.ListEntity, BaseViewHolder> {

    public CheckScheduleAdapter(List<ToolScheduleListModel.ListEntity> data) {
        super(R.layout.adapter_schedule_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolScheduleListModel.ListEntity item) {
        // Adapter positions are compared as if they run from 1 to mData.size(), one ahead of the
        // data index. So position 1 drops the top connector and position mData.size() drops the
        // bottom one. With a single entry both tests match, but only the first branch runs, which
        // leaves the bottom line visible.
        if (helper.getAdapterPosition() == 1) {
            helper.getView(R.id.line_top).setVisibility(View.GONE);
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        } else if (helper.getAdapterPosition() == mData.size()) {
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
            helper.getView(R.id.line_bottom).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.week_name, mContext.getString(R.string.schedule_check_time_format, item.week))
                .setText(R.id.title, item.title)
                .setText(R.id.key_point, item.action);

        // Timestamps are scaled from seconds to milliseconds before formatting.
        helper.setText(R.id.recommended_date, TimeUtils.getTime(item.recommendDate * 1000, TimeUtils.DATE_FORMAT_DATE_CHINA));
        // An actual date of zero or less counts as not recorded, so the check date falls back to
        // the recommended date.
        if (item.actuallyDate > 0) {
            helper.setText(R.id.check_date, TimeUtils.getTime(item.actuallyDate * 1000, TimeUtils.DATE_FORMAT_DATE_CHINA));
        } else {
            helper.setText(R.id.check_date, TimeUtils.getTime(item.recommendDate * 1000, TimeUtils.DATE_FORMAT_DATE_CHINA));
        }
        TextView checkDate = helper.getView(R.id.check_date);
        Button optButton = helper.getView(R.id.cancel_btn);
        // Every style is set in both branches because rows are recycled and would otherwise keep
        // the previous entry's colors and button text.
        if (item.isFinished) {
            optButton.setBackgroundResource(R.drawable.tool_bg_schedule_btn_pressed);
            optButton.setText(R.string.schedule_check_completed);
            optButton.setTextColor(mContext.getResources().getColor(R.color.schedule_btn_text_grey));
            helper.setTextColor(R.id.recommended_date_title, mContext.getResources().getColor(R.color.color_bb));
            helper.setTextColor(R.id.recommended_date, mContext.getResources().getColor(R.color.color_bb));
        } else {
            optButton.setBackgroundResource(R.drawable.tool_bg_schedule_btn_normal);
            optButton.setText(R.string.schedule_check_complete);
            optButton.setTextColor(mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.recommended_date_title, mContext.getResources().getColor(R.color.text_black));
            helper.setTextColor(R.id.recommended_date, mContext.getResources().getColor(R.color.text_black));
        }

        // Registering these ids sends their clicks to the adapter's item-child click listener
        // instead of handling them here.
        helper.addOnClickListener(R.id.key_point);
        helper.addOnClickListener(R.id.modify_icon);
        helper.addOnClickListener(R.id.cancel_btn);
    }
}

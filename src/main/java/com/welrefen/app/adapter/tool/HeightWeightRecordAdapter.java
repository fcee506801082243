/*
 * Shows height and weight records grouped by date. Each section header shows the date and a header
 * label and exposes an analysis button. Each record row shows an icon, the type name, the value
 * with its unit, a status badge and an optional remark. The analysis and more buttons are
 * registered as child clicks of the base adapter, so the hosting screen handles them. A
 * record_type of 1 means height, and any other value is treated as weight.
 */
package com.welrefen.app.adapter.tool;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolHeightWeightItemBean;
import com.welrefen.app.model.tool.ToolHeightWeightSectionBean;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class HeightWeightRecordAdapter extends BaseSectionQuickAdapter<ToolHeightWeightSectionBean, BaseViewHolder> {

    public HeightWeightRecordAdapter(int layoutResId, int sectionHeadResId, List<ToolHeightWeightSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ToolHeightWeightSectionBean item) {
        // Only the header at adapter position 0 hides its divider, so the list does not start with
        // a line while later sections stay separated.
        helper.getView(R.id.divider_line).setVisibility(helper.getAdapterPosition()==0?View.GONE:View.VISIBLE);
        // date holds seconds, and multiplying by 1000L produces milliseconds as a long; for
        // example, 1,600,000,000 seconds times 1000 is beyond the int range.
        helper.setText(R.id.date_text, TimeUtils.getTime(item.date*1000L, TimeUtils.DATE_FORMAT_DATE_CHINA))
                .setText(R.id.date_intro, mContext.getString(R.string.record_date_format,item.header));

        helper.addOnClickListener(R.id.analysis);

    }

    @Override
    protected void convert(BaseViewHolder helper, ToolHeightWeightSectionBean item) {
        // For non-header section entries, t carries the record being shown.
        ToolHeightWeightItemBean itemBean = item.t;
        helper.setImageResource(R.id.icon, itemBean.record_type == 1?R.drawable.ic_tool_record_height:R.drawable.ic_tool_record_weight)
                .setText(R.id.type_name, itemBean.record_type == 1?R.string.height_name:R.string.weight_name )
                .setText(R.id.value, itemBean.record_value+(itemBean.record_type == 1?"cm":"kg"));
        TextView stateName= helper.getView(R.id.state_name);
        // Status -1, 0 and 1 select the under, normal and higher texts, and for -1 and 1 the
        // wording depends on whether the record is height or weight.
        switch(itemBean.status){
            case -1:
                stateName.setText(itemBean.record_type == 1?R.string.height_under:R.string.weight_under);
                break;
            case 0:
                stateName.setText(R.string.height_normal);
                break;
            case 1:
                stateName.setText(itemBean.record_type == 1?R.string.height_higher:R.string.weight_higher);
                break;
        }
        // Any non-zero status gets the abnormal badge background, and only 0 gets the normal one.
        stateName.setBackgroundResource(itemBean.status ==0?
                R.drawable.bg_tool_height_weight_state_normal:R.drawable.bg_tool_height_weight_state_abnormal);
        TextView remark = helper.getView(R.id.remark);
        // Visibility is set in both branches because holders are recycled, so a row without a
        // remark does not show the text left by an earlier record.
        if (TextUtils.isEmpty(itemBean.remark)) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
            remark.setText(mContext.getString(R.string.record_remark_format,itemBean.remark));
        }
        helper.addOnClickListener(R.id.more);

    }


}

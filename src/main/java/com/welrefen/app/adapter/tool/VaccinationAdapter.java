/*
 * Binds vaccination entries to rows with an index, the vaccine name, one or two action blocks
 * (title and dosage subtitle) and a formatted recommended date. The second block, inside
 * vaccine_layout, is shown only when the entry has more than one action. Taps on that block go to
 * the adapter's child click listener.
 */
package com.welrefen.app.adapter.tool;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.ToolVaccinationListModel;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

public class VaccinationAdapter extends BaseQuickAdapter<ToolVaccinationListModel.ListEntity, BaseViewHolder> {
    public VaccinationAdapter(List<ToolVaccinationListModel.ListEntity> data) {
        super(R.layout.adapter_vaccination_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToolVaccinationListModel.ListEntity item) {
        // The raw adapter position is shown without adding one, so the first row reads "0".
        helper.setText(R.id.index,String.valueOf(helper.getAdapterPosition()))
                .setText(R.id.vaccine_name,item.title);
        // item.action must hold at least one element, because both branches read index 0. Actions
        // past the second are never shown.
        if(item.action.size()>1){
            helper.getView(R.id.vaccine_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.vaccine,item.action.get(0).title)
            .setText(R.id.dosage,item.action.get(0).subtitle);
            helper.setText(R.id.vaccine1,item.action.get(1).title)
                    .setText(R.id.dosage1,item.action.get(1).subtitle);
        }else{
            helper.getView(R.id.vaccine_layout).setVisibility(View.GONE);
            helper.setText(R.id.vaccine,item.action.get(0).title)
                    .setText(R.id.dosage,item.action.get(0).subtitle);
        }
        // recommendDate is multiplied by 1000L to turn seconds into milliseconds in long
        // arithmetic. A value of 3,000,000 times an int 1000 would exceed the int range.
        helper.setText(R.id.recommended_date, mContext.getString(R.string.vaccination_recommended_date_format, TimeUtils.getTime(item.recommendDate * 1000L, TimeUtils.DATE_FORMAT_DATE_CHINA)));
        helper.addOnClickListener(R.id.vaccine_layout);
    }
}

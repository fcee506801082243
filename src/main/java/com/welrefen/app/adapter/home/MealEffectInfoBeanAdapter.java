/*
 * Lists the effect names from a meal report, one per row, putting each name into element_content.
 * It shares its row layout with MealNutrientInfoAdapter and differs only in the field it shows and
 * the background drawable.
 */
package com.welrefen.app.adapter.home;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.MealHistoryDetail;

import java.util.List;

public class MealEffectInfoBeanAdapter extends BaseQuickAdapter<MealHistoryDetail.DataBean.ReportInfoBean.EffectInfoBean, BaseViewHolder> {

    public MealEffectInfoBeanAdapter(@Nullable List<MealHistoryDetail.DataBean.ReportInfoBean.EffectInfoBean> effectListBeanList) {
        super(R.layout.layout_meal_detail_header_item, effectListBeanList);
    }


    @Override
    protected void convert(BaseViewHolder helper, MealHistoryDetail.DataBean.ReportInfoBean.EffectInfoBean item) {

        helper.setText(R.id.element_content,item.getEffect_name());
        LinearLayout linearLayout = helper.getView(R.id.item_linear);
        // The background is set again on every bind, so a recycled row always ends up with this
        // drawable.
        linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_meal_detail_item));
    }


}

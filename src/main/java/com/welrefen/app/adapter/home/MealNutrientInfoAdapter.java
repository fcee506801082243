/*
 * Lists the nutrient names from a meal report, one per row. It uses the same row layout as
 * MealEffectInfoBeanAdapter, but with its own background drawable.
 */
package com.welrefen.app.adapter.home;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.home.MealHistoryDetail;

import java.util.List;

public class MealNutrientInfoAdapter extends BaseQuickAdapter<MealHistoryDetail.DataBean.ReportInfoBean.NutrientInfoBean, BaseViewHolder> {

    public MealNutrientInfoAdapter(@Nullable List<MealHistoryDetail.DataBean.ReportInfoBean.NutrientInfoBean> nutrientListBeanList) {
        super(R.layout.layout_meal_detail_header_item, nutrientListBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MealHistoryDetail.DataBean.ReportInfoBean.NutrientInfoBean item) {
        helper.setText(R.id.element_content,item.getNutrient_name());

        LinearLayout linearLayout = helper.getView(R.id.item_linear);
        // The background is reset on every bind, so recycled rows keep this look.
        linearLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_meal_detail_next_item));

    }
}

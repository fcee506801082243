/*
 * Lists an ingredient's nutrients as name and amount pairs, leaving a row blank when it carries no
 * positive nutrient id.
 */
package com.welrefen.app.adapter.tool;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.tool.DietaryIngredientDetailBean;

import java.util.List;

public class DietaryIngredientDetailNutrientAdapter extends BaseQuickAdapter<DietaryIngredientDetailBean.NutrientRecordsEntity, BaseViewHolder> {
    public DietaryIngredientDetailNutrientAdapter(List<DietaryIngredientDetailBean.NutrientRecordsEntity> data) {
        super(R.layout.adapter_dietary_ingredients_detail_nutrient_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DietaryIngredientDetailBean.NutrientRecordsEntity item) {
        // The amount is the number joined directly to its unit, so 12 and mg show as 12mg.
        if (item.nutrient_id > 0) {
            helper.setText(R.id.name, item.nutrient_name)
                    .setText(R.id.count, item.number + item.unit);
        } else {
            // Both texts are cleared explicitly so that a recycled row does not keep the previous
            // nutrient.
            helper.setText(R.id.name, "")
                    .setText(R.id.count, "");
        }
    }
}

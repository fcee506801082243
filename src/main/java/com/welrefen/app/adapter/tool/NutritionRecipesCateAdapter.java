/*
 * Shows a single-selection list of recipe effect categories. The checked row gets a white
 * background and theme-coloured text, and other rows get a transparent background and black text.
 * setItemChecked marks the new position, clears the previous one and remembers it in
 * checkedPosition, and convert reads the state back by adapter position.
 */
package com.welrefen.app.adapter.tool;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.tool.RecipeEffectsBean;

import java.util.List;

public class NutritionRecipesCateAdapter extends BaseQuickAdapter<RecipeEffectsBean, BaseViewHolder> {

    /**
     * Checked flags are keyed by adapter position, and positions never set read as false.
     */
    private SparseBooleanArray checkedStates;

    /**
     * A value of -1 means no row has been checked yet.
     */
    private int checkedPosition = -1;

    public NutritionRecipesCateAdapter(List<RecipeEffectsBean> list) {
        super(R.layout.adapter_nutrition_recipes_cate_item, list);
        checkedStates = new SparseBooleanArray(list.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, RecipeEffectsBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        // State follows positions rather than items, so if the data is reordered the highlight
        // stays on the same position.
        if (!checkedStates.get(helper.getAdapterPosition())) {
            helper.itemView.setBackgroundResource(android.R.color.transparent);
            textView.setTextColor(Constants.COLOR_BLACK);
        } else {
            helper.itemView.setBackgroundColor(0xffffffff);
            textView.setTextColor(Constants.COLOR_THEME);
        }
        textView.setText(item.effect_name);
    }

    public void setItemChecked(int position) {
        checkedStates.put(position, true);

        // For example, with 2 checked, calling setItemChecked(5) sets 5 true and 2 false; calling
        // it again for the same position leaves that row true.
        if (checkedPosition > -1 && checkedPosition != position) {
            checkedStates.put(checkedPosition, false);
            notifyItemChanged(checkedPosition);
        }
        // The full refresh redraws every row with the updated flags, then the new position is
        // remembered for the next call.
        notifyDataSetChanged();
        checkedPosition = position;
    }
}

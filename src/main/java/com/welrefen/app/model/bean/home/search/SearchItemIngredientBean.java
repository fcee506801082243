/*
 * Holds one ingredient search hit, reading ingredient_name into ingredientName, and always reports
 * item type 7 to the list.
 */
package com.welrefen.app.model.bean.home.search;

import com.google.gson.annotations.SerializedName;

public class SearchItemIngredientBean extends SearchItemTypeBean {
    public String id;
    @SerializedName("ingredient_name")
    public String ingredientName;
    public String desc;
    public String thumb;

    @Override
    public int getItemType() {
        return 7;
    }
}

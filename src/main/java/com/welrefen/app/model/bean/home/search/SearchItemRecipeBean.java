/*
 * Holds one recipe search hit, reading recipe_name into recipeName, and always reports item type 5
 * to the list.
 */
package com.welrefen.app.model.bean.home.search;

import com.google.gson.annotations.SerializedName;

public class SearchItemRecipeBean extends SearchItemTypeBean {
    public String id;
    public String thumb;
    @SerializedName("recipe_name")
    public String recipeName;
    public String desc;

    @Override
    public int getItemType() {
        return 5;
    }
}

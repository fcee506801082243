/*
 * Health recipe task block of the home data: a tips object, a list of recipes with percent and
 * checked values, and two ingredient lists, danger and warning, whose entries each carry an id,
 * title and thumbnail.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class HomeBronMealModel extends BaseModel {

    public Tips tips;
    public List<RecipeList> recipe_list;
    public List<IngredientDanger> ingredient_danger;
    public List<IngredientWarning> ingredient_warning;

    public static class Tips extends BaseModel {
        /**
         * has_record arrives as a String, not a boolean, as do percent and checked below.
         */
        public String has_record;
        public String text;
    }

    public static class RecipeList extends BaseModel {
        public String id;
        public String recipe_name;
        public String percent;
        public String checked;
    }

    public static class IngredientDanger extends BaseModel {
        public String id;
        public String title;
        public String thumb;
    }

    public static class IngredientWarning extends BaseModel {
        public String id;
        public String title;
        public String thumb;
    }
}

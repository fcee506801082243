/*
 * Diet log block: the week, a list of recommended ingredients and the tips. Each ingredient holds
 * its checked state as a String that setIs_checked can change in place.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class HomeMealModel extends BaseModel {

    public String week;
    public List<ListEntity> recommend_ingredient;
    public HomeMealTips tips;

    public static class ListEntity extends BaseModel{
        public String item_id;
        public String title;
        public String thumb;
        public String is_checked;
        public String introduction;

        public int id;

        /**
         * Only replaces the field on this object.
         */
        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }
    }

}

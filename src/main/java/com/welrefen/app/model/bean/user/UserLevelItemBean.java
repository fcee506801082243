/*
 * One level-table row that doubles as a multi-type list item.
 */
package com.welrefen.app.model.bean.user;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class UserLevelItemBean implements MultiItemEntity {

    public String id;
    @SerializedName(value = "grade", alternate = {"groupname"})
    public String grade;
    public String experience;
    private String empiricalLow;
    private String empiricalHigh;
    public int type;

    public UserLevelItemBean(int type, String grade, String experience) {
        this.type = type;
        this.grade = grade;
        this.experience = experience;
    }

    /**
     * Prefixes the raw grade, so "3" shows as "LV3" and a null grade as "LVnull".
     */
    public String getGrade() {
        return "LV" + grade;
    }

    /**
     * Joins the two private bounds, which only deserialization sets, so "100" and "199" give
     * "100~199".
     */
    public String getExperience() {
        return empiricalLow + "~" + empiricalHigh;
    }

    @Override
    public int getItemType() {
        return type;
    }
}

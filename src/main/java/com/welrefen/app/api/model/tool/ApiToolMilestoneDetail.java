/*
 * Wraps one category id string, cat_id, set through the constructor.
 */
package com.welrefen.app.api.model.tool;

/**
 * 宝宝里程碑详情页
 */

public class ApiToolMilestoneDetail {

    public String cat_id;

    public ApiToolMilestoneDetail(String cat_id) {
        this.cat_id = cat_id;
    }
}

/*
 * Pairs the category list with the age list in one object.
 */
package com.welrefen.app.model.tool;

import java.util.List;

public class ToolMilestoneIndexBean {
    public List<ToolMilestoneCategoryBean> category_datas;
    public List<ToolMilestoneAgeBean> age_datas;
}

/*
 * Bundles a category's id, icon, name and intro with three lists of info, category and class
 * entries.
 */
package com.welrefen.app.model.tool;

import java.util.List;

public class ToolMilestoneDetailIndexBean {

    public int cat_id;
    public String icon_url;
    public String cat_name;
    public String intro;
    public List<ToolMilestoneDetailInfoBean> info_list;
    public List<ToolMilestoneDetailCateBean> cat_list;
    public List<ToolMilestoneDetailClassBean> parent_classroom;
}

/*
 * Groups a category id, name and icon link with its milestone items.
 */
package com.welrefen.app.model.tool;

import java.util.List;

public class ToolMilestoneCategoryBean {
    public String cat_id;
    public String cat_name;
    public String icon_url;
    public List<ToolMilestoneItemBean> coordinates_info;
}

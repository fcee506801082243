/*
 * Holds one category's id, name and icon link as plain strings.
 */
package com.welrefen.app.model.tool;

public class ToolMilestoneDetailCateBean {

    public String cat_id;
    public String cat_name;
    public String icon_url;
}

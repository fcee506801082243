/*
 * Holds one entry with a numeric id, a title and two link strings.
 */
package com.welrefen.app.model.tool;

public class ToolMilestoneDetailClassBean {

    public int id;
    public String title;
    public String jump_url;
    public String share_url;
}

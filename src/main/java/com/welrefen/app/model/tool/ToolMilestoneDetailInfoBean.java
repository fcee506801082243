/*
 * Holds one info entry: a numeric id, a title, content text, and thumb, icon and audio links.
 */
package com.welrefen.app.model.tool;

public class ToolMilestoneDetailInfoBean {

    public int id;
    public String thumb;
    public String title;
    public String icon_url;
    public String content;
    public String audio_url;
}

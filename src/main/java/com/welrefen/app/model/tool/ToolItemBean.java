/*
 * Holds one entry of a sectioned list: either a section header with a title, or a tool entry with
 * an id, a new marker, two int values and a selection flag. The BaseRecyclerViewAdapterHelper
 * superclass keeps the header flag and header text that its adapter uses to tell headers from
 * entries.
 */
package com.welrefen.app.model.tool;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class ToolItemBean extends SectionEntity implements Serializable {

    private String tools_id;
    private Boolean tools_isNew;
    private int tools_name;
    private int tools_img;
    private String tools_title;

    /**
     * Selection state. No constructor sets it, so it stays false until setSel is called.
     */
    private boolean isSel;

    /**
     * Like the four-argument constructor, this marks the object as a non-header entry, and the
     * fixed text goes only to the superclass.
     */
    public ToolItemBean() {
        super(false, "header");
    }

    public ToolItemBean(String tools_id, Boolean tools_isNew, int tools_name, int tools_img) {
        super(false, "header");
        this.tools_id = tools_id;
        this.tools_isNew = tools_isNew;
        this.tools_name = tools_name;
        this.tools_img = tools_img;
    }

    /**
     * With isHeader true this builds a section header, and the title is stored both in the
     * superclass and in tools_title.
     */
    public ToolItemBean(boolean isHeader, String tools_title) {
        super(isHeader, tools_title);
        this.tools_title = tools_title;
    }

    public String getTools_id() {
        return tools_id;
    }

    public void setTools_id(String tools_id) {
        this.tools_id = tools_id;
    }

    public Boolean getTools_isNew() {
        return tools_isNew;
    }

    public void setTools_isNew(Boolean tools_isNew) {
        this.tools_isNew = tools_isNew;
    }

    public int getTools_name() {
        return tools_name;
    }

    public void setTools_name(int tools_name) {
        this.tools_name = tools_name;
    }

    public int getTools_img() {
        return tools_img;
    }

    public void setTools_img(int tools_img) {
        this.tools_img = tools_img;
    }

    public String getTools_title() {
        return tools_title;
    }

    public void setTools_title(String tools_title) {
        this.tools_title = tools_title;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}

/*
 * Tag category or tag row for a sectioned list; the same class serves both levels, and a category
 * holds its tags in tags.
 */
package com.welrefen.app.model.note;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * 标签分类及其标签：分类行（isHeader）显示 cat_name，标签行显示 tag_name
 */
public class NoteLabelItemBean extends SectionEntity<NoteLabelItemBean> {
    private String cat_name;
    private int tag_id;
    private String tag_name;
    private List<NoteLabelItemBean> tags;

    public NoteLabelItemBean() {
        // Starts every instance as a non-header row with a null header text.
        super(false, null);
    }

    public String getCat_name() {
        return cat_name;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public List<NoteLabelItemBean> getTags() {
        return tags;
    }
}

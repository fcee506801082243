/*
 * Realm object for one tag on a note draft, storing its id and name; drafts hold it in the tags
 * list of T_NotePublish.
 */
package com.welrefen.app.db.model;

import io.realm.RealmObject;

/**
 * 手记草稿的标签
 */
public class T_NoteTag extends RealmObject {
    private String tagId;
    private String tagName;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}

/*
 * Realm object for one unsent comment: the draft text, the id and int type of the item it belongs
 * to, and the last update time as a long. It has no primary key, so nothing here prevents several
 * drafts for the same item.
 */
package com.welrefen.app.db.model;

import io.realm.RealmObject;

/**
 * 未发送的评论草稿，按 relatedType + relatedId 区分所属内容；updateTime 为毫秒
 */
public class T_CommentTemporary extends RealmObject {
    private String comment;
    private String relatedId;
    private int relatedType;
    private long updateTime;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setRelatedType(int relatedType) {
        this.relatedType = relatedType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

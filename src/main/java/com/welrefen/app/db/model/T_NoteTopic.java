/*
 * Realm object for one topic chosen for a note draft, storing its id and name; drafts reference it
 * through the topics list of T_NotePublish.
 */
package com.welrefen.app.db.model;

import io.realm.RealmObject;

/**
 * 手记草稿的话题
 */
public class T_NoteTopic extends RealmObject {
    private String topicId;
    private String topicName;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}

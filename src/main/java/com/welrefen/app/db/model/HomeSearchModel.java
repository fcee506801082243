/*
 * Realm object for one search history entry: the searched key, an int type and a long timestamp,
 * each set through its own setter.
 */
package com.welrefen.app.db.model;

import io.realm.RealmObject;

/**
 * 搜索历史：type 区分首页搜索和膳食搜索，按 timestamp 倒序显示
 */
public class HomeSearchModel extends RealmObject {
    private String key;
    private int type;
    private long timestamp;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Realm object for one chosen city: its id and name, an int type and a long timestamp. It has no
 * primary key, so nothing here stops two rows from sharing the same id.
 */
package com.welrefen.app.db.model;

import io.realm.RealmObject;

/**
 * 天气城市选择历史：id 为城市id，按 timestamp 倒序显示
 */
public class T_HomeCityHistory extends RealmObject {
    private String id;
    private String name;
    private int type;
    private long timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

/*
 * Persists one like flag per day in Realm: time is the primary key, so at most one row exists per
 * time value, and love counts as liked only when it equals 1 (see ToolDbHelper.isLove and
 * saveLove).
 */
package com.welrefen.app.view.tool.db;

import io.realm.LoveRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Love extends RealmObject implements LoveRealmProxyInterface {
    @PrimaryKey
    public long time;
    public int love;

    public Love() {
        // Realm 代理子类需要注入对象上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public int realmGet$love() {
        return love;
    }

    @Override
    public void realmSet$love(int love) {
        this.love = love;
    }
}

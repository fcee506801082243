/*
 * Realm table of schedule entries keyed by the string schedule_id. ToolDbHelper.getScheduleDate
 * looks up a row by that id, and clearSchedule deletes every row in one transaction. check_date is
 * stored as text and state as an int; neither value's format nor its meaning is checked here.
 */
package com.welrefen.app.view.tool.db;

import io.realm.RealmObject;
import io.realm.ToolScheduleModelRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ToolScheduleModel extends RealmObject implements ToolScheduleModelRealmProxyInterface {
    @PrimaryKey
    public String schedule_id;
    public String check_date;
    public int state;


    /**
     * Proxy subclasses created by Realm bind their object context here; plain instances skip this
     * and stay unmanaged.
     */
    public ToolScheduleModel() {
        // Realm 代理子类需要注入对象上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$schedule_id() {
        return schedule_id;
    }

    @Override
    public void realmSet$schedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    @Override
    public String realmGet$check_date() {
        return check_date;
    }

    @Override
    public void realmSet$check_date(String check_date) {
        this.check_date = check_date;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }
}

/*
 * Realm-stored record of one menstrual period and its cycle, with every time kept as epoch
 * milliseconds. ToolDbHelper.getMTModelList reads rows through the realmGet$ accessors, filtering
 * on endTime and date and sorting by startTime, and copies each row into a MenstruationModel. The
 * class has no primary key, so nothing here stops duplicate rows; clearMenstruationTime removes
 * them all at once.
 */
package com.welrefen.app.view.tool.db;

import io.realm.MenstruationTimeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 年龄工具中排卵日、生理期的时间对象
 *
 */
public class MenstruationTime extends RealmObject implements MenstruationTimeRealmProxyInterface {
    /**
     * 开始为月经第1天时间（毫秒）
     */
    public long startTime;
    /**
     * 结束为月经最后1天时间（毫秒)
     */
    public long endTime;
    /**
     * 日期
     */
    public long date;
    /**
     * 排卵日时间
     */
    public long ovulation;
    /**
     * 周期天数
     */
    public int cycle;
    /**
     * 经期天数
     */
    public int number;

    /**
     * Only a Realm-generated proxy subclass passes the instanceof check; a plain new
     * MenstruationTime() skips the injection and stays an unmanaged object.
     */
    public MenstruationTime() {
        // Realm 代理子类需要注入对象上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$startTime() {
        return startTime;
    }

    @Override
    public void realmSet$startTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public long realmGet$endTime() {
        return endTime;
    }

    @Override
    public void realmSet$endTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(long date) {
        this.date = date;
    }

    @Override
    public int realmGet$cycle() {
        return cycle;
    }

    @Override
    public void realmSet$cycle(int cycle) {
        this.cycle = cycle;
    }

    @Override
    public int realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(int number) {
        this.number = number;
    }

    @Override
    public long realmGet$ovulation() {
        return ovulation;
    }

    @Override
    public void realmSet$ovulation(long ovulation) {
        this.ovulation = ovulation;
    }
}

/*
 * Static reads and writes on the tool's Realm tables, fetching the Realm from
 * RealmManager.getRealm() on every call. Menstruation rows are either copied into
 * MenstruationModel objects or deleted together, Love rows are checked and toggled per day, and
 * schedule and vaccination rows are fetched by string key or cleared. Writes run inside a
 * transaction, either through executeTransaction or through explicit begin and commit.
 */
package com.welrefen.app.view.tool.db;

import com.welrefen.app.db.RealmManager;
import com.welrefen.app.view.tool.model.MenstruationModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * 年龄工具数据库方法
 *
 */

public class ToolDbHelper {
    /**
     * 根据一个月的日期查询生理期数据
     *
     * @param startMillis 月份开始时间
     * @param endMillis   月份结束时间
     * @return List
     */
    public static List<MenstruationModel> getMTModelList(long startMillis, long endMillis) {
        // The list is always returned and is never null; it stays empty when no row matches.
        List<MenstruationModel> menstruationModelList = new ArrayList<>();
        // A row whose endTime lies in the month, or whose date matches startMillis, is returned;
        // rows come back by ascending startTime.
        final RealmResults<MenstruationTime> results = RealmManager.getRealm().where(MenstruationTime.class)
                .beginGroup()
                .lessThan("endTime", endMillis)
                .greaterThanOrEqualTo("endTime", startMillis)
                .endGroup()
                .or()
                .equalTo("date", startMillis)
                .findAllSorted("startTime", Sort.ASCENDING);
        if (!results.isEmpty()) {
            for (MenstruationTime menstruationTime : results) {
                MenstruationModel menstruationModel = new MenstruationModel();
                menstruationModel.setBeginTime(menstruationTime.realmGet$startTime());
                menstruationModel.setEndTime(menstruationTime.realmGet$endTime());
                menstruationModel.setDate(menstruationTime.realmGet$date());
                menstruationModel.setOvulation(menstruationTime.realmGet$ovulation());
                menstruationModel.setCycle(menstruationTime.realmGet$cycle());
                menstruationModel.setDurationDay(menstruationTime.realmGet$number());
                menstruationModelList.add(menstruationModel);
            }
        }
        return menstruationModelList;
    }

    /**
     * 删除排卵、生理期数据
     */
    public static void clearMenstruationTime() {
        // The empty check avoids opening a write transaction when there is nothing to delete.
        final RealmResults<MenstruationTime> results = RealmManager.getRealm().where(MenstruationTime.class).findAll();
        if (!results.isEmpty()) {
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });
        }
    }

    /**
     * 判断该日期是否点赞
     *
     * @param time 日期
     * @return boolean
     */
    public static boolean isLove(long time) {
        // Only love equal to 1 counts, so a day toggled back to 0 reads the same as a day with no
        // row.
        RealmResults<Love> results = RealmManager.getRealm().where(Love.class).equalTo("time", time).equalTo("love", 1).findAll();
        return results.size() > 0;
    }

    /**
     * 保存点赞、取消点赞
     *
     * @param time 日期
     */
    public static void saveLove(long time) {
        // Toggles the flag: an existing row flips to 0 when love is above 0 and to 1 otherwise,
        // while a day with no row gets a new one with love 1.
        Love love = RealmManager.getRealm().where(Love.class).equalTo("time", time).findFirst();
        if (love != null) {
            RealmManager.getRealm().beginTransaction();
            love.realmSet$love(love.realmGet$love() > 0 ? 0 : 1);
            RealmManager.getRealm().copyToRealmOrUpdate(love);
            RealmManager.getRealm().commitTransaction();
        } else {
            RealmManager.getRealm().beginTransaction();
            // The time becomes the primary key; the findFirst null check above keeps createObject
            // from hitting a key that already exists.
            Love newLove = RealmManager.getRealm().createObject(Love.class, time);
            newLove.realmSet$love(1);
            RealmManager.getRealm().commitTransaction();
        }
    }


    /**
     * 根据日程表id获取
     */
    public static ToolScheduleModel getScheduleDate(String scheduleId) {
        // Returns the managed row, or null when no row has this id.
        return RealmManager.getRealm()
                .where(ToolScheduleModel.class).equalTo("schedule_id", scheduleId).findFirst();
    }


    /**
     * 清除日程
     */
    public static void clearSchedule() {
        final RealmResults<ToolScheduleModel> results = RealmManager.getRealm().where(ToolScheduleModel.class).findAll();
        if (!results.isEmpty()) {
            RealmManager.getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    results.deleteAllFromRealm();
                }
            });
        }
    }

    /*
    获取疫苗预约
     */
    public static ToolVaccinationModel getVaccinationDate(String vaccinationId) {
        // Same lookup as getScheduleDate, returning null when the id is absent.
        return RealmManager.getRealm()
                .where(ToolVaccinationModel.class).equalTo("vaccination_id", vaccinationId).findFirst();
    }
}

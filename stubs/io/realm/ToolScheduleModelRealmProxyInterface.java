// Stand-in for Realm Java's generated io.realm.ToolScheduleModelRealmProxyInterface: the field accessors of
// com.welrefen.app.view.tool.db.ToolScheduleModel.
package io.realm;

public interface ToolScheduleModelRealmProxyInterface {
    String realmGet$schedule_id();

    void realmSet$schedule_id(String schedule_id);

    String realmGet$check_date();

    void realmSet$check_date(String check_date);

    int realmGet$state();

    void realmSet$state(int state);
}

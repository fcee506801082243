// Stand-in for Realm Java's generated io.realm.MenstruationTimeRealmProxyInterface: the field accessors of
// com.welrefen.app.view.tool.db.MenstruationTime.
package io.realm;

public interface MenstruationTimeRealmProxyInterface {
    long realmGet$startTime();

    void realmSet$startTime(long startTime);

    long realmGet$endTime();

    void realmSet$endTime(long endTime);

    long realmGet$date();

    void realmSet$date(long date);

    long realmGet$ovulation();

    void realmSet$ovulation(long ovulation);

    int realmGet$cycle();

    void realmSet$cycle(int cycle);

    int realmGet$number();

    void realmSet$number(int number);
}

// Stand-in for Realm Java's generated io.realm.LoveRealmProxyInterface: the field accessors of
// com.welrefen.app.view.tool.db.Love.
package io.realm;

public interface LoveRealmProxyInterface {
    long realmGet$time();

    void realmSet$time(long time);

    int realmGet$love();

    void realmSet$love(int love);
}

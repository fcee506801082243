package com.welrefen.app.db;

import com.welrefen.core.base.BaseApplication;

import io.realm.Realm;

/**
 * 本地数据库入口：第一次使用时初始化 Realm，之后一直使用同一个默认实例（只在主线程使用）
 */
public class RealmManager {

    private static Realm sRealm;

    private RealmManager() {
    }

    public static synchronized Realm getRealm() {
        if (sRealm == null) {
            // Realm.init may also have run in the Application already; a second call is harmless.
            Realm.init(BaseApplication.getContext());
            sRealm = Realm.getDefaultInstance();
        }
        return sRealm;
    }
}

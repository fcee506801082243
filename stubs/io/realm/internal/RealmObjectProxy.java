// Stand-in for Realm Java (io.realm.internal.RealmObjectProxy): the interface of Realm's generated proxy
// subclasses. The in-memory Realm makes no proxies, so no model object is ever one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

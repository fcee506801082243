// Stand-in for Realm Java (io.realm.RealmObject): base class of the model classes the in-memory Realm stores.
package io.realm;

public abstract class RealmObject {
}

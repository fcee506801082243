// Stand-in for Realm Java (io.realm.RealmList): a to-many link of a model object, here a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}

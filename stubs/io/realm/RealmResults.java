// Stand-in for Realm Java (io.realm.RealmResults): the rows a RealmQuery found, in query order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<E> mRows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        mRealm = realm;
        mClass = clazz;
        mRows = rows;
    }

    List<E> rows() {
        return mRows;
    }

    @Override
    public E get(int location) {
        return mRows.get(location);
    }

    @Override
    public int size() {
        return mRows.size();
    }

    public E first() {
        if (mRows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return mRows.get(0);
    }

    /** Removes every row of these results from the store; needs an open write transaction. */
    public boolean deleteAllFromRealm() {
        mRealm.checkInTransaction();
        if (mRows.isEmpty()) {
            return false;
        }
        List<Object> table = mRealm.table(mClass);
        for (E row : mRows) {
            for (int i = table.size() - 1; i >= 0; i--) {
                if (table.get(i) == row) {
                    table.remove(i);
                }
            }
        }
        mRows.clear();
        return true;
    }
}

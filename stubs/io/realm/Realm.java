// Stand-in for Realm Java (io.realm.Realm): a small in-memory object store with the calls this app makes.
// Objects live in one list per class for the life of the process; queries read their fields by name.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static Realm sDefault;

    /**
     * Rows are held in memory only and are gone when the process ends, where Realm keeps them in a
     * file.
     */
    private final Map<Class<?>, List<Object>> mTables = new HashMap<>();
    private boolean mInTransaction;
    private final Map<Class<?>, List<Object>> mBeforeTransaction = new HashMap<>();

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (sDefault == null) {
            sDefault = new Realm();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (sDefault == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        return sDefault;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (mInTransaction) {
            throw new IllegalStateException("A write transaction is already open");
        }
        mInTransaction = true;
        mBeforeTransaction.clear();
        for (Map.Entry<Class<?>, List<Object>> entry : mTables.entrySet()) {
            mBeforeTransaction.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public boolean isInTransaction() {
        return mInTransaction;
    }

    /** Ends the open transaction and puts every table back as it was when the transaction began. */
    public void cancelTransaction() {
        checkInTransaction();
        mInTransaction = false;
        for (Map.Entry<Class<?>, List<Object>> entry : mTables.entrySet()) {
            List<Object> before = mBeforeTransaction.get(entry.getKey());
            entry.getValue().clear();
            if (before != null) {
                entry.getValue().addAll(before);
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        mInTransaction = false;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            // Changes made before an exception stay in the tables here, while Realm cancels the
            // transaction and rolls them back.
            mInTransaction = false;
        }
    }

    public <E> E createObject(Class<E> clazz) {
        checkInTransaction();
        // There is no primary key check here; Realm refuses this overload for a class that has a
        // primary key.
        E object = newInstance(clazz);
        table(clazz).add(object);
        return object;
    }

    /** Creates the row whose primary key is primaryKeyValue; a second row with the same key is refused. */
    public <E> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
        }
        if (indexOfKey(clazz, key, primaryKeyValue) >= 0) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(clazz);
        try {
            key.set(object, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        table(clazz).add(object);
        return object;
    }

    /** Stores object, replacing the row that has the same primary key (if any). */
    public <E> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Class<?> clazz = object.getClass();
        List<Object> rows = table(clazz);
        Field key = primaryKey(clazz);
        int index = key == null ? -1 : indexOfKey(clazz, key, RealmQuery.read(object, key));
        if (index >= 0) {
            rows.set(index, object);
        } else if (!containsSame(rows, object)) {
            rows.add(object);
        }
        // The caller's own object is stored and returned as is, not a managed copy as Realm
        // returns, so later edits to it change the stored row at once.
        return object;
    }

    List<Object> table(Class<?> clazz) {
        List<Object> rows = mTables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            mTables.put(clazz, rows);
        }
        return rows;
    }

    void checkInTransaction() {
        if (!mInTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static boolean containsSame(List<Object> rows, Object object) {
        for (Object row : rows) {
            if (row == object) {
                return true;
            }
        }
        return false;
    }

    private int indexOfKey(Class<?> clazz, Field key, Object value) {
        List<Object> rows = table(clazz);
        for (int i = 0; i < rows.size(); i++) {
            if (RealmQuery.compare(RealmQuery.read(rows.get(i), key), value) == 0) {
                return i;
            }
        }
        return -1;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }
}

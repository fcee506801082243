// Stand-in for Realm Java (io.realm.RealmQuery): conditions over the in-memory store of Realm.
// Conditions in a row are joined by "and"; or() starts a new group, so a.or().b.c reads a || (b && c).
// beginGroup() and endGroup() bracket conditions that then stand as one condition.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm mRealm;
    private final Class<E> mClass;
    /** Groups joined by or; the conditions inside a group are joined by and. */
    private List<List<Predicate<Object>>> mGroups = new ArrayList<>();
    /** The groups outside each open beginGroup(), innermost last. */
    private final List<List<List<Predicate<Object>>>> mOuter = new ArrayList<>();

    /**
     * No thread or closed-Realm check is made here, unlike Realm, which throws
     * IllegalStateException when a query is built or run off the thread that opened its Realm.
     */
    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
        mGroups.add(new ArrayList<Predicate<Object>>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> compare(v, value) == 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> or() {
        mGroups.add(new ArrayList<Predicate<Object>>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        mOuter.add(mGroups);
        mGroups = new ArrayList<>();
        mGroups.add(new ArrayList<Predicate<Object>>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        final List<List<Predicate<Object>>> inner = mGroups;
        mGroups = mOuter.remove(mOuter.size() - 1);
        mGroups.get(mGroups.size() - 1).add(row -> matches(inner, row));
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (Object row : mRealm.table(mClass)) {
            if (matches(mGroups, row)) {
                found.add(mClass.cast(row));
            }
        }
        // Unlike Realm, whose results are live and follow later writes to the store, these are a
        // fixed list of the rows that matched when findAll ran.
        return new RealmResults<>(mRealm, mClass, found);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        RealmResults<E> results = findAll();
        final Field field = field(mClass, fieldName);
        final int sign = sortOrder == Sort.DESCENDING ? -1 : 1;
        Collections.sort(results.rows(), new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                return sign * RealmQuery.compare(read(a, field), read(b, field));
            }
        });
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> valueTest) {
        final Field field = field(mClass, fieldName);
        mGroups.get(mGroups.size() - 1).add(row -> valueTest.test(read(row, field)));
        return this;
    }

    private static boolean matches(List<List<Predicate<Object>>> groups, Object row) {
        for (List<Predicate<Object>> group : groups) {
            boolean all = true;
            for (Predicate<Object> condition : group) {
                if (!condition.test(row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The field named fieldName in clazz or a superclass. */
    static Field field(Class<?> clazz, String fieldName) {
        // Only a field declared on the class or a superclass is found, so a dotted name that
        // follows links, which Realm accepts, throws IllegalArgumentException here.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getSimpleName());
    }

    static Object read(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Numbers compare by value whatever their boxed type; nulls come first. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}

package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welrefen.app.view.tool.db.Love;
import com.welrefen.app.view.tool.db.MenstruationTime;

import org.junit.Before;
import org.junit.Test;

/** The in-memory Realm stand-in, driven the way ToolDbHelper drives it. */
public class RealmTest {

    private Realm realm;

    @Before
    public void setUp() {
        Realm.init(null);
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.where(Love.class).findAll().deleteAllFromRealm();
            r.where(MenstruationTime.class).findAll().deleteAllFromRealm();
        });
    }

    @Test
    public void primaryKeyRowsAreCreatedOnceAndUpdatedInPlace() {
        realm.beginTransaction();
        realm.createObject(Love.class, 100L).love = 1;
        realm.createObject(Love.class, 200L).love = 1;
        try {
            realm.createObject(Love.class, 100L);
            fail("duplicate primary key accepted");
        } catch (IllegalArgumentException expected) {
        }
        Love replacement = new Love();
        replacement.time = 100L;
        replacement.love = 0;
        assertSame(replacement, realm.copyToRealmOrUpdate(replacement));
        realm.commitTransaction();

        assertEquals(2, realm.where(Love.class).findAll().size());
        assertEquals(0, realm.where(Love.class).equalTo("time", 100L).findFirst().love);
        assertEquals(1, realm.where(Love.class).equalTo("time", 200L).equalTo("love", 1).findAll().size());
        assertNull(realm.where(Love.class).equalTo("time", 100L).equalTo("love", 1).findFirst());

        try {
            realm.createObject(Love.class, 300L);
            fail("write outside a transaction accepted");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void orGroupsSortingAndDelete() {
        realm.beginTransaction();
        for (long start : new long[]{30, 10, 20}) {
            MenstruationTime row = realm.createObject(MenstruationTime.class);
            row.startTime = start;
            row.endTime = start + 5;
            row.date = start;
        }
        realm.commitTransaction();

        // endTime < 16 || (endTime >= 30 && date == 30): rows 10 and 30
        RealmResults<MenstruationTime> found = realm.where(MenstruationTime.class)
                .lessThan("endTime", 16).or()
                .greaterThanOrEqualTo("endTime", 30).equalTo("date", 30L)
                .findAllSorted("startTime", Sort.DESCENDING);
        assertEquals(2, found.size());
        assertEquals(30, found.first().startTime);
        assertEquals(10, found.get(1).startTime);

        realm.executeTransaction(r -> found.deleteAllFromRealm());
        RealmResults<MenstruationTime> left = realm.where(MenstruationTime.class).findAllSorted("startTime", Sort.ASCENDING);
        assertEquals(1, left.size());
        assertEquals(20, left.get(0).startTime);
        assertTrue(found.isEmpty());
    }
}

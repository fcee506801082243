package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welrefen.app.db.RealmManager;
import com.welrefen.app.view.tool.db.Love;
import com.welrefen.app.view.tool.db.MenstruationTime;
import com.welrefen.app.view.tool.db.ToolDbHelper;
import com.welrefen.app.view.tool.model.MenstruationModel;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The in-memory Realm stand-in, driven through ToolDbHelper. */
public class RealmTest {

    private Realm realm;

    @Before
    public void setUp() {
        realm = RealmManager.getRealm();
        realm.executeTransaction(r -> {
            r.where(Love.class).findAll().deleteAllFromRealm();
            r.where(MenstruationTime.class).findAll().deleteAllFromRealm();
        });
    }

    @Test
    public void primaryKeyRowsAreCreatedOnceAndUpdatedInPlace() {
        assertFalse(ToolDbHelper.isLove(100L));
        ToolDbHelper.saveLove(100L);   // createObject(Love.class, 100)
        ToolDbHelper.saveLove(200L);
        assertTrue(ToolDbHelper.isLove(100L));
        ToolDbHelper.saveLove(100L);   // copyToRealmOrUpdate of the same key: toggled off
        assertFalse(ToolDbHelper.isLove(100L));
        assertTrue(ToolDbHelper.isLove(200L));
        assertEquals(2, realm.where(Love.class).findAll().size());
        assertEquals(0, realm.where(Love.class).equalTo("time", 100L).findFirst().love);
        assertNull(realm.where(Love.class).equalTo("time", 300L).findFirst());

        realm.beginTransaction();
        try {
            realm.createObject(Love.class, 200L);
            fail("duplicate primary key accepted");
        } catch (IllegalArgumentException expected) {
        } finally {
            realm.commitTransaction();
        }
        try {
            realm.createObject(Love.class, 300L);
            fail("write outside a transaction accepted");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void orConditionsSortingAndDelete() {
        realm.beginTransaction();
        for (long start : new long[]{300, 100, 200}) {
            MenstruationTime row = realm.createObject(MenstruationTime.class);
            row.startTime = start;
            row.endTime = start + 50;
            row.date = start;
        }
        realm.commitTransaction();

        // endTime < 0 || endTime >= 200 || date == 200: rows 200 and 300, by ascending startTime
        List<MenstruationModel> later = ToolDbHelper.getMTModelList(200, 0);
        assertEquals(2, later.size());
        assertEquals(200, later.get(0).getBeginTime());
        assertEquals(300, later.get(1).getBeginTime());
        // endTime < 160 || endTime >= 400 || date == 400: row 100 only
        assertEquals(100, ToolDbHelper.getMTModelList(400, 160).get(0).getBeginTime());
        assertTrue(ToolDbHelper.getMTModelList(1000, 0).isEmpty());
        // and binds tighter than or: endTime < 160 || (endTime >= 340 && date == 300)
        RealmResults<MenstruationTime> found = realm.where(MenstruationTime.class)
                .lessThan("endTime", 160).or()
                .greaterThanOrEqualTo("endTime", 340).equalTo("date", 300L)
                .findAllSorted("startTime", Sort.DESCENDING);
        assertEquals(2, found.size());
        assertEquals(300, found.first().startTime);
        assertEquals(100, found.get(1).startTime);

        ToolDbHelper.clearMenstruationTime();
        assertTrue(ToolDbHelper.getMTModelList(0, Long.MAX_VALUE).isEmpty());
    }
}

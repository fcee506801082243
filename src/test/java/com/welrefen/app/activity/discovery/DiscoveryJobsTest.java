package com.welrefen.app.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrefen.app.AppDriver;
import com.welrefen.app.module.discovery.activity.DiscoveryIndexActivity;
import com.welrefen.app.module.home.HomeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Discovery jobs (jobs.md 8.13), run on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {

    /** D1: the discovery index opens the specials list, and a special opens as an article. */
    @Test
    public void browsesDiscoveryArticles() {
        AppDriver app = HomeJobsTest.open(DiscoveryIndexActivity.class, null);
        app.tap("special_layout");
        assertEquals("DiscoverySpecialListActivity", HomeJobsTest.top(app));
        assertTrue(app.has("第1期"));
        HomeJobsTest.openRow(app, "recycler_view");
        assertEquals("DiscoveryDetailActivity", HomeJobsTest.top(app));
    }

    /** D2: the cross-border picks open by category, and a pick opens its store page. */
    @Test
    public void browsesCrossBorderPicks() {
        AppDriver app = HomeJobsTest.open(DiscoveryIndexActivity.class, null);
        app.tap("layout_cross_border_purchase_more");
        assertEquals("DiscoveryCrossBorderPurchaseListActivity", HomeJobsTest.top(app));
        assertTrue(app.has("199.00"));
        HomeJobsTest.openRow(app, "recycler_view");
        assertEquals("DiscoveryCrossBorderPurchaseDetailActivity", HomeJobsTest.top(app));
    }

    /** D3: a preferred pick shows its comment count, and its comments open. */
    @Test
    public void viewsPreferredPickComments() {
        AppDriver app = HomeJobsTest.open(DiscoveryPreferenceActivity.class,
                new Intent().putExtra(DiscoveryPreferenceActivity.PREFERENCE_ID, "1"));
        assertEquals("查看评论（2）", HomeJobsTest.text(app, "comment_btn"));
        app.tap("comment_btn");
        assertEquals("DiscoveryPreferenceCommentsActivity", HomeJobsTest.top(app));
        assertTrue(app.has("小鱼妈妈"));
    }
}

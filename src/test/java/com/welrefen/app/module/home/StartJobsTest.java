package com.welrefen.app.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welrefen.app.AppDriver;
import com.welrefen.app.activity.SplashActivity;
import com.welrefen.app.activity.StateSelectionActivity;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start / main / system jobs (jobs.md 8.1) past the plain first start, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StartJobsTest {

    /** S1: a later start (the app's process ended) shows the start-up ad the home page cached; skipping it opens the main tabs. */
    @Test
    public void laterStartShowsStartupAdThenMain() {
        AppDriver app = HomeJobsTest.home();
        assertTrue(SpUtil.getInstance().getString("startup_ad_json", "").contains("imageurl_1.png"));
        app.restart();
        assertEquals("StartupAdActivity", HomeJobsTest.top(app));
        app.tap("jump_btn");
        assertEquals("MainActivity", HomeJobsTest.top(app));
    }

    /** S2: a deep link with push JSON of type 3 opens the information article with its id, url and title. */
    @Test
    public void deepLinkOpensContent() {
        HomeJobsTest.firstRun();
        Uri uri = Uri.parse("welrefen://app.open/?{\"type\":3,\"data\":{\"url\":\"http://app.example/h5/a/7.html\",\"id\":7,\"content\":\"孕期补钙\"}}");
        AppDriver app = AppDriver.start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, uri));
        assertEquals("ToolInformationDetailActivity", HomeJobsTest.top(app));
        assertEquals("7", HomeJobsTest.extra(app, "id"));
        assertEquals("http://app.example/h5/a/7.html", HomeJobsTest.extra(app, "information_detail_url"));
        assertEquals("孕期补钙", HomeJobsTest.extra(app, "content"));
    }

    /** S3: picking "pregnant" and saving the due date stores the stage and opens home counting pregnancy weeks. */
    @Test
    public void picksLifeStage() {
        HomeJobsTest.firstRun();
        AppDriver app = HomeJobsTest.open(StateSelectionActivity.class, new Intent().putExtra("state_type", 1));
        app.tap("state_pregnancy");
        assertEquals("DueDateActivity", HomeJobsTest.top(app));
        app.tap("save_btn");
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        if ("HomeCouponReceiveActivity".equals(HomeJobsTest.top(app))) app.tap("close_btn");
        assertEquals("MainActivity", HomeJobsTest.top(app));
        assertEquals(2, SpUtil.getInstance().getInt("key_user_state", 0));
        assertTrue(app.has("怀孕1天")); // the default due date is 279 days ahead: day 1 of the pregnancy
    }

    /** S4: sharing an article of the home feed to WeChat ends with the share listener's success. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sharesAnArticle() {
        AppDriver app = HomeJobsTest.home();
        int[] before = new int[2], after = new int[2];
        app.find("viewpager_tab", null).getLocationInWindow(before);
        app.drag("header_view", 1); // a finger's drag up the home header collapses it: the feed's tabs come up
        app.find("viewpager_tab", null).getLocationInWindow(after);
        assertTrue(after[1] < before[1]);
        for (int i = 0; i < 6 && !app.has("孕期补钙怎么补"); i++) app.drag("recycler_view", 1);
        app.tap("孕期补钙怎么补");
        app.tap("action_share");
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信", board.getListView().getAdapter().getItem(0).toString());
        board.getListView().performItemClick(board.getListView().getChildAt(0), 0, 0);
        app.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}

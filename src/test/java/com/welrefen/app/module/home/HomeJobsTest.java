package com.welrefen.app.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welrefen.app.AppDriver;
import com.welrefen.app.activity.SplashActivity;
import com.welrefen.app.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home tab jobs (jobs.md 8.2), run from the app's start on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** H1: the home tab shows today's dashboard for a baby born today (first run): age, baby, tools grid, weather. */
    @Test
    public void dashboardShowsTodayForMyStage() {
        AppDriver app = AppDriver.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        app.tap("close_btn"); // the new-user coupon popup over the home tab
        System.out.println(app.screen());
        assertTrue(app.top() instanceof MainActivity);
        assertEquals("0天", ((TextView) app.find("toolbar_title", null)).getText().toString());
        assertTrue(app.has("宝宝") && app.has("育儿手册") && app.has("能不能吃"));
        assertTrue(((TextView) app.find("weather_text", null)).getText().toString().startsWith("北京"));
    }
}

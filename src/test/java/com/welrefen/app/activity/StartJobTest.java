package com.welrefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrefen.app.AppDriver;
import com.welrefen.app.module.home.HomeCouponReceiveActivity;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstRunOpensTheHomeTabOnTheStandInsData() {
        AppDriver app = AppDriver.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // A new user's coupon opens over the home tab once; closing it shows the tab.
        if (app.top() instanceof HomeCouponReceiveActivity) {
            app.tap("close_btn");
        }
        assertTrue(app.screen(), app.top() instanceof MainActivity);
        assertEquals(1, SpUtil.getInstance().getInt("guide_version", 0));
        assertEquals(3, SpUtil.getInstance().getInt("key_user_state", 0));
        // The home tab shows the stand-in's tabs and its knowledge list.
        assertTrue(app.has("精选"));
        assertTrue(app.has("孕期营养怎么补才科学"));
        app.finishAll();
    }
}

/*
 * Robolectric test that opens the courier-picking screen, taps one listed courier, and checks that
 * the screen finishes with RESULT_OK. It also checks that the result Intent carries that courier's
 * id and name as a parcelable.
 */
package com.welrefen.app.module.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welrefen.app.AppDriver;
import com.welrefen.app.model.bean.shop.order.LogisticsCompanyItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After-sales return: the courier list comes from the server and the picked one goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsCompanyActivityTest {

    @Test
    public void pickedCourierIsReturned() {
        AppDriver app = AppDriver.start(LogisticsCompanyActivity.class, new Intent());
        // Kept before tapping, because the tap finishes this instance and its result code and
        // result Intent are read from it afterwards.
        Activity screen = app.top();
        app.tap("中通快递");

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result travels under the key logistics_info. The bean's coId is a String, so the id
        // is compared as the text "2".
        LogisticsCompanyItemBean picked = shadowOf(screen).getResultIntent().getParcelableExtra("logistics_info");
        assertEquals("2", picked.coId);
        assertEquals("中通快递", picked.companyName);
        app.finishAll();
    }
}

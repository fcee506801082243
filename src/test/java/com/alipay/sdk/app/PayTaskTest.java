package com.alipay.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;

import com.welrefen.app.model.bean.shop.PayResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTaskTest {

    /** The pay screens read the result through PayResult and count only "9000" as paid. */
    @Test
    public void alipayEndsUnpaidUnlessTheTestSetsPaidOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String order = "app_id=1&biz_content=x&sign=y";

        assertNotEquals("9000", new PayResult(new PayTask(activity).payV2(order, true)).getResultStatus());

        PayTask.setNextResultForTest("9000");
        assertEquals("9000", new PayResult(new PayTask(activity).payV2(order, true)).getResultStatus());
        // The test's setting is used up by that one payment.
        assertEquals(PayTask.STATUS_UNPAID, new PayResult(new PayTask(activity).payV2(order, true)).getResultStatus());
    }
}

/*
 * Checks under Robolectric that a string resource, read through the generated R class from the
 * test application, resolves to its expected text.
 */
package com.welrefen.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
    @Test
    public void appResourcesLoadThroughR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("宝宝", context.getString(R.string.app_name));
    }
}

package com.tbruyelle.rxpermissions2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxPermissionsTest {

    @Test
    public void requestIsTrueOnlyWhenTheActivityHoldsEveryPermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RxPermissions permissions = new RxPermissions(activity);
        assertFalse(permissions.request(Manifest.permission.ACCESS_FINE_LOCATION).blockingFirst());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertTrue(permissions.request(Manifest.permission.ACCESS_FINE_LOCATION).blockingFirst());
        assertFalse(permissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).blockingFirst());
    }
}

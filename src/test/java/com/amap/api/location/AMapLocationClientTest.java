package com.amap.api.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AMapLocationClientTest {

    /** Home weather and the store list wait for this one result; without a fix they go on with no position. */
    @Test
    public void startEndsInOneResultWithoutFixAndStopCancelsIt() {
        Context context = RuntimeEnvironment.getApplication();
        final List<AMapLocation> results = new ArrayList<>();
        AMapLocationListener listener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                results.add(location);
            }
        };
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);

        AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationListener(listener);
        client.setLocationOption(option);
        client.startLocation();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertNotEquals(0, results.get(0).getErrorCode());

        AMapLocationClient stopped = new AMapLocationClient(context);
        stopped.setLocationListener(listener);
        stopped.startLocation();
        stopped.stopLocation();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
    }
}

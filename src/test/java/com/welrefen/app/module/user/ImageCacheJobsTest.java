package com.welrefen.app.module.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrefen.app.AppDriver;
import com.welrefen.app.activity.user.SettingsActivity;
import com.welrefen.app.module.home.HomeCouponReceiveActivity;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.core.imageloader.ImageCacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** U7's image cache, in a JVM of its own: Glide keeps the first test's app, and its cache folder, in statics. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheJobsTest {

    /** U7: pictures the app loaded count in 清除缓存; cleared, the row reads 0B. */
    @Test
    public void clearsImageCache() {
        AppDriver app = AppDriver.start(MainActivity.class, new Intent());
        while (app.top() instanceof HomeCouponReceiveActivity) app.back();
        // Glide's own threads fetch and write the pictures: settle() doesn't wait for them
        for (int i = 0; i < 40 && ImageCacheUtil.getInstance().getCacheSize().endsWith("0B"); i++) app.settle();
        app.finishAll();
        app = AppDriver.start(SettingsActivity.class, new Intent());
        assertFalse(app.has("0B"));
        app.tap("清除缓存").tap("确定");
        app.finishAll();
        app = AppDriver.start(SettingsActivity.class, new Intent());
        assertTrue(app.has("0B"));
        app.finishAll();
    }
}

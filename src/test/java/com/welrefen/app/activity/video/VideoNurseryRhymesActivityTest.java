/*
 * Opens the rhyme list with VIDEO_TYPE 2, taps a rhyme by its text, and checks that
 * VideoWebActivity starts with that title and an http URL.
 */
package com.welrefen.app.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrefen.app.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nursery rhymes list comes from the server and a rhyme opens in the video page under its title. */
@RunWith(RobolectricTestRunner.class)
public class VideoNurseryRhymesActivityTest {

    @Test
    public void rhymeOpensVideoPage() {
        AppDriver app = AppDriver.start(VideoNurseryRhymesActivity.class, new Intent().putExtra(VideoNurseryRhymesActivity.VIDEO_TYPE, 2));
        assertEquals("儿歌", app.top().getTitle().toString());

        app.tap("小兔子乖乖");
        // app.screen() is the failure message, so a failed check reports what was on screen.
        assertTrue(app.screen(), app.top() instanceof VideoWebActivity);
        assertEquals("小兔子乖乖", app.top().getIntent().getStringExtra(VideoWebActivity.VIDEO_TITLE));
        assertTrue(app.top().getIntent().getStringExtra(VideoWebActivity.VIDEO_URL).startsWith("http"));
        app.finishAll();
    }
}

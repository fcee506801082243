/*
 * Plays a bedtime story from the list and checks the app's music queue and its play and pause
 * state. The setup grants storage permission and creates a MediaService whose binder answers every
 * bind to that component. It also registers the story's audio URL with ShadowMediaPlayer, because
 * the shadow prepares only data sources it knows.
 */
package com.welrefen.app.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.widget.TextView;

import com.welrefen.app.AppDriver;
import com.welrefen.app.service.MediaService;
import com.welrefen.app.service.MusicPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** V4: bedtime stories, played by the app's music service. */
@RunWith(RobolectricTestRunner.class)
public class BedtimeStoryJobsTest {

    @Test
    public void playsABedtimeStoryFromTheList() {
        Application app0 = RuntimeEnvironment.getApplication();
        shadowOf(app0).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the service the players bind to, and the story's audio as MediaPlayer can prepare it
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        // Without this, Robolectric has no service to return for the bind, so any bindService call
        // for MediaService receives this instance's binder.
        shadowOf(app0).setComponentNameAndServiceForBindService(new ComponentName(app0, MediaService.class), service.onBind(null));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppDriver.SERVER.baseUrl() + "/static/audio/1.mp3"),
                new ShadowMediaPlayer.MediaInfo(210000, 0));

        AppDriver app = ToolJobsTest.open(BedtimeStoriesActivity.class);
        assertTrue(app.has("三只小猪"));
        // A touch rather than a click, because the list rows answer touch listeners.
        ToolJobsTest.touch(app, "小兔子乖乖");
        assertEquals(BedtimeStoryPlayingActivity.class, app.top().getClass());
        assertEquals("小兔子乖乖", ((TextView) app.find("title_small", null)).getText().toString());
        assertEquals(3, MusicPlayer.getQueueSize()); // the story's three parts, for next and previous
        assertTrue(MusicPlayer.isPlaying());
        // Under 5000 ms of the 210000 ms audio.
        assertTrue(MusicPlayer.position() < 5000); // just started
        // pause
        app.tap("playing_play");
        assertTrue(!MusicPlayer.isPlaying());
        app.finishAll();
    }
}

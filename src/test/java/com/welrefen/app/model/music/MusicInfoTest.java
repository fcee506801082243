package com.welrefen.app.model.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicInfoTest {

    @Test
    public void parcelRoundTripKeepsEveryField() {
        MusicInfo info = new MusicInfo();
        info.songId = 42L;
        info.url = "http://media.example/42.mp3";
        info.musicName = "Story";
        info.artist = "Intro";
        info.artistId = 7L;
        info.lrc = "Lyrics";
        info.duration = 185;
        info.islocal = true;
        info.albumName = "Album";
        info.albumId = 10080;
        info.albumData = "http://media.example/42.jpg";

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MusicInfo copy = MusicInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(42L, copy.songId);
        assertEquals("http://media.example/42.mp3", copy.url);
        assertEquals("Story", copy.musicName);
        assertEquals("Intro", copy.artist);
        assertEquals(7L, copy.artistId);
        assertEquals("Lyrics", copy.lrc);
        assertEquals(185, copy.duration);
        assertTrue(copy.islocal);
        assertEquals("Album", copy.albumName);
        assertEquals(10080, copy.albumId);
        assertEquals("http://media.example/42.jpg", copy.albumData);
    }
}

package com.welrefen.app.service;

/**
 * Told by BaseMusicActivity when the music service's state changes.
 */
public interface MusicStateListener {

    /** The queue or its play state changed: lists that show it reload. */
    void reloadAdapter();

    /** The current track changed. */
    void updateTrackInfo();

    /** The current track is prepared: its duration is known. */
    void updateTime();

    void changeTheme();
}

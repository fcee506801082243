/*
 * Keeps one process-wide MediaPlayer for short audio clips, behind a singleton that holds pause
 * and playing flags. playSound either resets the existing player or creates a new one after
 * release, starts asynchronous preparation, then pauses the separate MusicPlayer if it is playing.
 * mPlaying is changed only by setPlaying, pause, resume and release, never by playSound.
 */
package com.welrefen.app.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.welrefen.app.service.MusicPlayer;
import com.welrefen.core.util.LogUtil;

public class MediaManager {
    private static MediaPlayer sMediaPlayer;
    private boolean mPause;
    private boolean mPlaying = false;
    private static MediaManager sInstance;
    public static synchronized MediaManager getInstance() {
        if (sInstance == null) {
            sInstance = new MediaManager();
            // The player is created together with the first instance; release can null it later,
            // and playSound then creates it again.
            if(sMediaPlayer == null) {
                sMediaPlayer = new MediaPlayer();
            }
        }
        return sInstance;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean playing) {
        mPlaying = playing;
    }

    public boolean isPause() {
        return mPause;
    }

    public void setPause(boolean pause) {
        this.mPause = pause;
    }

    public void playSound(String filePath, MediaPlayer.OnPreparedListener onPreparedListener, MediaPlayer.OnCompletionListener onCompletionListener) {
        LogUtil.d("filePath="+filePath);
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
            sMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                    // Returning false makes MediaPlayer go on to call the completion listener
                    // after an error.
                    sMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            // reset returns the player to the idle state, which setDataSource requires.
            sMediaPlayer.reset();
        }
        try {
            sMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            sMediaPlayer.setOnPreparedListener(onPreparedListener);
            sMediaPlayer.setOnCompletionListener(onCompletionListener);
            sMediaPlayer.setDataSource(filePath);
            // Returns at once; the caller's OnPreparedListener is notified when the source is
            // ready.
            sMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup exception, MusicPlayer is left untouched.
            return;
        }

        if (MusicPlayer.isPlaying() && MusicPlayer.getQueueSize() != 0) {
            MusicPlayer.playOrPause();
        }
    }

    public void pause() {
        if (sMediaPlayer != null && sMediaPlayer.isPlaying()) {
            sMediaPlayer.pause();
            mPause = true;
            mPlaying = false;
        }
    }

    public void resume() {
        // Acts only once mPause is set, so resuming a clip that was never paused does nothing.
        if (sMediaPlayer != null && mPause) {
            sMediaPlayer.start();
            mPause = false;
            mPlaying = true;
        }
    }

    public void release() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
            mPause = false;
            mPlaying = false;
        }
    }
}

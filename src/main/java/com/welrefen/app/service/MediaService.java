/*
 * Plays a queue of track ids for clients that bind through the AIDL stub. open copies the song map
 * and the id list; openCurrent then releases any old MediaPlayer, broadcasts the new current track
 * and prepares it asynchronously. onPrepared starts playback only when mPlayWhenPrepared is set:
 * play sets it, and pause and stop clear it. A completion moves to the next track until the last
 * one, and an error drops the player, so a later play reopens the current track. The synchronized
 * methods lock the service itself, the same lock that the stub's seek, position and duration take.
 */
package com.welrefen.app.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.welrefen.app.MediaAidlInterface;
import com.welrefen.app.model.music.MusicInfo;

import java.io.IOException;
import java.util.HashMap;

/**
 * The playback service that MusicPlayer binds to. It keeps the queue, its position and the play
 * state, plays the current track with MediaPlayer, and broadcasts its changes to BaseMusicActivity.
 */
public class MediaService extends Service {
    /**
     * Actions sent by notifyChange; LOADING carries an "isloading" flag and BUFFER_UP a "progress"
     * percent.
     */
    public static final String PLAYSTATE_CHANGED = "com.welrefen.app.playstatechanged";
    public static final String META_CHANGED = "com.welrefen.app.metachanged";
    public static final String QUEUE_CHANGED = "com.welrefen.app.queuechanged";
    public static final String MUSIC_CHANGED = "com.welrefen.app.change_music";
    public static final String PREPARED = "com.welrefen.app.prepared";
    public static final String BUFFER_UP = "com.welrefen.app.bufferup";
    public static final String LOADING = "com.welrefen.app.loading";

    /**
     * Song details by id; mPlaylist holds the play order as ids and mPlayPos indexes it, with -1
     * before the first open.
     */
    private final HashMap<Long, MusicInfo> mPlaylistInfo = new HashMap<>();
    private long[] mPlaylist = new long[0];
    private int mPlayPos = -1;
    private MediaPlayer mPlayer;
    /**
     * True only between onPrepared and the next release; calls to getCurrentPosition, getDuration
     * and seekTo check it first.
     */
    private boolean mIsPrepared;
    /**
     * Kept across track changes, so after next, previous or a completion the new track starts by
     * itself if playback was wanted.
     */
    private boolean mPlayWhenPrepared;
    private int mBufferPercent;

    private final IBinder mBinder = new ServiceStub();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    private void notifyChange(String what) {
        sendBroadcast(new Intent(what).setPackage(getPackageName()));
    }

    private MusicInfo current() {
        // Null when the position is out of range, as -1 is, or when the id has no entry in the
        // map.
        return mPlayPos >= 0 && mPlayPos < mPlaylist.length ? mPlaylistInfo.get(mPlaylist[mPlayPos]) : null;
    }

    private synchronized void open(HashMap<Long, MusicInfo> infos, long[] list, int position) {
        // If the caller passes back the very map from getPlayinfos, clearing it first would empty
        // it before the copy, so that case keeps the map as it is; a null map also keeps it.
        if (infos != null && infos != mPlaylistInfo) {
            mPlaylistInfo.clear();
            mPlaylistInfo.putAll(infos);
        }
        // Cloned so that later writes to the caller's array do not change the queue.
        mPlaylist = list.clone();
        notifyChange(QUEUE_CHANGED);
        // An out-of-range start falls back to the first track. Example: position 5 in a 3-track
        // list opens index 0.
        openCurrent(position < 0 || position >= list.length ? 0 : position);
    }

    /** Makes the track at pos current and starts preparing it; it plays once prepared if asked to. */
    private synchronized void openCurrent(int pos) {
        // The old player goes first, and this also resets mIsPrepared, so no old player answers
        // position or duration for the new track.
        releasePlayer();
        mPlayPos = pos;
        mBufferPercent = 0;
        MusicInfo info = current();
        notifyChange(MUSIC_CHANGED);
        notifyChange(META_CHANGED);
        if (info == null || info.url == null) {
            return;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mIsPrepared = true;
                if (info.islocal) {
                    // Local files report no buffering progress, so they count as fully buffered.
                    mBufferPercent = 100;
                }
                sendBroadcast(new Intent(LOADING).putExtra("isloading", false).setPackage(getPackageName()));
                notifyChange(PREPARED);
                if (mPlayWhenPrepared) {
                    mp.start();
                    notifyChange(PLAYSTATE_CHANGED);
                    notifyChange(META_CHANGED);
                }
            }
        });
        mPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                mBufferPercent = percent;
                sendBroadcast(new Intent(BUFFER_UP).putExtra("progress", percent).setPackage(getPackageName()));
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Moves on only before the last track. Example: in a 3-track queue, finishing
                // index 1 opens index 2, while finishing index 2 stays there and only broadcasts.
                if (mPlayPos < mPlaylist.length - 1) {
                    gotoNext();
                } else {
                    notifyChange(PLAYSTATE_CHANGED);
                    notifyChange(META_CHANGED);
                }
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                releasePlayer();
                notifyChange(PLAYSTATE_CHANGED);
                notifyChange(META_CHANGED);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        try {
            mPlayer.setDataSource(info.url);
            sendBroadcast(new Intent(LOADING).putExtra("isloading", true).setPackage(getPackageName()));
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releasePlayer();
        }
    }

    private synchronized void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mIsPrepared = false;
    }

    private synchronized boolean isPlaying() {
        return mPlayer != null && mIsPrepared && mPlayer.isPlaying();
    }

    private synchronized void play() {
        mPlayWhenPrepared = true;
        // With no player, the current track is reopened and starts once prepared. A prepared but
        // paused player resumes now. While preparing, the flag alone makes onPrepared start it.
        if (mPlayer == null && current() != null) {
            openCurrent(mPlayPos);
        } else if (mIsPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
            notifyChange(PLAYSTATE_CHANGED);
            notifyChange(META_CHANGED);
        }
    }

    private synchronized void pause() {
        mPlayWhenPrepared = false;
        // isPlaying requires preparation, so a pause during preparation only clears the flag and
        // the track will not start by itself.
        if (isPlaying()) {
            mPlayer.pause();
            notifyChange(PLAYSTATE_CHANGED);
            notifyChange(META_CHANGED);
        }
    }

    private void gotoNext() {
        if (mPlaylist.length == 0) {
            return;
        }
        // Wraps around. Example: with 3 tracks, index 2 goes to 0, and -1, before any open, also
        // goes to 0.
        openCurrent((mPlayPos + 1) % mPlaylist.length);
    }

    private synchronized void gotoPrev(boolean forcePrevious) {
        if (mPlaylist.length == 0) {
            return;
        }
        // Past the first seconds of a track "previous" starts it again, unless forced.
        if (!forcePrevious && mIsPrepared && mPlayer.getCurrentPosition() > 3000) {
            mPlayer.seekTo(0);
            return;
        }
        // Adding the length keeps the remainder non-negative. Example: index 0 of 3 gives (0 - 1 +
        // 3) % 3 = 2.
        openCurrent((mPlayPos - 1 + mPlaylist.length) % mPlaylist.length);
    }

    private final class ServiceStub extends MediaAidlInterface.Stub {
        @Override
        public void open(HashMap<Long, MusicInfo> infos, long[] list, int position) {
            MediaService.this.open(infos, list, position);
        }

        @Override
        public void play() {
            MediaService.this.play();
        }

        @Override
        public void playOrPause() {
            // A press while preparing with autostart pending counts as a pause, so it cancels the
            // start instead of asking for it again.
            if (MediaService.this.isPlaying() || (mPlayWhenPrepared && !mIsPrepared && mPlayer != null)) {
                pause();
            } else {
                MediaService.this.play();
            }
        }

        @Override
        public void stop() {
            // mPlayPos is kept, so a later play() reopens the same track from the start.
            mPlayWhenPrepared = false;
            releasePlayer();
            notifyChange(PLAYSTATE_CHANGED);
            notifyChange(META_CHANGED);
        }

        @Override
        public void next() {
            gotoNext();
        }

        @Override
        public void prev(boolean forcePrevious) {
            gotoPrev(forcePrevious);
        }

        @Override
        public long seek(long position) {
            synchronized (MediaService.this) {
                if (!mIsPrepared) {
                    return 0;
                }
                // The position is clamped to 0..duration, but the requested value is returned.
                // Example: seek(-500) seeks to 0 and returns -500.
                mPlayer.seekTo((int) Math.max(0, Math.min(position, mPlayer.getDuration())));
                return position;
            }
        }

        @Override
        public void setQueuePosition(int index) {
            if (index >= 0 && index < mPlaylist.length) {
                openCurrent(index);
            }
        }

        @Override
        public boolean isPlaying() {
            return MediaService.this.isPlaying();
        }

        @Override
        public long position() {
            synchronized (MediaService.this) {
                return mIsPrepared ? mPlayer.getCurrentPosition() : 0;
            }
        }

        @Override
        public long duration() {
            synchronized (MediaService.this) {
                return mIsPrepared ? mPlayer.getDuration() : 0;
            }
        }

        @Override
        public int secondPosition() {
            return mBufferPercent;
        }

        @Override
        public int getQueuePosition() {
            return mPlayPos;
        }

        @Override
        public long[] getQueue() {
            return mPlaylist;
        }

        @Override
        public HashMap<Long, MusicInfo> getPlayinfos() {
            return mPlaylistInfo;
        }

        @Override
        public long getAudioId() {
            MusicInfo info = current();
            return info != null ? info.songId : -1;
        }

        @Override
        public long getAlbumId() {
            MusicInfo info = current();
            return info != null ? info.albumId : -1;
        }

        @Override
        public String getAlbumPath() {
            MusicInfo info = current();
            return info != null ? info.albumData : null;
        }

        @Override
        public String getAlbumName() {
            MusicInfo info = current();
            return info != null ? info.albumName : null;
        }

        @Override
        public String getArtistName() {
            MusicInfo info = current();
            return info != null ? info.artist : null;
        }

        @Override
        public boolean isTrackLocal() {
            MusicInfo info = current();
            return info != null && info.islocal;
        }

        @Override
        public void exit() {
            stop();
            stopSelf();
        }
    }
}

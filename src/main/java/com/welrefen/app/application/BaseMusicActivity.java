/*
 * Connects an activity to the music playback service and turns the service's broadcasts into UI
 * updates. initWindowFlags binds through MusicPlayer and registers a receiver for a set of action
 * strings. The service connection stores the binder interface in the static MusicPlayer.mService
 * and clears it on disconnect. The receiver holds the activity weakly and sends each action to a
 * hook method: some hooks pass the event on to registered MusicStateListeners, and others are
 * empty for subclasses to override. updateTrackInfo also shows a floating button with album art
 * while music plays, and onDestroy undoes the binding, the receiver, the listeners and the
 * animations.
 */
package com.welrefen.app.application;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.welrefen.app.MediaAidlInterface;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.BedtimeStoryPlayingActivity;
import com.welrefen.app.base.BaseMvpActivity;
import com.welrefen.app.base.BasePresenter;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.service.MusicStateListener;
import com.welrefen.app.util.MediaCountDownTimer;
import com.welrefen.app.util.MediaManager;
import com.welrefen.app.util.MediaTimerManager;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMusicActivity<T extends BasePresenter> extends BaseMvpActivity<T>
        implements ServiceConnection {

    /**
     * Token returned by bindToService and kept so unbindService can release the binding; it is
     * nulled afterwards, so a repeated unbind does nothing.
     */
    private MusicPlayer.ServiceToken serviceToken;
    private MusicBroadcastReceiver musicReceiver;
    private RelativeLayout musicFab;
    private ImageView musicImage;
    private ImageView searchingProgress;
    /**
     * Frame animation taken from searchingProgress's drawable; updateTrackInfo starts it while
     * music plays and onDestroy stops it.
     */
    private AnimationDrawable searchingAnimation;
    /**
     * Receives the updateTrackInfo, refreshUI, updateTime and changeTheme callbacks; duplicates
     * are kept because add does not check for them.
     */
    private ArrayList<MusicStateListener> stateListeners = new ArrayList<>();

    /**
     * Subclass layouts may lack any of these ids, so each view is null-checked before use. The
     * cast assumes the searching_pb drawable is an AnimationDrawable; any other drawable throws
     * ClassCastException here.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        musicFab = (RelativeLayout) findViewById(R.id.fab_music);
        musicImage = (ImageView) findViewById(R.id.music_image);
        searchingProgress = (ImageView) findViewById(R.id.searching_pb);
        if (searchingProgress != null) {
            searchingAnimation = (AnimationDrawable) searchingProgress.getDrawable();
        }
        if (musicFab != null) {
            musicFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(BedtimeStoryPlayingActivity.class);
                }
            });
        }
    }

    /**
     * The binding and receiver registration made here are both released in onDestroy;
     * musicReceiver stays null if this never runs.
     */
    @Override
    protected void initWindowFlags() {
        serviceToken = MusicPlayer.bindToService(this, this);
        musicReceiver = new MusicBroadcastReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.welrefen.app.playstatechanged");
        filter.addAction("com.welrefen.app.metachanged");
        filter.addAction("com.welrefen.app.queuechanged");
        filter.addAction("com.welrefen.app.musiccountchanged");
        filter.addAction("com.welrefen.app.prepared");
        filter.addAction("com.welrefen.app.bufferup");
        filter.addAction("com.welrefen.app.emptyplaylist");
        filter.addAction("com.welrefen.app.change_music");
        filter.addAction("com.welrefen.app.updatelrc");
        filter.addAction("com.welrefen.app.playlistcountchanged");
        filter.addAction("com.welrefen.app.loading");
        registerReceiver(musicReceiver,new IntentFilter(filter));
    }



    /**
     * Empty hook run for the queuechanged broadcast; subclasses override it to react.
     */
    public void updateQueue() {

    }

    /**
     * Empty hook run for the playstatechanged broadcast.
     */
    public void playStateChanged() {
    }

    /**
     * Run for metachanged. Each listener first reloads its adapter and then updates its track
     * info, in that order.
     */
    public void updateTrackInfo() {
        for (MusicStateListener musicStateListener : stateListeners) {
            if (musicStateListener != null) {
                musicStateListener.reloadAdapter();
                musicStateListener.updateTrackInfo();
            }
        }
        if(musicFab != null){
            // The button is hidden whenever nothing is playing, so album art and the animation
            // only matter in the playing case below.
            musicFab.setVisibility(MusicPlayer.isPlaying() ? View.VISIBLE : View.GONE);
            if (MusicPlayer.isPlaying() && MusicPlayer.getAlbumPath() != null) {
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(MusicPlayer.getAlbumPath())
                        .placeHolder(R.drawable.bg_home_gestation_week_detail_image)
                        .errorHolder(R.drawable.bg_home_gestation_week_detail_image)
                        .imgView(musicImage).build();
                // The corner radius comes from the home_music_image_size_half dimension, and the
                // placeholder and error image are the same drawable.
                ImageLoaderUtil.getInstance().loadRoundedImage(this,imageLoader,getResources().getDimensionPixelOffset(R.dimen.home_music_image_size_half));
            }
            if (MusicPlayer.isPlaying() && searchingAnimation != null) {
                // Starting only when not already running keeps repeated metachanged broadcasts
                // from restarting the animation.
                if (!searchingAnimation.isRunning()) {
                    searchingAnimation.start();
                }
            }
            if (MusicPlayer.isPlaying()) {
                // While the service plays, this pauses and releases whatever MediaManager holds,
                // posts a MediaEvent and cancels any countdown timer.
                releaseMedia();
            }
        }

    }

    /**
     * Run for both musiccountchanged and playlistcountchanged; it only reloads adapters and does
     * not touch track info.
     */
    public void refreshUI() {
        for (MusicStateListener musicStateListener : stateListeners) {
            if (musicStateListener != null) {
                musicStateListener.reloadAdapter();
            }
        }
    }


    /**
     * Run for the prepared broadcast.
     */
    public void updateTime() {
        for (MusicStateListener musicStateListener : stateListeners) {
            if (musicStateListener != null) {
                musicStateListener.updateTime();
            }
        }
    }

    public void updateTrack() {
    }

    public void updateLrc() {
    }

    /**
     * progress is the intent's "progress" extra, or 0 when it is absent.
     */
    public void updateBuffer(int progress) {
    }

    /**
     * Not reached from the receiver; callers invoke it directly to pass a theme change to the
     * listeners.
     */
    public void changeTheme() {
        for (MusicStateListener musicStateListener : stateListeners) {
            if (musicStateListener != null) {
                musicStateListener.changeTheme();
            }
        }
    }

    /**
     * loadingTag is the "isloading" extra, defaulting to false.
     */
    public void loading(boolean loadingTag) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The interface is stored in a static field, so every instance of this activity overwrites
        // the same shared reference.
        MusicPlayer.mService = MediaAidlInterface.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MusicPlayer.mService = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService();
        // unregisterReceiver throws if the receiver was never registered, for example when
        // initWindowFlags did not run; any Throwable is swallowed so destruction continues.
        try {
            unregisterReceiver(musicReceiver);
        } catch (final Throwable e) {

        }
        // Dropping the listeners stops this activity from keeping them reachable after
        // destruction.
        stateListeners.clear();
        if(searchingAnimation != null && searchingAnimation.isRunning()){
            searchingAnimation.stop();
        }
        if(musicImage != null){
            // Cancels any pending album-art load into musicImage.
            Glide.clear(musicImage);
        }
        if(searchingProgress != null){
            searchingProgress.clearAnimation();
        }
    }

    /**
     * Safe to call more than once, because the token is nulled after the first unbind.
     */
    public void unbindService() {
        if (serviceToken != null) {
            MusicPlayer.unbindFromService(serviceToken);
            serviceToken = null;
        }
    }

    /**
     * Neither override calls super, so the default saving and restoring of view and fragment state
     * does not happen for these activities.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Rejects the activity itself, which should override the hooks instead, and ignores null; the
     * same listener can be added twice.
     */
    public void setMusicStateListenerListener(MusicStateListener musicStateListener) {
        if (musicStateListener == this)
            throw new UnsupportedOperationException(
                    "Override the method, don't add a listener");

        if (musicStateListener != null) {
            stateListeners.add(musicStateListener);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice needs two
     * removals.
     */
    public void removeMusicStateListenerListener(MusicStateListener musicStateListener) {
        if (musicStateListener != null) {
            stateListeners.remove(musicStateListener);
        }
    }

    /**
     * pause runs before release. The event is posted even when nothing was playing, and the timer
     * is cancelled only if MediaTimerManager currently holds one.
     */
    protected void releaseMedia() {
        MediaManager.getInstance().pause();
        MediaManager.getInstance().release();
        EventBus.getDefault().post(new MediaEvent(1, null));
        MediaCountDownTimer mediaCountDownTimer = MediaTimerManager.getInstance().getTimer();
        if (mediaCountDownTimer != null) {
            mediaCountDownTimer.cancel();
        }
    }

    /**
     * A static class with a weak reference, so the registered receiver does not keep a destroyed
     * activity in memory; broadcasts that arrive after the activity is collected are dropped.
     */
    private static final class MusicBroadcastReceiver extends BroadcastReceiver {

        private final WeakReference<BaseMusicActivity> activityRef;

        public MusicBroadcastReceiver(final BaseMusicActivity activity) {
            activityRef = new WeakReference<BaseMusicActivity>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            final BaseMusicActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Each action runs one hook; the refresh and trackerror branches do nothing.
            if (action.equals("com.welrefen.app.metachanged")) {
                activity.updateTrackInfo();
            } else if (action.equals("com.welrefen.app.playstatechanged")) {
                activity.playStateChanged();
            } else if (action.equals("com.welrefen.app.prepared")) {
                activity.updateTime();
            } else if (action.equals("com.welrefen.app.bufferup")) {
                activity.updateBuffer(intent.getIntExtra("progress", 0));
            } else if(action.equals("com.welrefen.app.loading")){
                activity.loading(intent.getBooleanExtra("isloading",false));
            } else if (action.equals("com.welrefen.app.refresh")) {
            } else if (action.equals("com.welrefen.app.musiccountchanged")) {
                activity.refreshUI();
            } else if (action.equals("com.welrefen.app.playlistcountchanged")) {
                activity.refreshUI();
            } else if (action.equals("com.welrefen.app.queuechanged")) {
                activity.updateQueue();
            } else if (action.equals("com.welrefen.app.trackerror")) {
            } else if (action.equals("com.welrefen.app.change_music")) {
                activity.updateTrack();
            } else if (action.equals("com.welrefen.app.updatelrc")) {
                activity.updateLrc();
            }
        }
    }
}

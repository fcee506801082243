/*
 * Gives the rest of the app static calls into the playback service through its AIDL proxy.
 * bindToService starts MediaService, binds to it and records each connection by its wrapped
 * context. ServiceBinder stores the proxy in the shared static mService when the connection
 * arrives and clears it on disconnect. unbindFromService undoes one binding and drops mService
 * once no binding is left. Each playback and query method checks mService first and swallows
 * RemoteException, so calls made before the connection callback arrives have no effect.
 */
package com.welrefen.app.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.welrefen.app.MediaAidlInterface;
import com.welrefen.app.model.music.MusicInfo;

import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Static facade over the bound music service (MediaService). Every call answers a neutral value
 * while no service is bound.
 */
public class MusicPlayer {

    /**
     * Written by ServiceBinder.onServiceConnected and nulled by onServiceDisconnected or when
     * unbindFromService removes the last binding; every method below checks it for null before
     * each use.
     */
    public static MediaAidlInterface mService = null;
    /**
     * Maps each wrapper handed out in a ServiceToken to its connection, so unbindFromService can
     * find the ServiceConnection that unbindService needs. Keys are weak: an entry lives only
     * while something, such as the token, still holds the wrapper.
     */
    private static final WeakHashMap<Context, ServiceBinder> mConnectionMap = new WeakHashMap<>();

    /**
     * Handle returned by bindToService; the caller keeps it and passes it back to
     * unbindFromService, which uses its wrapper as the map key.
     */
    public static final class ServiceToken {
        public ContextWrapper mWrappedContext;

        public ServiceToken(final ContextWrapper context) {
            mWrappedContext = context;
        }
    }

    public static ServiceToken bindToService(final Context context, final ServiceConnection callback) {
        // A child activity binds through its parent, any other activity through itself; context
        // must be an Activity or this cast throws ClassCastException.
        Activity realActivity = ((Activity) context).getParent();
        if (realActivity == null) {
            realActivity = (Activity) context;
        }
        final ContextWrapper contextWrapper = new ContextWrapper(realActivity);
        // The service is started before binding so it keeps running apart from the binding;
        // bindService below uses flags 0, which does not create the service.
        contextWrapper.startService(new Intent(contextWrapper, MediaService.class));
        final ServiceBinder binder = new ServiceBinder(callback);
        // On failure nothing is recorded in the map and null is returned instead of a token.
        if (contextWrapper.bindService(new Intent().setClass(contextWrapper, MediaService.class), binder, 0)) {
            mConnectionMap.put(contextWrapper, binder);
            return new ServiceToken(contextWrapper);
        }
        return null;
    }

    /**
     * Returns early for a null token or one whose wrapper is no longer in the map, so a second
     * call with the same token does nothing.
     */
    public static void unbindFromService(final ServiceToken token) {
        if (token == null) {
            return;
        }
        final ContextWrapper mContextWrapper = token.mWrappedContext;
        final ServiceBinder mBinder = mConnectionMap.remove(mContextWrapper);
        if (mBinder == null) {
            return;
        }
        mContextWrapper.unbindService(mBinder);
        // mService is cleared only when no binding remains, so tokens that are still bound keep a
        // working proxy.
        if (mConnectionMap.isEmpty()) {
            mService = null;
        }
    }

    /**
     * Stores the service proxy in mService before passing the event on, so the caller's callback
     * can already use MusicPlayer methods when it runs.
     */
    public static final class ServiceBinder implements ServiceConnection {
        private final ServiceConnection mCallback;

        public ServiceBinder(final ServiceConnection callback) {
            mCallback = callback;
        }

        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            mService = MediaAidlInterface.Stub.asInterface(service);
            if (mCallback != null) {
                mCallback.onServiceConnected(className, service);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName className) {
            // The callback runs before mService is cleared, so it still sees the old proxy.
            if (mCallback != null) {
                mCallback.onServiceDisconnected(className);
            }
            mService = null;
        }
    }

    /** Plays the list from position; forceShuffle starts at a random track. */
    public static void playAll(final HashMap<Long, MusicInfo> infos, final long[] list, int position, final boolean forceShuffle) {
        // A null or empty list, or no bound service, returns without touching playback.
        if (list == null || list.length == 0 || mService == null) {
            return;
        }
        try {
            if (forceShuffle) {
                // Example: with 5 tracks and Math.random() giving 0.93, position becomes (int)
                // 4.65 = 4; the result is always in 0..length-1 and the given position is dropped.
                position = (int) (Math.random() * list.length);
            }
            // open loads the queue at position, then play starts it; if open throws
            // RemoteException or IllegalStateException, play is skipped and the exception is
            // swallowed.
            mService.open(infos, list, position);
            mService.play();
        } catch (final RemoteException | IllegalStateException ignored) {
        }
    }

    public static void playOrPause() {
        try {
            if (mService != null) {
                mService.playOrPause();
            }
        } catch (final RemoteException ignored) {
        }
    }

    public static void asyncNext(final Context context) {
        try {
            if (mService != null) {
                mService.next();
            }
        } catch (final RemoteException ignored) {
        }
    }

    public static void previous(final Context context, final boolean force) {
        try {
            if (mService != null) {
                mService.prev(force);
            }
        } catch (final RemoteException ignored) {
        }
    }

    public static void stop() {
        try {
            if (mService != null) {
                mService.stop();
            }
        } catch (final RemoteException ignored) {
        }
    }

    public static void exitService() {
        try {
            if (mService != null) {
                mService.exit();
            }
        } catch (final RemoteException ignored) {
        }
    }

    public static void seek(final long position) {
        try {
            if (mService != null) {
                mService.seek(position);
            }
        } catch (final RemoteException ignored) {
        }
    }

    public static void setQueuePosition(final int position) {
        try {
            if (mService != null) {
                mService.setQueuePosition(position);
            }
        } catch (final RemoteException ignored) {
        }
    }

    public static boolean isPlaying() {
        try {
            // Short-circuits on a null service, so the remote call is made only while bound.
            return mService != null && mService.isPlaying();
        } catch (final RemoteException ignored) {
            return false;
        }
    }

    public static boolean isTrackLocal() {
        try {
            return mService != null && mService.isTrackLocal();
        } catch (final RemoteException ignored) {
            return false;
        }
    }

    public static long position() {
        try {
            return mService != null ? mService.position() : 0;
        } catch (final RemoteException ignored) {
            return 0;
        }
    }

    public static long duration() {
        try {
            return mService != null ? mService.duration() : 0;
        } catch (final RemoteException ignored) {
            return 0;
        }
    }

    /** The buffered share of the current track, in percent. */
    public static int secondPosition() {
        try {
            return mService != null ? mService.secondPosition() : 0;
        } catch (final RemoteException ignored) {
            return 0;
        }
    }

    public static int getQueuePosition() {
        try {
            return mService != null ? mService.getQueuePosition() : 0;
        } catch (final RemoteException ignored) {
            return 0;
        }
    }

    public static int getQueueSize() {
        // Fetches the whole queue array over the binder and counts it; a null result, from no
        // service or a failed call, counts as 0.
        final long[] queue = getQueue();
        return queue != null ? queue.length : 0;
    }

    public static long[] getQueue() {
        try {
            return mService != null ? mService.getQueue() : null;
        } catch (final RemoteException ignored) {
            return null;
        }
    }

    public static HashMap<Long, MusicInfo> getPlayinfos() {
        try {
            return mService != null ? mService.getPlayinfos() : null;
        } catch (final RemoteException ignored) {
            return null;
        }
    }

    public static long getCurrentAudioId() {
        try {
            // -1 stands for no answer, either because no service is bound or because the call
            // failed.
            return mService != null ? mService.getAudioId() : -1;
        } catch (final RemoteException ignored) {
            return -1;
        }
    }

    public static long getCurrentAlbumId() {
        try {
            return mService != null ? mService.getAlbumId() : -1;
        } catch (final RemoteException ignored) {
            return -1;
        }
    }

    public static String getAlbumPath() {
        try {
            return mService != null ? mService.getAlbumPath() : null;
        } catch (final RemoteException ignored) {
            return null;
        }
    }

    public static String getAlbumName() {
        try {
            return mService != null ? mService.getAlbumName() : null;
        } catch (final RemoteException ignored) {
            return null;
        }
    }

    public static String getArtistName() {
        try {
            return mService != null ? mService.getArtistName() : null;
        } catch (final RemoteException ignored) {
            return null;
        }
    }
}

package com.welrefen.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.welrefen.app.model.music.MusicInfo;

import java.util.HashMap;

/**
 * The music service's binder interface, in the shape an AIDL compiler gives it. The service runs in
 * the app's own process, so a Stub is handed to its clients as it is.
 */
public interface MediaAidlInterface extends IInterface {

    void open(HashMap<Long, MusicInfo> infos, long[] list, int position) throws RemoteException;

    void play() throws RemoteException;

    void playOrPause() throws RemoteException;

    void stop() throws RemoteException;

    void next() throws RemoteException;

    void prev(boolean forcePrevious) throws RemoteException;

    long seek(long position) throws RemoteException;

    void setQueuePosition(int index) throws RemoteException;

    boolean isPlaying() throws RemoteException;

    long position() throws RemoteException;

    long duration() throws RemoteException;

    int secondPosition() throws RemoteException;

    int getQueuePosition() throws RemoteException;

    long[] getQueue() throws RemoteException;

    HashMap<Long, MusicInfo> getPlayinfos() throws RemoteException;

    long getAudioId() throws RemoteException;

    long getAlbumId() throws RemoteException;

    String getAlbumPath() throws RemoteException;

    String getAlbumName() throws RemoteException;

    String getArtistName() throws RemoteException;

    boolean isTrackLocal() throws RemoteException;

    void exit() throws RemoteException;

    abstract class Stub extends Binder implements MediaAidlInterface {
        private static final String DESCRIPTOR = "com.welrefen.app.MediaAidlInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MediaAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof MediaAidlInterface ? (MediaAidlInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

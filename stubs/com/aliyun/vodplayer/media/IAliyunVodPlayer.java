// Stand-in for the Aliyun VOD player's listener types (com.aliyun.vodplayer.media.IAliyunVodPlayer).
package com.aliyun.vodplayer.media;

/**
 * Unlike the SDK interface, only the listener types are declared here, with no player methods.
 */
public interface IAliyunVodPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String quality);

        void onChangeQualityFail(int code, String msg);
    }

    interface OnStoppedListener {
        void onStopped();
    }
}

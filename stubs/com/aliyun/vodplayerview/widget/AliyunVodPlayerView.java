// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview.widget.AliyunVodPlayerView): no video
// service or decoder can be had here, so the view stays empty, takes a play source without playing it, and
// never calls its listeners.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme {
        Red
    }

    private AliyunVidSts mVidSts;

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVidSts(AliyunVidSts vidSts) {
        mVidSts = vidSts;
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setCoverUri(String uri) {
    }

    public void setTheme(Theme theme) {
    }

    public void setTitleBarCanShow(boolean canShow) {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
    }

    public void setOnChangeQualityListener(IAliyunVodPlayer.OnChangeQualityListener listener) {
    }

    public void setOnStoppedListner(IAliyunVodPlayer.OnStoppedListener listener) {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mVidSts = null;
    }

    /**
     * Nothing plays, so the view takes no key: true tells the screen to handle it itself (the callers
     * read false as "taken by the player").
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}

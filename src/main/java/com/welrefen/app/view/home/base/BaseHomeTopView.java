/*
 * Abstract base for home page top cards with data type T. Like the header base, it calls initView
 * from its constructor and declares data, state, media and avatar hooks. It also holds a timeline
 * listener and a helper that checks audio playback.
 */
package com.welrefen.app.view.home.base;

import android.content.Context;
import android.util.AttributeSet;

import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.MediaEvent;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.view.home.interfase.ITimelineChangeListener;

/**
 * 首页顶部卡片-基类;
 */
public abstract class BaseHomeTopView<T> extends BaseRelativeLayout {

    /**
     * Stays null until setTimelineChangeListener is called.
     */
    protected ITimelineChangeListener timelineChangeListener;

    public BaseHomeTopView(Context context) {
        this(context, null);
    }

    public BaseHomeTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected abstract void initView();

    public abstract void setData(T value, int state);

    //获取当前的顶部视图;
    public abstract int getState();

    public abstract void onMediaEvent(MediaEvent  mediaEvent);

    public abstract void refreshAvatar();

    public void setTimelineChangeListener(ITimelineChangeListener listener){
        timelineChangeListener = listener;
    }

    //是否正在播放孕期指导音频专辑;
    protected boolean isGestationGuideVoicePlaying(){
        // True only when the player reports playback and its current album is the gestation guide
        // album. Another album playing, or the guide album not playing, both give false.
        boolean isPlaying = MusicPlayer.isPlaying();
        return isPlaying && MusicPlayer.getCurrentAlbumId() == Constants.GESTATION_GUIDE_VOICE_ALBUM_ID;
    }
}

/*
 * Binds each guide audio track to a row and marks the track that MusicPlayer is currently playing.
 * The row gets a pink background, a pause icon, theme-coloured title text and a visible wave
 * indicator. Play state is read only while binding, so the highlight changes only when rows are
 * rebound.
 */
package com.welrefen.app.module.home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.GestationGuideVoiceItemBean;
import com.welrefen.app.service.MusicPlayer;

import java.util.List;

/**
 * description：首页获取引导页—音乐Adapter<br>
 */
public class GestationGuideVoiceAdapter extends BaseQuickAdapter<GestationGuideVoiceItemBean, BaseViewHolder> {

    public GestationGuideVoiceAdapter(@Nullable List<GestationGuideVoiceItemBean> data) {
        super(R.layout.item_home_gestation_guide_voice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GestationGuideVoiceItemBean item) {

        // A row counts as playing only if its id matches the player's current audio id and the
        // player is actively playing. A paused current track is therefore drawn like any idle
        // track.
        boolean isPlaying = MusicPlayer.getCurrentAudioId() == item.id && MusicPlayer.isPlaying();
        ImageView playBtn = helper.getView(R.id.play_btn);
        TextView title = helper.getView(R.id.title);
        title.setText(item.title);
        helper.setText(R.id.listen_count, item.click)
                .setText(R.id.play_time, item.play_time)
                .setGone(R.id.play_wave, isPlaying);
        // Background, icon and title colour are set in both states on every bind, so a recycled
        // row cannot keep an earlier track's highlight.
        helper.itemView.setBackgroundColor(isPlaying ? Color.rgb(253, 234, 242) : Color.TRANSPARENT);
        playBtn.setImageResource(isPlaying ? R.drawable.ic_home_gestation_guide_pause : R.drawable.ic_home_gestation_guide_playing);
        title.setTextColor(isPlaying ? Constants.COLOR_THEME : Color.rgb(43, 43, 43));
    }
}

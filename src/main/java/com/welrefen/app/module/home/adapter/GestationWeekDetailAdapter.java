/*
 * Shows a pregnancy week's detail as a mixed list of four row kinds: section titles with a "more"
 * button, audio tracks, videos and question-and-answer articles. Each GestationWeekDetailItemBean
 * wraps its real content in its data field. The numeric view type decides both the layout and the
 * class that data is cast to. Audio rows read MusicPlayer state while binding, and image rows load
 * pictures through ImageLoaderUtil.
 */
package com.welrefen.app.module.home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.bean.home.GestationWeekAskItemBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailItemBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailTitleBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailVoiceBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.util.RegularUtil;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import java.util.List;

/**
 * description：首页孕期页面—孕周详情Adapter<br>
 */
public class GestationWeekDetailAdapter extends BaseMultiItemQuickAdapter<GestationWeekDetailItemBean, BaseViewHolder> {

    /**
     * Types 1 to 4 map to the title, voice, video and article layouts, matching the case numbers
     * in convert.
     */
    public GestationWeekDetailAdapter(@Nullable List<GestationWeekDetailItemBean> data) {
        super(data);
        addItemType(1, R.layout.item_home_gestation_week_detail_title);
        addItemType(2, R.layout.item_home_gestation_week_detail_voice);
        addItemType(3, R.layout.item_home_gestation_week_detail_video);
        addItemType(4, R.layout.item_home_gestation_week_detail_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, GestationWeekDetailItemBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // For type 1, data must be a GestationWeekDetailTitleBean, otherwise the cast
                // throws.
                GestationWeekDetailTitleBean titleBean = (GestationWeekDetailTitleBean) item.data;
                // Clicks on more_btn go to the adapter's child-click listener, not the row click.
                helper.setText(R.id.title, titleBean.title)
                        .addOnClickListener(R.id.more_btn);
                break;
            case 2:
                GestationWeekDetailVoiceBean voiceBean = (GestationWeekDetailVoiceBean) item.data;

                // Same rule as the guide list: the row is active only when its id is the current
                // audio id and playback is running.
                boolean isPlaying = MusicPlayer.getCurrentAudioId() == voiceBean.id && MusicPlayer.isPlaying();
                ImageView playBtn = helper.getView(R.id.play_btn);
                TextView title = helper.getView(R.id.title);
                title.setText(voiceBean.title);
                helper.setText(R.id.listen_count, voiceBean.click)
                        .setText(R.id.play_time, voiceBean.play_time)
                        .setGone(R.id.play_wave, isPlaying)
                        .setText(R.id.producer, voiceBean.expert_intro);
                // The highlight goes on video_info_layout, not on the whole row, and the idle
                // colour is light grey, not transparent. Both states are written each bind so
                // recycled rows reset.
                ConstraintLayout contentLayout = helper.getView(R.id.video_info_layout);
                contentLayout.setBackgroundColor(isPlaying ? Color.rgb(253, 234, 242) : Color.rgb(248, 248, 248));
                playBtn.setImageResource(isPlaying ? R.drawable.ic_home_gestation_guide_pause : R.drawable.ic_home_gestation_guide_playing);
                title.setTextColor(isPlaying ? Constants.COLOR_THEME : Color.rgb(0, 0, 0));
                break;
            case 3:
                VideoItemBean videoBean = (VideoItemBean) item.data;
                ImageView video_icon = helper.getView(R.id.icon);
                helper.setText(R.id.play_time, videoBean.play_time)
                        .setText(R.id.name, videoBean.title);
                // The cover image comes from videoBean.picture and loads asynchronously into the
                // row's icon view.
                ImageLoader videoIconLoader = new ImageLoader.Builder()
                        .url(videoBean.picture)
                        .imgView(video_icon)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, videoIconLoader);
                break;
            case 4:
                GestationWeekAskItemBean askBean = (GestationWeekAskItemBean) item.data;
                // The answer text is passed through RegularUtil.delHTMLTag before it is shown, and
                // the thumbnail loads from askBean.thumb.
                helper.setText(R.id.title, askBean.q_title)
                        .setText(R.id.content, RegularUtil.delHTMLTag(askBean.q_answer));
                ImageView image = helper.getView(R.id.image);
                ImageLoader imageLoader = new ImageLoader.Builder()
                        .url(askBean.thumb)
                        .imgView(image)
                        .build();
                ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
                break;
            // Items with any other type are left unbound.
            default:
                break;
        }
    }

}

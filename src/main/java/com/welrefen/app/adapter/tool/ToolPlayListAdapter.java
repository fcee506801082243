/*
 * Binds each MusicInfo in a playlist to a row with a zero-padded index, the song name and a
 * formatted duration. It compares each song id with MusicPlayer's current audio id to pick the
 * highlighted row. That row gets theme-colored text and an indicator image, which animates while
 * playing and is static while paused. Every other row goes back to white text with the indicator
 * hidden and stopped.
 */
package com.welrefen.app.adapter.tool;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.music.MusicInfo;
import com.welrefen.app.service.MusicPlayer;
import com.welrefen.app.util.MusicUtils;

import java.util.List;

public class ToolPlayListAdapter extends BaseQuickAdapter<MusicInfo, BaseViewHolder> {
    public ToolPlayListAdapter(List<MusicInfo> musicList) {
        super(R.layout.adapter_tool_play_list_item, musicList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicInfo item) {
        // The index is 1-based and padded below ten: position 0 shows "01", 8 shows "09", 9 shows
        // "10". The duration is multiplied by 1000, so item.duration is read as seconds and
        // makeTimeString gets milliseconds.
        helper.setText(R.id.index,helper.getAdapterPosition()<9?"0"+(helper.getAdapterPosition()+1):String.valueOf(helper.getAdapterPosition()+1))
        .setText(R.id.title,item.musicName)
        .setText(R.id.duration,MusicUtils.makeTimeString(item.duration*1000));
        TextView title = helper.getView(R.id.title);
        ImageView searchingPb = helper.getView(R.id.searching_pb);
        // MusicPlayer state is only read at bind time, so the highlight changes only when the row
        // is bound again.
        if (MusicPlayer.getCurrentAudioId() == item.songId) {
            title.setTextColor(Constants.COLOR_THEME);
            searchingPb.setVisibility(View.VISIBLE);
            if(MusicPlayer.isPlaying()){
                // The cast below requires this resource to inflate as an AnimationDrawable, or it
                // throws ClassCastException.
                searchingPb.setImageResource(R.drawable.ic_player_list_item_red);
                ((AnimationDrawable)searchingPb.getDrawable()).start();
            }else{
                searchingPb.setImageResource(R.drawable.ic_live_red_playing2);
            }
        } else {
            title.setTextColor(Color.WHITE);
            // Rows are recycled, so this view may still hold a running animation from a row that
            // was playing; it is stopped here.
            searchingPb.setVisibility(View.GONE);
            // The instanceof check is needed because the view may hold the static paused image
            // instead.
            if (searchingPb.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable)searchingPb.getDrawable()).stop();
            }
        }


    }
}

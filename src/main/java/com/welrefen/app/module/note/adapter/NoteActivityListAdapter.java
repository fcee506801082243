/*
 * Binds each activity row: thumbnail, start–end date range, title, intro and a status tag. The tag
 * is chosen by comparing the device clock with the activity's start and end times.
 */
package com.welrefen.app.module.note.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.note.NoteActivityItemBean;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.List;

/**
 * 活动列表适配器
 */

public class NoteActivityListAdapter extends BaseQuickAdapter<NoteActivityItemBean, BaseViewHolder> {

    public NoteActivityListAdapter(@Nullable List<NoteActivityItemBean> data) {
        // Every row uses the same layout.
        super(R.layout.item_note_activity_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteActivityItemBean item) {
        final ImageView ivImage = helper.getView(R.id.image);

        ImageLoader loader = new ImageLoader.Builder()
                .url(item.thumb)
                .imgView(ivImage)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, loader);

        // start_time and end_time are seconds; 1000L turns them into milliseconds in long
        // arithmetic.
        long startTime = item.start_time * 1000L;
        long endTime = item.end_time * 1000L;
        helper.setText(R.id.text_time, mContext.getString(R.string.note_activity_time,
                TimeUtils.getTime(startTime, TimeUtils.DATE_FORMAT_MONTH_CHINA),
                TimeUtils.getTime(endTime, TimeUtils.DATE_FORMAT_MONTH_CHINA)));
        helper.setText(R.id.text_title, item.title);
        helper.setText(R.id.text_subtitle, item.intro);

        TextView tvStateTag = helper.getView(R.id.text_state);
        // The clock is read only at bind time, so a visible row's tag stays as it is until the row
        // is bound again.
        long curTime = System.currentTimeMillis();
        // The tag shows "not started" before startTime and "ended" after endTime. At exactly
        // startTime or endTime it shows "started"; e.g. with start 100 and end 200 (ms), time 200
        // still counts as started.
        if (curTime < startTime) {
            tvStateTag.setText(R.string.note_activity_not_start);
            tvStateTag.setBackgroundResource(R.drawable.bg_note_activity_item_tag_normal);
        } else if (curTime > endTime) {
            tvStateTag.setText(R.string.note_activity_end);
            // Only ended activities get the expired background; the other two states share the
            // normal one.
            tvStateTag.setBackgroundResource(R.drawable.bg_note_activity_item_tag_expire);
        } else {
            tvStateTag.setText(R.string.note_activity_start);
            tvStateTag.setBackgroundResource(R.drawable.bg_note_activity_item_tag_normal);
        }
    }
}

/*
 * Lists topics with one text view per row, each showing the topic name framed by hash marks.
 */
package com.welrefen.app.module.note.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;

import java.util.List;

/**
 * 话题列表
 */

public class NoteTopicAdapter extends BaseQuickAdapter<NoteTopicItemBean, BaseViewHolder> {
    public NoteTopicAdapter(@Nullable List<NoteTopicItemBean> data) {
        super(R.layout.item_note_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteTopicItemBean item) {
        // A topic named travel shows as "# travel #". A null name shows as "# null #" through
        // string concatenation.
        helper.setText(R.id.name, "# " + item.topic_name + " #");
    }
}

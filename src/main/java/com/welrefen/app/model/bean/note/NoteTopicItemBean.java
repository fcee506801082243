/*
 * One topic entry that can also serve as a list row, where type, ITEM (0) or HEADER (1), is
 * returned as the view type.
 */
package com.welrefen.app.model.bean.note;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.core.model.BaseModel;

public class NoteTopicItemBean extends BaseModel implements MultiItemEntity {
    public static final int ITEM = 0;
    public static final int HEADER = 1;

    public int type;
    public String id;
    public String topic_name;
    public int click;

    public String thumb;

    public int notes_count;

    public boolean isHot;

    public int index;

    public int enable_click;

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * The only constructor sets just id and topic_name, so type stays 0 (ITEM) until it is
     * assigned.
     */
    public NoteTopicItemBean(String id, String topic_name) {
        this.id = id;
        this.topic_name = topic_name;
    }
}

/*
 * Holds two topic lists from one response: hot_list and list.
 */
package com.welrefen.app.model.bean.note;

import java.util.List;

public class NoteTopicListBean {
    public List<NoteTopicItemBean> hot_list;
    public List<NoteTopicItemBean> list;
}

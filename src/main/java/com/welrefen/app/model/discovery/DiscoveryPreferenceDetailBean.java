/*
 * Detail data for a preferred item: two HTML strings, a list of further preferred items and a
 * comment list; unlike its neighbours it does not extend BaseModel.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.app.model.note.NoteCommentListBean;

import java.util.List;

public class DiscoveryPreferenceDetailBean {
    public String html_detail;
    public String html_share;

    public List<DiscoveryIndexPreferItemBean> more_prefer_choose;
    public NoteCommentListBean comment_list;
}

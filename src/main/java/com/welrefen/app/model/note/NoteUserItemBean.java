/*
 * One note row in a user's note list, carrying the author, content, counters and pictures. It
 * reports item type 7, so the multi-item adapter picks its row layout.
 */
package com.welrefen.app.model.note;

import com.welrefen.app.model.bean.note.NoteImageItemBean;
import com.welrefen.app.model.bean.user.UserGroupBean;

import java.util.List;

/**
 * 用户帖子列表
 */
public class NoteUserItemBean extends NoteMultiItemItemBean {

    public String id;
    public String uid;
    public String nickname;
    public String photo;
    public UserGroupBean group;
    public String signature;
    public String content;
    public String views;
    public int support;
    public long create_time;
    public String tags;
    public int support_count;
    public String comment;
    public String share_url;
    public String pictures_count;
    public List<NoteImageItemBean> pictures;

    public int is_support;
    public int is_follow;
    public int note_count;

    public long top;

    private boolean isMoreView;//是否只是更多

    @Override
    public int getItemType() {
        return 7;
    }

    /**
     * Updates the like state in place, so the row can change without a reload.
     */
    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public boolean isMoreView() {
        return isMoreView;
    }

    public void setMoreView(boolean moreView) {
        isMoreView = moreView;
    }
}

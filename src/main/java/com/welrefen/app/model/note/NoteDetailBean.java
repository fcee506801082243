/*
 * Response model for a note's detail screen: the note itself, earlier notes, hot and regular
 * comment pages, supporters and a recommended product.
 */
package com.welrefen.app.model.note;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.tryout.TryoutReportDetailProductBean;
import com.welrefen.app.model.bean.user.UserItemBean;

import java.util.List;

/**
 * 帖子详情信息
 **/
public class NoteDetailBean {

    /**
     * A tryReportDetail key fills the same field, so a tryout report can load through this model.
     */
    @SerializedName(value = "notes_info",alternate = {"tryReportDetail"})
    public NoteItemBean notes_info;
    public NoteListBean previous_notes;
    public NoteCommentListBean hot_comment_list;
    public NoteCommentListBean comment_list;
    public List<UserItemBean> support_list;
    public TryoutReportDetailProductBean recommendProduct;
}

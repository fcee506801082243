/*
 * Combines a note, its hot and regular comment lists and a list of supporters into one detail
 * object.
 */
package com.welrefen.app.model.bean.tryout;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.note.NoteCommentListBean;

import java.util.List;

public class TryoutReportDetailBean {

    /**
     * Gson maps either notes_info or tryReportDetail onto this note, so both payload shapes fill
     * the same field.
     */
    @SerializedName(alternate = "tryReportDetail", value = "notes_info")
    public NoteItemBean notes_info;
    public NoteCommentListBean hot_comment_list;
    public NoteCommentListBean comment_list;
    public List<UserItemBean> support_list;

}

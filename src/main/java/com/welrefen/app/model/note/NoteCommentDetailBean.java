/*
 * Holds one comment together with a paged list of its replies.
 */
package com.welrefen.app.model.note;

/**
 * 帖子评论数据
 **/
public class NoteCommentDetailBean {
    public NoteCommentItemBean comment;
    public NoteCommentListBean replys;
}

/*
 * Carries a note or comment change to whoever receives it: type says what happened, while position
 * and count give where it happened and how many. The other fields are filled according to the
 * constructor used. Any field that constructor does not set keeps its default, 0 or null, until a
 * setter changes it.
 */
package com.welrefen.app.model.event;

import com.welrefen.app.model.note.NoteCommentItemBean;

public class NoteEvent {
    private int position;
    private int count;
    private int type;
    private NoteCommentItemBean noteCommentItemBean;
    /**
     * No constructor sets this, so it stays null unless setCommentId is called.
     */
    private String commentId;
    private int is_support;
    private String comment;
    private int from;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Leaves is_support, comment, from and commentId at 0 or null.
     */
    public NoteEvent(int type, int position, int count, NoteCommentItemBean noteCommentItemBean) {
        this.type = type;
        this.position = position;
        this.count = count;
        this.noteCommentItemBean = noteCommentItemBean;
    }


    /**
     * Delegates with a null comment, so getComment returns null for events built this way.
     */
    public NoteEvent(int type, int position, int count, int is_support, int from) {
        this(type, position, count, is_support, null, from);
    }

    public NoteEvent(int type, int position, int count, int is_support, String comment, int from) {
        this.type = type;
        this.position = position;
        this.count = count;
        this.is_support = is_support;
        this.comment = comment;
        this.from = from;
    }


    /**
     * Only type is set; position, count and the rest read as 0 or null.
     */
    public NoteEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public NoteCommentItemBean getNoteCommentItemBean() {
        return noteCommentItemBean;
    }

    public void setNoteCommentItemBean(NoteCommentItemBean noteCommentItemBean) {
        this.noteCommentItemBean = noteCommentItemBean;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}

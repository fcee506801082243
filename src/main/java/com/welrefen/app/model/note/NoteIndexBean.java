/*
 * Pairs the user summary with a page of notes for the note home screen.
 */
package com.welrefen.app.model.note;

import com.welrefen.core.model.BaseModel;

/**
 * 帖子首页数据
 */

public class NoteIndexBean extends BaseModel {

    public NoteUserInfoBean user_info;
    public NoteListBean notes_list;

}

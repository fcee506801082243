/*
 * Pairs a paged list of note items with the note user's info, both filled by field name from JSON.
 */
package com.welrefen.app.model.bean.user;

import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.note.NoteUserInfoBean;

public class UserCenterIndexBean {

    public CommonListItem<NoteItemBean> notes_list;
    public NoteUserInfoBean user_info;
}

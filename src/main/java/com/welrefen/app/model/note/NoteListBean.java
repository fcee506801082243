/*
 * One page of notes, plus the paging counters needed to tell whether more pages remain.
 */
package com.welrefen.app.model.note;

import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.core.model.BaseModel;

import java.util.List;

public class NoteListBean extends BaseModel {

    public int currentPage;
    public int pageSize;
    public int totalPage;
    public int totalNumber;
    public List<NoteItemBean> list;

}

/*
 * Lists posts in a single row type and binds each one through the inherited initNote, then hides
 * the category controls.
 */
package com.welrefen.app.module.note.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.annotation.NoteType;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;

import java.util.List;

public class NoteCommonAdapter extends BaseMultiItemNoteAdapter<NoteSquareItemBean, BaseViewHolder> {

    public NoteCommonAdapter(List<NoteSquareItemBean> data) {
        super(data);
        addItemType(NoteType.ITEM_NOTE, R.layout.item_note_type_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteSquareItemBean item) {
        // Every item must carry a NoteItemBean in data, since no view-type check is made before
        // the cast.
        initNote(helper, (NoteItemBean) item.data);
    }

    @Override
    protected void initNote(BaseViewHolder helper, NoteItemBean note) {
        super.initNote(helper, note);
        // Hidden after the base binding so this list never shows the category controls.
        helper.setGone(R.id.cate_control_layout, false);
    }
}

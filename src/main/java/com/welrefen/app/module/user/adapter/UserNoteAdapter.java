/*
 * Shows the user's notes in the shared note layout. Each square item wraps a NoteItemBean, which
 * the base class's initNote binds. Afterwards the category controls and the follow button are
 * hidden, and the state marker shows only when is_public is 0.
 */
package com.welrefen.app.module.user.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.note.NoteItemBean;
import com.welrefen.app.model.bean.note.NoteSquareItemBean;
import com.welrefen.app.module.note.adapter.BaseMultiItemNoteAdapter;

import java.util.List;

public class UserNoteAdapter extends BaseMultiItemNoteAdapter<NoteSquareItemBean, BaseViewHolder> {

    public UserNoteAdapter(List<NoteSquareItemBean> data) {
        super(data);
        addItemType(2, R.layout.item_note_type_note);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteSquareItemBean item) {
        // item.data must hold a NoteItemBean, or this cast throws.
        NoteItemBean noteItemBean = (NoteItemBean) item.data;
        initNote(helper, noteItemBean);
    }

    @Override
    protected void initNote(BaseViewHolder helper, NoteItemBean item) {
        super.initNote(helper, item);
        // These calls run after super.initNote, so they override whatever the base binding set on
        // the same views.
        helper.setGone(R.id.cate_control_layout, false);
        helper.setGone(R.id.follow_text, false);
        helper.setGone(R.id.note_state, item.is_public == 0);
    }
}

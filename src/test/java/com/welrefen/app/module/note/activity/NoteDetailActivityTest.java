package com.welrefen.app.module.note.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welrefen.app.AppDriver;
import com.welrefen.app.model.note.NoteCommentItemBean;
import com.welrefen.app.model.note.NoteCommentListBean;
import com.welrefen.app.model.note.NoteDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Note detail: a deleted note shows the server's message without the comment bar; comments show the hot ones and at most five latest. */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailActivityTest {

    private static NoteCommentListBean comments(int n) {
        NoteCommentListBean list = new NoteCommentListBean();
        list.list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            NoteCommentItemBean item = new NoteCommentItemBean();
            item.id = String.valueOf(i);
            list.list.add(item);
        }
        list.totalNumber = n;
        return list;
    }

    @Test
    public void opensNoteAndBuildsCommentRows() {
        // a note that is gone: the server's message, no comment bar
        AppDriver app = AppDriver.start(NoteDetailActivity.class, new Intent().putExtra(NoteDetailActivity.NOTE_ID, "404"));
        assertEquals("笔记不存在或已删除", ShadowToast.getTextOfLatestToast());
        assertFalse(app.has("note_comment_edit"));
        app.finishAll();

        NoteDetailBean bean = new NoteDetailBean();
        bean.hot_comment_list = comments(2);
        bean.comment_list = comments(7);
        List<NoteCommentItemBean> rows = NoteDetailActivity.buildComments(bean);
        assertEquals(7, rows.size());
        assertEquals(1, rows.get(0).type);
        assertTrue(rows.get(0).isStart && rows.get(1).isEnd);
        assertTrue(rows.get(2).isStart && rows.get(6).isEnd);
        assertFalse(rows.get(5).isEnd);

        // no latest comments: no rows, hot ones included
        bean.comment_list = comments(0);
        assertEquals(0, NoteDetailActivity.buildComments(bean).size());
    }
}

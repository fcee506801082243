/*
 * Int row codes 1 to 9 for the note list: top, note, recommended user, ad, video, title, user,
 * empty and hot user entries.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {NoteType.ITEM_TOP, NoteType.ITEM_NOTE, NoteType.ITEM_RECOMMEND_USER,NoteType.ITEM_AD, NoteType.ITEM_VIDEO, NoteType.ITEM_TITLE,
        NoteType.ITEM_USER, NoteType.ITEM_EMPTY, NoteType.ITEM_HOT_USER})
@Retention(RetentionPolicy.SOURCE)
public @interface NoteType {
    // Codes start at 1, so a default 0 matches no row kind.
    int ITEM_TOP = 1;

    int ITEM_NOTE = 2;

    int ITEM_RECOMMEND_USER = 3;

    int ITEM_AD = 4;

    int ITEM_VIDEO = 5;
    //不设置意味着这个type可以添加多个标题
    int ITEM_TITLE = 6;

    int ITEM_USER = 7;

    int ITEM_EMPTY = 8;

    int ITEM_HOT_USER = 9;
}

/*
 * Lowercase String keys for the five kinds of note list entries: text, ad, users, album and video.
 * @StringDef limits annotated Strings to them.
 */
package com.welrefen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {NoteItemType.TEXT, NoteItemType.ADV, NoteItemType.USERS, NoteItemType.ALBUM, NoteItemType.VIDEO})
@Retention(RetentionPolicy.SOURCE)
public @interface NoteItemType {
    String TEXT = "text";

    String ADV = "adv";

    String USERS = "users";

    String ALBUM = "album";
    String VIDEO = "video";

}

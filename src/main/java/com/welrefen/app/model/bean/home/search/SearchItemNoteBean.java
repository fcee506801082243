/*
 * Holds one note search hit with the author's photo, nickname and numeric uid; item type is 4.
 */
package com.welrefen.app.model.bean.home.search;

public class SearchItemNoteBean extends SearchItemTypeBean {
    public String id;
    public String photo;
    public String nickname;
    public String content;
    public int uid;

    @Override
    public int getItemType() {
        return 4;
    }
}

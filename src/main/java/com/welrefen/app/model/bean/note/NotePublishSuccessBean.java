/*
 * Result of publishing a note, carrying the url, title and description used for sharing.
 */
package com.welrefen.app.model.bean.note;

public class NotePublishSuccessBean {

    public ShareInfoBean share_info;

    public static class ShareInfoBean {
        public String url;
        public String title;
        public String desc;
    }
}

/*
 * One video comment with author uid, nickname and photo, its text and create_time, plus a nested
 * DataEntity holding url, title, id and picture.
 */
package com.welrefen.app.model.bean.video;

public class VideoCommentItemBean {

    /**
     * id : 6757
     * uid : 1217
     * content : 测试111
     * create_time : 1495619339
     */

    public int id;
    public int uid;
    public String content;
    public long create_time;
    public String nickname;
    public String photo;

    public DataEntity data;

    /**
     * Static nested type, so Gson can build it without an outer comment instance.
     */
    public static class DataEntity {
        public String url;
        public String title;
        public String id;
        public String picture;
    }
}

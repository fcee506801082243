/*
 * Request values for a video token call: one constructor fills only the upload type, the other
 * only the title and file path, leaving the remaining fields null.
 */
package com.welrefen.app.model.http.bean;

public class ApiNoteVideoToken {

    /**
     * 上传类型
     */
    public String type;

    /**
     * 视频标题
     */
    public String title;

    /**
     * 视频路径
     */
    public String file_name;

    /**
     * 视频ID
     */
    public String video_id;

    public ApiNoteVideoToken(String type) {
        this.type = type;
    }

    public ApiNoteVideoToken(String title, String file_name) {
        this.title = title;
        this.file_name = file_name;
    }
}

/*
 * Response envelope holding a status code, a message and a data object with one URL.
 */
package com.welrefen.app.model.bean.note;

public class NotePhotoResponse {

    public int code;
    public String msg;
    public DataEntity data;

    public static class DataEntity {
        public String url;
    }
}

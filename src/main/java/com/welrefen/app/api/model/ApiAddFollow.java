/*
 * Holds one follow-up list ID, set once in the constructor and never changed.
 */
package com.welrefen.app.api.model;

public class ApiAddFollow {
    private String uid;// true 随访列表ID

    public ApiAddFollow(String uid) {
        this.uid = uid;
    }
}

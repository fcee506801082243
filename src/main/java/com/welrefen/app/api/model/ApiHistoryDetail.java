/*
 * Public user ID and record ID pair, both set by the constructor.
 */
package com.welrefen.app.api.model;

public class ApiHistoryDetail {

    public String uid;
    public String id;

    public ApiHistoryDetail(String uid,String id) {
        this.uid = uid;
        this.id = id;
    }
}

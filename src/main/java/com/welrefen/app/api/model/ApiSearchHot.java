/*
 * Holds a user ID with either a baby status or the current search text, depending on the
 * constructor.
 */
package com.welrefen.app.api.model;

public class ApiSearchHot {
    //uid	是  用户id
    //keywords	是	当前搜索文本

    private String uid;
    private int baby_status;
    private String keywords;

    /**
     * keywords stays null.
     */
    public ApiSearchHot(String uid, int baby_status) {
        this.uid = uid;
        this.baby_status = baby_status;
    }

    /**
     * baby_status keeps its int default 0.
     */
    public ApiSearchHot(String uid, String keywords) {
        this.uid = uid;
        this.keywords = keywords;
    }

}

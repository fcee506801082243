package com.welrefen.app.api.model;

public class ApiNoteIndex {

    //id	是	暂时不传
    //page	是	当前页码
    //pagesize	是	每页显示的数量
    //uid	是	用户ID 0为全部 1为最新
    private String uid;// true 用户ID 0为全部 1为最新
    private String page;// true 当前页码
    private String pageSize;// true 每页显示的数量
    private String id;// false 帖子ID

    public ApiNoteIndex(String uid, String page, String pageSize) {
        this.uid = uid;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * The four-string overload puts id first, and the three-argument form leaves id null. All
     * arguments are Strings, so a swapped order still compiles.
     */
    public ApiNoteIndex(String id, String uid, String page, String pageSize) {
        this.id = id;
        this.uid = uid;
        this.page = page;
        this.pageSize = pageSize;
    }

}

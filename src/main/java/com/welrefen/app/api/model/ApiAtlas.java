/*
 * Holds a catalogue ID plus a page number and page size, all fixed at construction with no
 * setters.
 */
package com.welrefen.app.api.model;

public class ApiAtlas {

    private String catid;// 图书ID 0:所有图书
    private int page;
    private int pageSize;

    public ApiAtlas(String catid, int page, int pageSize) {
        this.catid = catid;
        this.page = page;
        this.pageSize = pageSize;
    }


}

/*
 * Holds paging values as Strings, with an optional keyword.
 */
package com.welrefen.app.api.model;

public class ApiSearch {
    //keyword	否	搜索词
    private String page;
    private String pageSize;
    private String keywords;

    /**
     * keywords stays null, so this form carries only paging.
     */
    public ApiSearch(String page, String pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public ApiSearch(String keywords, String page, String pageSize) {
        this.keywords = keywords;
        this.page = page;
        this.pageSize = pageSize;
    }
}

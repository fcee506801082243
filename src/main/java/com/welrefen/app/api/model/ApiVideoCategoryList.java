package com.welrefen.app.api.model;

public class ApiVideoCategoryList {
    //tagId	否	标签ID
    //sort	是	排序方式 1 最新 2 最热
    //page	是	页码
    //pagesize	是	当前页数

    private String tagId;
    private int sort;
    private int page;
    private int pageSize;

    /**
     * Sort is 1 for newest or 2 for hottest. TagId is optional and may be null.
     */
    public ApiVideoCategoryList(String tagId, int sort, int page, int pageSize) {
        this.tagId = tagId;
        this.sort = sort;
        this.page = page;
        this.pageSize = pageSize;
    }
}

/*
 * Holds a category ID with a page number and page size; the constructor's cage_id argument feeds
 * cate_id.
 */
package com.welrefen.app.api.model;

public class ApiTools100ask {

    private int cate_id; //    否 类型 0 为全部数据 如果为复杂数据下面的数据为必传
    private int page;
    private int pageSize;

    public ApiTools100ask(int cage_id, int page, int pageSize) {
        this.cate_id = cage_id;
        this.page = page;
        this.pageSize = pageSize;
    }
}

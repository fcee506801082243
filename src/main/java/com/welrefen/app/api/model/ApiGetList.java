/*
 * Holds a page number and page size, fixed at construction.
 */
package com.welrefen.app.api.model;

public class ApiGetList {
    private int page;
    private int pageSize;

    public ApiGetList(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}

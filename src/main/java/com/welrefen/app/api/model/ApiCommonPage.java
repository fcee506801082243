/*
 * Public, mutable page number and page size pair; ApiToolKnowledgeList extends it to add a
 * category.
 */
package com.welrefen.app.api.model;

public class ApiCommonPage {

    public int page;
    public int pageSize;

    public ApiCommonPage(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }
}

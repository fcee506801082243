/*
 * Holds a page size and page number in private fields that only the constructor sets.
 */
package com.welrefen.app.api.model.tool;

/**
 * 辅食列表
 */

public class ApiToolBabyFood {

    private int pageSize;
    private int page;

    public ApiToolBabyFood(int pageSize, int page) {
        this.pageSize = pageSize;
        this.page = page;
    }
}

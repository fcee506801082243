/*
 * Carries an optional category id plus a page size and page number; the two-argument constructor
 * leaves cateId null, so only the three-argument form sends a category.
 */
package com.welrefen.app.api.model.discovery;

/**
 * 发现页-发现专辑列表
 */

public class ApiDiscoveryList {

    private String cateId;
    private int pageSize;
    private int page;

    public ApiDiscoveryList(int pageSize, int page) {
        this.pageSize = pageSize;
        this.page = page;
    }

    /**
     * 发现栏目列表
     *
     * @param cateId
     * @param pageSize
     * @param page
     */
    public ApiDiscoveryList(String cateId, int pageSize, int page) {
        this.cateId = cateId;
        this.pageSize = pageSize;
        this.page = page;
    }
}

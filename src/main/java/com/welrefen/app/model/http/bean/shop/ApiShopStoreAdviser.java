/*
 * Paged request for a store's advisers; page and pageSize go to the ApiCommonPage constructor, and
 * storeId is added on top.
 */
package com.welrefen.app.model.http.bean.shop;

import com.welrefen.app.api.model.ApiCommonPage;

/**
 * 门店顾问列表
 */
public class ApiShopStoreAdviser extends ApiCommonPage {
    public String storeId;

    public ApiShopStoreAdviser(String storeId, int page, int pageSize) {
        super(page, pageSize);
        this.storeId = storeId;
    }
}

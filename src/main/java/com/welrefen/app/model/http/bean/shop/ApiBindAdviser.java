/*
 * Request body naming a store and a sales adviser; both are passed through as strings without
 * checks.
 */
package com.welrefen.app.model.http.bean.shop;

/**
 * 绑定门店顾问；storeId 为空时只更新与该顾问的最后会话时间
 */
public class ApiBindAdviser {
    public String storeId;
    public String salesId;

    public ApiBindAdviser(String storeId, String salesId) {
        this.storeId = storeId;
        this.salesId = salesId;
    }
}

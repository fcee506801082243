/*
 * Wraps one private product id as a trial product detail request.
 */
package com.welrefen.app.model.http.bean;

public class ApiTryoutProductDetail {

    /**
     * 商品ID
     */
    private String product_id;

    public ApiTryoutProductDetail(String product_id) {
        this.product_id = product_id;
    }
}

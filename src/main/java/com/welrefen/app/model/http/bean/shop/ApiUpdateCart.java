/*
 * Request body pairing one cart row id with a quantity.
 */
package com.welrefen.app.model.http.bean.shop;

/**
 * 变更购物车商品数量
 */
public class ApiUpdateCart {
    public int cartId;
    public int num;

    public ApiUpdateCart(int cartId, int num) {
        this.cartId = cartId;
        this.num = num;
    }
}

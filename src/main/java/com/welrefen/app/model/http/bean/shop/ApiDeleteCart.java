/*
 * Request body listing the cart row ids to delete in one call.
 */
package com.welrefen.app.model.http.bean.shop;

import java.util.List;

/**
 * 删除购物车商品
 */
public class ApiDeleteCart {
    public List<Integer> cartIds;

    public ApiDeleteCart(List<Integer> cartIds) {
        this.cartIds = cartIds;
    }
}

/*
 * Request body holding every goods line to add in one call; the constructor keeps the list
 * reference it is given.
 */
package com.welrefen.app.model.http.bean.shop;

import java.util.List;

/**
 * 加入购物车：一次可加入多个商品
 */
public class ApiAddCart {
    public List<ApiAddCartProduct> addCartGoodList;

    public ApiAddCart(List<ApiAddCartProduct> addCartGoodList) {
        this.addCartGoodList = addCartGoodList;
    }
}

/*
 * Carries one cart page's data: total and saved price as text, an item count, the cart lines,
 * recommended products and a list of shared multi-type items.
 */
package com.welrefen.app.model.bean.shop.cart;

import com.welrefen.app.model.bean.common.CommonMultiItemBean;
import com.welrefen.app.model.bean.shop.product.ShopProductItemBean;

import java.util.List;

public class CartIndexBean {

    public String totalPrice;

    public String savePrice;

    public int totalCount;

    public List<CartItemBean> cartList;

    public List<ShopProductItemBean> recommendGoodsList;

    public List<CommonMultiItemBean> list;


}

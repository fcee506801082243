/*
 * Describes one cart line: product and chosen SKU ids and names, regular and promotional price as
 * text, a picture, state, stock, quantity, a selection flag and promotion ids.
 */
package com.welrefen.app.model.bean.shop.cart;

import com.welrefen.app.model.bean.shop.product.ProductDetailImageItemBean;

public class CartItemBean {

    public boolean selected;

    public int cartId;

    public String goodsId;

    public String goodsName;

    public int skuId;

    public String skuName;

    public String price;

    public String promotePrice;

    public ProductDetailImageItemBean pictureVo;

    public int state;

    public int stock;

    public int num;

    public int promotionType;

    public int promotionId;

}

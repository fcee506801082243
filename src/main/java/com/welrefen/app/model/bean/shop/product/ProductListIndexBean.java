/*
 * Holds a product list response: the products, a count, and the filter groups, brands and
 * categories delivered alongside them.
 */
package com.welrefen.app.model.bean.shop.product;

import java.util.List;

/**
 * 商品列表首页数据
 *
 */
public class ProductListIndexBean {

    public List<ShopProductItemBean> goodsList;
    public int goodsCount;
    public List<ProductDrawerListBean> drawerList;
    public List<ProductDrawerItemBean> brandList;
    public List<ProductDrawerItemBean> categoryList;
}

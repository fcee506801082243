/*
 * Wraps a list of category entries; the constructor stores the given list reference without
 * copying it.
 */
package com.welrefen.app.model.bean.shop.product;

import java.util.List;

/**
 * 商品分类
 *
 */
public class ProductCateListBean {
    public List<ProductCateItemBean> list;

    public ProductCateListBean(List<ProductCateItemBean> list) {
        this.list = list;
    }
}

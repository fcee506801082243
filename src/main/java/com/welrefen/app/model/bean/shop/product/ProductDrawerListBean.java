/*
 * Groups filter options under a title; the constructor keeps the given list reference as it is.
 */
package com.welrefen.app.model.bean.shop.product;

import java.util.List;

/**
 * 商家筛选项
 *
 */
public class ProductDrawerListBean {
    public String title;
    public List<ProductDrawerItemBean> list;

    public ProductDrawerListBean(String title, List<ProductDrawerItemBean> list) {
        this.list = list;
        this.title = title;
    }
}

/*
 * Plain data for one entry in a category list: its id, names, banner and picture references, and a
 * selection flag.
 */
package com.welrefen.app.model.bean.shop.product;

/**
 * 商家列表左侧分类
 *
 */
public class ProductCateItemBean {
    public int categoryId;
    public String categoryBanner;
    public String categoryName;
    public String categoryPic;
    public String shortName;
    public boolean isSelect;
}

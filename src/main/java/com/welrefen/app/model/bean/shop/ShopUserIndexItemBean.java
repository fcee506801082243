/*
 * Plain holder for one entry: its label, a type code and a resource id, all set by the
 * constructor.
 */
package com.welrefen.app.model.bean.shop;

/**
 * 会员页的功能入口
 */
public class ShopUserIndexItemBean {
    public String name;
    public int type;
    public int resId;

    public ShopUserIndexItemBean(String name, int type, int resId) {
        this.name = name;
        this.type = type;
        this.resId = resId;
    }
}

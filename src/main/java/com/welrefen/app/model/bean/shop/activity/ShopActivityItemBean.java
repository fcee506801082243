/*
 * Holds one activity entry's title, thumbnail, price text and link as plain public fields.
 */
package com.welrefen.app.model.bean.shop.activity;

public class ShopActivityItemBean {

    public String title;

    public String thumb;

    public String price;

    public String url;

}

/*
 * One navigation entry: a title, an icon and a target URL.
 */
package com.welrefen.app.model.bean.shop;

public class ShopHomeNavItemBean {
    public String navTitle;
    public String navIcon;
    public String navUrl;
}

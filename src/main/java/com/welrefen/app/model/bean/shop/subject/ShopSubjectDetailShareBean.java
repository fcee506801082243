/*
 * Holds four strings: tags, views, share text and a share URL.
 */
package com.welrefen.app.model.bean.shop.subject;

public class ShopSubjectDetailShareBean {

    public String tags;
    public String views;
    public String share;
    public String shareUrl;

}

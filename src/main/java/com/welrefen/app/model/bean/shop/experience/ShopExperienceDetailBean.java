/*
 * Holds a thumbnail, title and price text for one experience entry.
 */
package com.welrefen.app.model.bean.shop.experience;

public class ShopExperienceDetailBean {

    public String thumb;
    public String title;
    public String price;

}

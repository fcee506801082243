/*
 * Plain data holder for one discovery article entry, with public fields for text, links, price and
 * timing, and no logic beyond BaseModel.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

public class DiscoveryArticleItemBean extends BaseModel {
    public String author;
    public String cateId;
    public String description;
    public String expiresAt;
    public String id;
    public String imageUrl;
    public int isExpires;
    public String jumpLink;
    public String keywords;
    public String platformName;
    public String price;
    public String subTitle;
    public String support;
    public String title;
    public String updateAt;
    /**
     * Kept apart from the text field updateAt; nothing here derives one from the other, so whoever
     * builds the bean must fill both.
     */
    public long updateTime;
    public String url;
}

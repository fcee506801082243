/*
 * Holds the header data of a subject detail, read into ShopSubjectDetailIndexBean.preferInfo:
 * content entries, share fields, counters and favorite state.
 */
package com.welrefen.app.model.bean.shop.subject;

import java.util.List;

public class ShopSubjectDetailPreferBean {

    public List<ShopSubjectDetailContentBean> contentList;
    public String shareUrl;
    public String catId;
    public String id;
    public String title;
    public String subTitle;
    public String share;
    public String tags;
    public String intro;
    public int sort;
    /**
     * The goods ids come as one String, not a list.
     */
    public String goodsIds;
    public String thumb;
    public int comment;
    public String views;
    public int isFavorite;
    public String favoriteId;

}

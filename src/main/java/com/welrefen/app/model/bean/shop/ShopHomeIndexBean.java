/*
 * One home page section with a title, an int type, its list of entries and a url.
 */
package com.welrefen.app.model.bean.shop;

import java.util.List;

public class ShopHomeIndexBean {

    public String title;
    public int type;
    public List<ShopHomeIndexListBean> list;

    /**
     * 跳转使用的url
     */
    public String url;
}

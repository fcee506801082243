/*
 * Holds a title and link, both given at construction, as one multi-type list row.
 */
package com.welrefen.app.model.bean.shop.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopHomeIndexShareItemBean implements MultiItemEntity {

    public String title;

    public String url;

    public ShopHomeIndexShareItemBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * The fixed type 8 tells the adapter which layout to use.
     */
    @Override
    public int getItemType() {
        return 8;
    }
}

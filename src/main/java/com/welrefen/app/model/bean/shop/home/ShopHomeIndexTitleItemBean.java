package com.welrefen.app.model.bean.shop.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section title of the shop home; type is the section it opens (5 goods, 6 subjects, 9 activities,
 * 10 experience cards). The view type is always 99.
 */
public class ShopHomeIndexTitleItemBean implements MultiItemEntity {
    public String title;
    public int type;

    public ShopHomeIndexTitleItemBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return 99;
    }
}

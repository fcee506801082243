/*
 * Holds one experience entry, with a position index, as a row in a multi-type list.
 */
package com.welrefen.app.model.bean.shop.experience;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopExperienceItemBean implements MultiItemEntity {

    public String thumb;

    public String title;

    public String price;

    public int index;

    /**
     * The constant 10 makes the adapter treat every instance as the same kind of row.
     */
    @Override
    public int getItemType() {
        return 10;
    }
}

/*
 * Top-level expandable row whose children are GrowthDetailContentBean items, which the library
 * base class holds.
 */
package com.welrefen.app.model.bean.home;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GrowthDetailTitleBean extends AbstractExpandableItem<GrowthDetailContentBean> implements MultiItemEntity {

    public String resId;
    public String title;

    public GrowthDetailTitleBean(String resId,String title){
        this.resId = resId;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 0 marks this as the top tier for the adapter's expand and collapse handling.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}

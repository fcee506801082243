/*
 * Child row of an expandable list holding content and hint text; it reports view type 2, while its
 * title parent reports 1.
 */
package com.welrefen.app.model.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GrowthDetailContentBean implements MultiItemEntity {

    public String content;
    public String hint;

    public GrowthDetailContentBean(String content,String hint) {
        this.content = content;
        this.hint = hint;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}

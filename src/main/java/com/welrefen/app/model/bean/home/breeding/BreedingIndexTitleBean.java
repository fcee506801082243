/*
 * Title row that reports view type 0; the breeding item rows report 3.
 */
package com.welrefen.app.model.bean.home.breeding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BreedingIndexTitleBean implements MultiItemEntity {
    public String title;
    @Override
    public int getItemType() {
        return 0;
    }
}

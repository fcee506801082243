/*
 * Chosen feed row with view type 1; its count is a string, not a number.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeCarefullyChosenSubjectBean implements MultiItemEntity {

    public String id;
    public String title;
    public String thumb;
    public String count;

    @Override
    public int getItemType() {
        return 1;
    }
}

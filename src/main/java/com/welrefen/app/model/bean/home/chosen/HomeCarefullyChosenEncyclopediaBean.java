/*
 * Wraps a list of encyclopedia items as one row of the chosen feed with view type 2.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.bean.home.encyclopedia.HomeEncyclopediaItemBean;

import java.util.List;

public class HomeCarefullyChosenEncyclopediaBean implements MultiItemEntity {

    public List<HomeEncyclopediaItemBean> encyclopedia;

    @Override
    public int getItemType() {
        return 2;
    }
}

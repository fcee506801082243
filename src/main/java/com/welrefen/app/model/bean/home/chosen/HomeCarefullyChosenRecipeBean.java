/*
 * Wraps a list of food models as one chosen feed row with view type 7.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrefen.app.model.home.HomeFoodModel;

import java.util.List;

public class HomeCarefullyChosenRecipeBean implements MultiItemEntity {

    public List<HomeFoodModel> recipe;

    @Override
    public int getItemType() {
        return 7;
    }
}

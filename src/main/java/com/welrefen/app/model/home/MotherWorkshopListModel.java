/*
 * One page of workshop articles; currentPage is a String while totalPage is an int.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class MotherWorkshopListModel extends BaseModel {

    public String currentPage;
    public int totalPage;
    public List<MotherWorkshopItemModel> list;
}

/*
 * One page of recommended items; unlike the category and article page models, all three paging
 * fields here are ints.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class DiscoveryCommendModel extends BaseModel {

    public int currentPage;
    public int totalPage;
    public int pageSize;
    public List<DiscoveryCommendListModel> list;
}

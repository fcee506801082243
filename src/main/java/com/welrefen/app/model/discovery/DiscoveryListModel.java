/*
 * One page of DiscoveryArticleItemBean entries; as in the category page model, currentPage and
 * pageSize are strings and totalPage is an int.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class DiscoveryListModel extends BaseModel {

    public String currentPage;
    public int totalPage;
    public String pageSize;
    public List<DiscoveryArticleItemBean> list;
}

/*
 * One page of category entries plus paging data; currentPage and pageSize are strings while
 * totalPage is an int, so compare them with care.
 */
package com.welrefen.app.model.discovery;

import com.welrefen.core.model.BaseModel;

import java.util.List;

public class DiscoveryCategoryModel extends BaseModel {

    public String currentPage;
    public int totalPage;
    public String pageSize;

    public List<DiscoveryCategoryDetailModel> list;
}

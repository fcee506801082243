/*
 * Picture set detail: the picture list plus support state, support count and view count.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 美图秀秀详情
 */
public class AtlasDetailModel extends BaseModel {
    public List<AtlasItemModel> list;
    public int is_support;
    public String views;
    public int support;
}

/*
 * List of popular search tags, each holding only its keywords.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 搜索热门标签
 */

public class HomeSearchHotTag  extends BaseModel{

    public List<HomeSearchTag> list;
}

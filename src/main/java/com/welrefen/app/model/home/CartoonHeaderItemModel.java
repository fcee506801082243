/*
 * Header data for a comic article: title, views, support count, publish time and tags.
 */
package com.welrefen.app.model.home;

import java.util.List;

public class CartoonHeaderItemModel {

    public int support;

    public String title;
    public String views;

    public long create_time;				// 文章发表时间

    public List<AtlasTagItemModel> tags;
}

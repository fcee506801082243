/*
 * One menu item for ordering a meal: name, int type, nutrition, link, big and small pictures,
 * introduction and content.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

/**
 * 我要点餐的餐单
 */
public class HomeFoodModel extends BaseModel {
    public String id;
    public String name;
    public int type;
    public String nutrition;
    public String url;
    public String big_picture;
    public String small_picture;
    public String introduction;
    public String content;
}

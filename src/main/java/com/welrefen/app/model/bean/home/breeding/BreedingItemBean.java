/*
 * Breeding list row whose fields are all strings, views included; it always reports view type 3,
 * the same value HomeCarefullyChosenHotBean returns.
 */
package com.welrefen.app.model.bean.home.breeding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BreedingItemBean implements MultiItemEntity {

    public String id;
    public String catname;
    public String catid;
    public String thumb;
    public String info_desc;
    public String top_title;
    public String top_type;
    public String views;
    public String title;
    public String url;
    public String com_url;

    @Override
    public int getItemType() {
        return 3;
    }
}

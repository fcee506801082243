/*
 * Row of the chosen feed with view type 3, carrying article fields and ad fields side by side;
 * Gson fills catid from either catid or cat_id.
 */
package com.welrefen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class HomeCarefullyChosenHotBean implements MultiItemEntity {

    /**
     * Parsed but not read by getItemType, which returns 3 whatever type holds.
     */
    public int type;
    //原始PV模块
    public String id;
    public String catname;
    @SerializedName(value = "catid", alternate = "cat_id")
    public String catid;
    public String thumb;
    public String info_desc;
    public String top_title;
    public String top_type;
    public String views;
    public String title;
    public String url;
    public String com_url;

    public String adId;
    public String dataId;
    public String dataType;

    public String dataImgUrl;
    public String wapLink;


    @Override
    public int getItemType() {
        return 3;
    }
}

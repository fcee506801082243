/*
 * One picture entry with its link, title, alt text and category name.
 */
package com.welrefen.app.model.home;

import com.google.gson.annotations.SerializedName;
import com.welrefen.core.model.BaseModel;

/**
 * 美图秀秀列表数据Model
 */
public class AtlasItemModel extends BaseModel {

    /**
     * Gson fills url from either a "url" or a "pic_url" key, so both response shapes map to this
     * field.
     */
    @SerializedName(value="url",alternate="pic_url")
    public String url;
    public String title;
    public String alt;
    public String catname;
}

/*
 * Holds one encyclopedia search hit with category, text, content and a dict_pid, reading catid
 * into catId, and always reports item type 9.
 */
package com.welrefen.app.model.bean.home.search;

import com.google.gson.annotations.SerializedName;

public class SearchItemCyclopediaBean extends SearchItemTypeBean {
    public String id;
    @SerializedName("catid")
    public String catId;
    public String title;
    public String desc;
    public String content;
    public String dict_pid;
    public String url;

    @Override
    public int getItemType() {
        return 9;
    }
}

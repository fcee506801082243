/*
 * Holds one douma course search hit with its text, link and image, reading catid into catId, and
 * always reports item type 8.
 */
package com.welrefen.app.model.bean.home.search;

import com.google.gson.annotations.SerializedName;

public class SearchItemDouMotherBean extends SearchItemTypeBean {
    public String id;
    public String title;
    @SerializedName("catid")
    public String catId;
    public String content;
    public String url;
    public String thumb;

    @Override
    public int getItemType() {
        return 8;
    }
}

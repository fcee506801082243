/*
 * Holds one cartoon or animation search hit, reading the catid key into catId, and always reports
 * item type 6 through getItemType.
 */
package com.welrefen.app.model.bean.home.search;

import com.google.gson.annotations.SerializedName;

public class SearchItemCartoonBean extends SearchItemTypeBean {
    public String id;
    @SerializedName("catid")
    public String catId;
    public String title;
    public String desc;
    public String thumb;
    public String url;

    @Override
    public int getItemType() {
        return 6;
    }
}

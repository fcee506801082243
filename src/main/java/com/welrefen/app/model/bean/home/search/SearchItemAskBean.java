/*
 * Holds one question-and-answer search hit; title and answer come from the q_title and q_answer
 * keys, and the item type is always 11.
 */
package com.welrefen.app.model.bean.home.search;

import com.google.gson.annotations.SerializedName;

public class SearchItemAskBean extends SearchItemTypeBean {
    public String id;
    public String thumb;
    @SerializedName("q_title")
    public String title;
    @SerializedName("q_answer")
    public String answer;
    public String jump_url;
    public String share_url;

    @Override
    public int getItemType() {
        return 11;
    }
}

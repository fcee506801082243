/*
 * Knowledge item data as a SearchItemTypeBean subtype, which overrides the item type with a fixed
 * value.
 */
package com.welrefen.app.model.bean.tool.knowledge;

import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.home.search.SearchItemTypeBean;

/**
 * @package com.welrefen.app.model.bean.tool.knowledge
 */
public class ToolKnowledgeItemBean extends SearchItemTypeBean {

    /**
     * Always returns 12, whatever the parent bean would report.
     */
    @Override
    public int getItemType() {
        return 12;
    }

    public String id;
    public String cat_id;
    public String title;
    /**
     * Gson fills intro from either the intro key or the content key; if both appear, the one
     * processed last wins.
     */
    public
    @SerializedName(value = "intro", alternate = "content")
    String intro;
    public String views;
    public String thumb;

}

/*
 * Holds one knowledge index group: its id, title and thumbnail, child entries, a single
 * recommended entry and a selection flag.
 */
package com.welrefen.app.model.bean.tool.knowledge;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @package com.welrefen.app.model.bean.tool.knowledge
 */
public class ToolKnowledgeIndexItemBean {

    public String id;
    public String title;

    public List<ToolKnowledgeCateItemBean> childs;
    /**
     * Gson fills this from the key recommend_knowledge.
     */
    @SerializedName("recommend_knowledge")
    public ToolKnowledgeCateItemBean recommendKnowledge;

    /**
     * Stays false unless the parsed data carries an isSelect key or code sets it.
     */
    public boolean isSelect;

    public String thumb;

}

/*
 * Holds one recommended item as five strings: id, title, thumb, views and data_type.
 */
package com.welrefen.app.model.bean.tool.knowledge;

public class ToolKnowledgeDetailRecommendItemBean {

    public String id;
    public String title;
    public String thumb;
    public String views;
    public String data_type;

}

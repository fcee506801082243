/*
 * Holds one knowledge category entry: id, title and thumbnail strings.
 */
package com.welrefen.app.model.bean.tool.knowledge;

/**
 * @package com.welrefen.app.model.bean.tool.knowledge
 */
public class ToolKnowledgeCateItemBean {

    public String id;
    public String title;
    public String thumb;

}

/*
 * Holds one milestone point: type, category, title, drawable id, style and position.
 */
package com.welrefen.app.model.tool;

public class ToolMilestoneItemBean {
    public int type;
    public String cat_id;
    public String cat_name;
    public String title;  // 标题
    public int drawable;   // 标签图片id
    public int ui_style;
    public int index;  // 对应点的位置

    public ToolMilestoneItemBean(int type, String title, int drawable) {
        this.type = type;
        this.title = title;
        this.drawable = drawable;
    }

    /**
     * Sets only the title, so the numeric fields stay 0 and the other strings stay null.
     */
    public ToolMilestoneItemBean(String title) {
        this.title = title;
    }
}

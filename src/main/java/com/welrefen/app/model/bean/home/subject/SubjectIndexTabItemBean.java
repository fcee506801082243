/*
 * Describes one subject index tab by mark id, name and type.
 */
package com.welrefen.app.model.bean.home.subject;

public class SubjectIndexTabItemBean {
    public String markId;
    public String name;
    public String type;
}

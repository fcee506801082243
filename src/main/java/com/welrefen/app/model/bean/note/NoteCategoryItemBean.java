/*
 * Data holder for one note category: its numeric id, display name and logo.
 */
package com.welrefen.app.model.bean.note;

public class NoteCategoryItemBean {
    public int cat_id;
    public String cat_name;
    public String logo;
}

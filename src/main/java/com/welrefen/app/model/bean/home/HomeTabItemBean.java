/*
 * Tab entry with a title and a type; selected is an int, not a boolean.
 */
package com.welrefen.app.model.bean.home;

public class HomeTabItemBean {
    public String title;
    public int type;
    public int selected;
}

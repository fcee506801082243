/*
 * Pairs an encyclopedia entry's id with its title, both set by the constructor.
 */
package com.welrefen.app.model.bean.home.encyclopedia;

public class HomeEncyclopediaItemBean {
    public String id;
    public String title;

    public HomeEncyclopediaItemBean(String id, String title) {
        this.id = id;
        this.title = title;
    }
}

/*
 * One comic list entry with id, title, link, cover picture, period, description, views and
 * creation time, the last kept as a String here.
 */
package com.welrefen.app.model.home;

public class CartoonItemModel {
    
    public String id;
    public String title;
    public String url;
    public String head_pic;
    public String periods;
    public String desc;                  //描述
    public String views;
    public String create_time;
    
    
}

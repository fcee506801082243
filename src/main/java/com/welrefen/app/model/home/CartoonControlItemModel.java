/*
 * Support state and count plus the ids of the previous and next articles.
 */
package com.welrefen.app.model.home;

/**
 * 漫画的前一篇,下一篇，以及当前文章的支持，分享按钮
 */
public class CartoonControlItemModel {
    public int is_support;
    public int support;
    public String pre_id;
    public String next_id;
}

/*
 * Holds one notice's id, title and content as text.
 */
package com.welrefen.app.model.bean.shop.home;

public class NoticeItemBean {

    public String notice_title;

    public String notice_content;

    public String id;

}

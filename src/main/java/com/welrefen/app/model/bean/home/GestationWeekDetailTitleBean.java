/*
 * Section heading with a type and a title; the constructor stores type without checking it against
 * the three constants.
 */
package com.welrefen.app.model.bean.home;

public class GestationWeekDetailTitleBean {
    public static final int TITLE_VOICE = 1;
    public static final int TITLE_VIDEO = 2;
    public static final int TITLE_ARTICLE= 3;
    public int type;
    public String title;

    public GestationWeekDetailTitleBean(int type,String title){
        this.type = type;
        this.title = title;
    }
}

/*
 * Plain data holder of two int fields and a title string.
 */
package com.welrefen.app.model.bean.home;

public class GestationGuideVoiceCateBean {
    public int type;
    public String title;
    public int state;
}

/*
 * Plain data holder of public fields: an id, title strings, a thumbnail and expert text.
 */
package com.welrefen.app.model.bean.home;

public class ExpertItemBean {

    public int id;
    public String main_title;
    public String other_title1;
    public String other_title2;
    public String thumb;
    public String expert_name;
    public String expert_intro;
}

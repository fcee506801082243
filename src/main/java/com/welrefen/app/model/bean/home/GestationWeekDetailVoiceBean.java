/*
 * Plain data holder for one audio record; unlike the guide voice item, play_time_seconds here is a
 * string and id is a long.
 */
package com.welrefen.app.model.bean.home;

public class GestationWeekDetailVoiceBean {
    public long id;
    public int index;
    public String pid;
    public String play_url;
    public String title;
    public String play_time;
    public String play_time_seconds;
    public String click;
    public String support;
    public String comment;
    public int state;
    public String expert_intro;
}

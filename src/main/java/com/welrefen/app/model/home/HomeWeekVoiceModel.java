/*
 * Audio entry of the week message: ids, index, title, play link, play time as text and in seconds,
 * an int state, and click, support and comment counts as Strings, plus an expert intro.
 */
package com.welrefen.app.model.home;

import com.welrefen.core.model.BaseModel;

public class HomeWeekVoiceModel extends BaseModel {

    public long id;
    public String pid;
    public int index;
    public String title;
    public String play_url;
    public String play_time;
    public String play_time_seconds;
    public int state;
    public String click;
    public String support;
    public String comment;
    public String expert_intro;

}

/*
 * Plain data holder for one audio or video entry; its duration is kept both as display text and as
 * int seconds.
 */
package com.welrefen.app.model.bean.home;

public class GestationGuideVoiceItemBean {
    public int id;
    public String picture;         //音频封面图  视频首图
    public String play_time;    //时长
    public int play_time_seconds;
    public String title;        //音频标题
    public String introduce;            //音频介绍
    public String click;    //播放量
    public String play_url;
    public String week_title;     //第几周

}

/*
 * Plain data holder for one week's content: scalar fields, one nested audio record, and lists of
 * video, baike, ask and growth items.
 */
package com.welrefen.app.model.bean.home;

import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.home.HomeDailyModel;

import java.util.List;

public class GestationWeekMessageBean {
    public int type;
    public int id;
    public String title;
    public String url;
    public String picture;
    public int time;
    public GestationWeekDetailVoiceBean audio_info;
    public String introduction;
    public String fetus_picture;
    public String fetus_tips;
    public List<VideoItemBean> video_data;
    public List<HomeDailyModel> baike_data;
    public List<GestationWeekAskItemBean> ask_data;
    public List<GestationWeekGrowthItemBean> list;
    /**
     * Kept as a string, unlike the int time field.
     */
    public String volume;
}

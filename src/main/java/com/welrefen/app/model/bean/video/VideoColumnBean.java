/*
 * One column's info, its page of videos and the total page count.
 */
package com.welrefen.app.model.bean.video;

import java.util.List;

/**
 * 每期列表.
 */

public class VideoColumnBean {

    public VideoColumnInfoBean category_info;
    public List<VideoItemBean> video_list;
    public int totalPage;
}

/*
 * Hot ranking videos, parsed from either a video_list or a list key.
 */
package com.welrefen.app.model.bean.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门排行bean.
 */

public class VideoHotRankingsBean {

    @SerializedName(value = "video_list", alternate = {"list"})
    public List<VideoItemBean> video_list;

}

/*
 * One tag's info with its videos; the video list also parses from a plain list key.
 */
package com.welrefen.app.model.bean.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoCategoryTagListBean {

    public VideoTagBean tag_info;

    @SerializedName(value = "video_list", alternate = {"list"})
    public List<VideoItemBean> video_list;
}

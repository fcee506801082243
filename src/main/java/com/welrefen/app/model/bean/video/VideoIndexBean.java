/*
 * Video home payload: top banners, tags, latest, hot and expert video lists, categories and
 * comments, each held as a separate list.
 */
package com.welrefen.app.model.bean.video;

import com.welrefen.app.model.bean.common.BannerItemBean;

import java.util.List;

/**
 * 视频首页数据.
 */

public class VideoIndexBean {

    public List<BannerItemBean> top_ads;
    public List<VideoTagBean> tags_list;
    public List<VideoItemBean> latest_list;
    public List<VideoItemBean> hot_list;
    public List<VideoItemBean> expert_video_list;
    public List<VideoCateItemBean> cats;
    public List<VideoCommentItemBean> comment_list;
}

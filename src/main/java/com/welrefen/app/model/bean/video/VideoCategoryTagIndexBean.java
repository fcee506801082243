/*
 * Wraps the list of tag groups shown on the video tag home page.
 */
package com.welrefen.app.model.bean.video;

import java.util.List;

/**
 * 视频标签首页.
 */

public class VideoCategoryTagIndexBean {

    public List<VideoTagListBean> list;
}

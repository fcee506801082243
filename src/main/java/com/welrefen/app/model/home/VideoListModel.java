/*
 * One page of videos for a category: the total page count, the category info with icon,
 * background, period, description and link, and the video list.
 */
package com.welrefen.app.model.home;

import java.util.List;

/**
 * 视频类全部浏览界面
 */
public class VideoListModel {

    public int totalPage;
    public CategoryInfoEntity category_info;
    public List<VideoItemModel> video_list;

    public static class CategoryInfoEntity {
        public int id;
        public String title;
        public String category_icon;
        public String category_background;
        public String period;
        public String jbb_desc;
        public String url;
        public String period_number;
    }
}

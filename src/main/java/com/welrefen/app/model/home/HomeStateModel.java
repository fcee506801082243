/*
 * Whole home page response with one field per home block: course info, workshop, week and day
 * messages, food menu, pre-pregnancy info, reading, recipe and diet task blocks, plus lists of
 * fashion mother items, tips, banner and open-screen ads, and videos. Each block has its own model
 * type, which Gson fills when the key is present.
 */
package com.welrefen.app.model.home;

import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.home.IndexCourseInfoBean;
import com.welrefen.core.model.BaseModel;

import java.util.List;

public class HomeStateModel extends BaseModel {

    public int top_ads_type;
    public int status;
    public IndexCourseInfoBean course_info;
    public HomeWorkshopModel bean_mother;// 宝妈工作坊数据
    public HomeWeekModel week_message;
    public HomeDayModel day_message;
    public HomeFoodModel food_menu;
    public HomePrePregnantModel pregnant_info;// 孕前准备

    public List<HomeDailyModel> mother_info;//时尚宝妈
    public List<HomeTipsModel> tips_info;// 妈妈动力

    public HomeReadingTodayModel reading_today;// 今日热读，百科和知识
    public HomeBronMealModel recipe_task_info;// 保健食谱
    public HomeMealModel food_task_info;// 膳食日志

    public List<BannerItemBean> top_ads;           // 首页的banner广告
    public List<BannerItemBean> open_screen_ads;

    public List<VideoItemModel> video_list;
    /**
     * time is a long here, while HomeWeekModel.time is an int.
     */
    public long time;

}

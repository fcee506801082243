/*
 * Plain data holder for the home page response, gathering day, week and pre-pregnancy models, a
 * coupon, tips, tab entries and two banner lists.
 */
package com.welrefen.app.model.bean.home;

import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.model.home.HomeDayModel;
import com.welrefen.app.model.home.HomePrePregnantModel;
import com.welrefen.app.model.home.HomeTipsModel;
import com.welrefen.app.model.home.HomeWeekModel;

import java.util.List;

public class HomeIndexBean {

    public int status;
    public long time;
    public HomeDayModel day_message;
    public HomeWeekModel week_message;
    public CouponItemBean customer_coupon;
    public List<BannerItemBean> top_ads;
    public List<HomeTipsModel> tips_info;
    public HomePrePregnantModel pregnant_info;
    /**
     * Shares BannerItemBean with top_ads, so both banner lists parse to the same shape.
     */
    public List<BannerItemBean> open_screen_ads;
    public List<HomeTabItemBean> tab_list;
}

package com.welrefen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.welrefen.app.model.bean.common.BannerItemBean;

import java.util.List;

/**
 * CourseForH5Bo
 * 孕妈大学 首页
 */

public class MotherCourseIndexBean {
    public String couponName;// 卡片名称
    public String couponPopupUrl; // 卡片弹窗页面
    public String courseCardIndexUrl;// 年卡信息页面
    public List<BannerItemBean> posterList;// 年卡banner
    public YearCardIntroBean courArea;// 年卡信息
    /**
     * The JSON key differs from the field name. Renaming the field is harmless, but changing the
     * annotation breaks mapping.
     */
    @SerializedName("courseIndexCategoryList")
    public List<MotherCourseIndexListBean> courseList;// 课程列表 其中, type =1为大学, type = 2为会议
    public List<MotherCourseCateItemBean> categoryList;// 精品音频列表
    public List<MultiItemEntity> list;
}

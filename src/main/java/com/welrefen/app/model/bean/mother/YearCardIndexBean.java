package com.welrefen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * MotherYearIndexRetVO
 * 年卡首页
 */

public class YearCardIndexBean {
    public long expiryTime;// long	龄卡过期时间
    public int isBuy;// int	是否购买 // 0：未购买 1：购买
    public String courseCardIndexUrl;// 课程协议地址
    public YearCardIntroBean courArea;//年卡简介,若用户生命周期小于黄金期,价格差为0
    /**
     * The element type is an interface, so Gson cannot create its items without a custom adapter.
     */
    public List<MultiItemEntity> list;//多item元素
    public List<MotherCourseItemBean> recommendCourseList;// 精品推荐
    public List<MotherCourseCateItemBean> categoryList; //精品音频标签
    public List<MotherCourseIndexListBean> cardAreaIndexTagList;//课程目录标签页
}

package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 积分类型
 */
@IntDef(value = {IntegralTaskType.REGISTER_MOBILE, IntegralTaskType.REGISTER_OTHER,
        IntegralTaskType.RECOMMEND_APP, IntegralTaskType.CONSUMMATE_USER_INFO,
        IntegralTaskType.BIND_MOBILE, IntegralTaskType.LOGIN, IntegralTaskType.ARBITRARILY_SHARE,
        IntegralTaskType.START_ARBITRARILY_TOOL, IntegralTaskType.PUBLISH_NOTE,
        IntegralTaskType.INTEGRAL_MALL_SIGN, IntegralTaskType.ADD_SUPPORT, IntegralTaskType.ADD_FOLLOW,
        IntegralTaskType.ADD_FOLLOW_BY_OTHER, IntegralTaskType.BROWSE_ARTICLE, IntegralTaskType.BROWSE_VIDEO,
        IntegralTaskType.SHARE_CLICK, IntegralTaskType.COURSE_BUY, IntegralTaskType.BANNER_CLICK_HOME,
        IntegralTaskType.BANNER_CLICK_VIDEO, IntegralTaskType.BANNER_CLICK_VIDEO_DETAIL,
        IntegralTaskType.BANNER_CLICK_KNOWLEDGE_DETAIL, IntegralTaskType.BANNER_CLICK_TRYOUT,
        IntegralTaskType.MEMBER_CARD})
@Retention(RetentionPolicy.SOURCE)
public @interface IntegralTaskType {
    /**
     * 手机注册积分
     */
    int REGISTER_MOBILE = 1;
    /**
     * 第三方登录注册积分
     */
    int REGISTER_OTHER = 2;
    /**
     * 邀请好友积分
     */
    int RECOMMEND_APP = 3;
    /**
     * 完善用户信息积分
     */
    int CONSUMMATE_USER_INFO = 4;
    /**
     * 绑定手机积分
     */
    int BIND_MOBILE = 5;
    /**
     * 登陆积分
     */
    int LOGIN = 6;
    /**
     * 分享积分
     */
    int ARBITRARILY_SHARE = 7;
    /**
     * 启动随意贴工具积分
     */
    int START_ARBITRARILY_TOOL = 8;
    /**
     * 发帖积分
     */
    int PUBLISH_NOTE = 9;
    /**
     * 签到
     */
    int INTEGRAL_MALL_SIGN = 25;

    /**
     * 添加支持
     */
    int ADD_SUPPORT = 26;
    /**
     * 添加关注
     */
    int ADD_FOLLOW = 27;
    /**
     * 被关注
     */
    int ADD_FOLLOW_BY_OTHER = 29;

    /**
     * 浏览文章
     */
    int BROWSE_ARTICLE = 13;
    /**
     * 观看视频
     */
    int BROWSE_VIDEO = 14;

    /**
     * 课程购买
     */
    int COURSE_BUY = 33;

    /**
     * 分享点击
     */
    int SHARE_CLICK = 32;

    /**
     * 首页banner点击
     */
    int BANNER_CLICK_HOME = 34;

    /**
     * 视频banner点击
     */
    int BANNER_CLICK_VIDEO = 35;

    /**
     * 视频详情banner点击
     */
    int BANNER_CLICK_VIDEO_DETAIL = 36;

    /**
     * 每日知识详情
     */
    int BANNER_CLICK_KNOWLEDGE_DETAIL = 37;

    /**
     * 首页试用banner点击
     */
    int BANNER_CLICK_TRYOUT = 38;

    /**
     * 首页会员卡banner点击
     */
    int MEMBER_CARD = 39;
}

package com.welrefen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describe: 积分code
 */
@IntDef(value = {IntegralEventCode.MOBILE_REGISTER, IntegralEventCode.RECOMMEND_APP,
        IntegralEventCode.PERFECT_PERSONAL_INFO, IntegralEventCode.BIND_MOBILE,
        IntegralEventCode.SHARE, IntegralEventCode.START_TOOL, IntegralEventCode.BROWSE_ARTICLES,
        IntegralEventCode.BROWSE_VIDEO, IntegralEventCode.BANNER_HOME, IntegralEventCode.BANNER_VIDEO_INDEX,
        IntegralEventCode.BANNER_KNOWLEDGE_DETAIL, IntegralEventCode.BANNER_TRYOUT_INDEX})
@Retention(RetentionPolicy.SOURCE)
public @interface IntegralEventCode {
    /**
     * 手机注册
     */
    int MOBILE_REGISTER = 1;

    /**
     * 邀请好友
     */
    int RECOMMEND_APP = 3;

    /**
     * 完善个人信息
     */
    int PERFECT_PERSONAL_INFO = 4;

    /**
     * 绑定手机
     */
    int BIND_MOBILE = 5;

    /**
     * 内容分享
     */
    int SHARE = 7;

    /**
     * 启动时光轴
     */
    int START_TOOL = 8;

    /**
     * 阅读文章
     */
    int BROWSE_ARTICLES = 13;

    /**
     * 观看视频
     */
    int BROWSE_VIDEO = 14;

    /**
     * 首页banner
     */
    int BANNER_HOME = 34;

    /**
     * 视频频道首页
     */
    int BANNER_VIDEO_INDEX = 35;

    /**
     * 每日知识详情页
     */
    int BANNER_KNOWLEDGE_DETAIL = 37;

    /**
     * 首页试用区（除审核失败后
     */
    int BANNER_TRYOUT_INDEX = 38;

    /**
     * 签到
     */
    int SIGN_IN = 25;
}

package com.welrefen.app.model.bean.integral.mall;

/**
 * CustomerIntegralRetVo对象
 * 积分排名列表
 */

public class IntegralRankingItemBean {

    /**
     * One row of the membersIntegralVOs ranking list.
     */
    public String nickname; //昵称
    public String photo;// 头像
    public int integral; // 积分
}

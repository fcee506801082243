package com.welrefen.app.model.bean.integral.mall;

import java.util.List;

/**
 * MotherIntegralRankingDto
 * 积分商城首页
 */

public class IntegralRankingIndexBean {
    /**
     * A String rather than an int because it may hold text such as "9+".
     */
    public String now_rankings;// 本月数据如果小于九车排名显示为"9+"
    public int now_month;// 本月积分
    public int integral_difference;// 积分相差值
    public int pre_month;// 上月积分
    public int now_integral;// 上月/本月积分(根据品类不同显示)
    public String date;// 规则文案
    public List<IntegralRankingItemBean> membersIntegralVOs;//积分排名数据
}

/*
 * Plain data holder for the points mall home response. It combines the user's points and profile
 * with banners, announcement items and a paged list of exchangeable products, and it has no
 * behaviour of its own.
 */
package com.welrefen.app.model.bean.integral.mall;

import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.tryout.TryoutMarqueeItemBean;
import com.welrefen.app.model.bean.user.UserGroupBean;

import java.util.List;

/**
 * MotherIntegralQueryPosterRetVO
 * 积分商城首页
 */

public class IntegralMallIndexBean {
    public String uid;//用户ID
    public int is_sgin_in;// 0 不展示签到弹窗, 1 展示签到弹窗(7天后)
    public int integral;// 积分
    public int my_product_num;// 我的兑换
    public String nickname;
    public String photo;
    public UserGroupBean group;// 用户组
    public List<BannerItemBean> posterList;// 导航栏
    public List<TryoutMarqueeItemBean> rollData;// 公告栏
    public CommonListItem<IntegralMallProductItemBean> exchangePage;
}

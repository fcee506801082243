package com.welrefen.app.model.user;

import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.bean.user.UserGroupBean;
import com.welrefen.app.model.bean.user.UserYearCardBean;
import com.welrefen.core.model.BaseModel;

import java.util.List;

/**
 * 用户信息 Model
 */

public class UserInfoModel extends BaseModel {

    public String uid;          // 用户编号
    public String nickname;     // 昵称
    /**
     * Same codes as UserBabyModel.sex, but without the 0 value listed there.
     */
    public int    sex;          // 性别(128 男 256 女)
    public String signature;    // 签名 普通用户中的职业,专家用户中的职务信息
    public String token;        // 应用token
    public String mobile;       // 绑定的手机号
    public long   birthday;     // 生日
    public int    isPhoneNeed;  // 手机是否需要强制绑定 1:是(需要强制绑定),0:否
    public int    notes_count; // 日志记录数量
    public int    today_integral;
    public int    total_integral;
    public UserPhotoModel   photo;     // 用户头像图片信息

    public UserGroupBean    group;   // 群组信息(辣妈会)

    /**
     * The store binding reuses the shop adviser bean.
     */
    public ShopStoreAdviserItemBean bind_store;
    public int    fans_count;       // 粉丝数量
    public int    follows_count;    // 关注数量

    public int    support_count;  // 支持数量
    public int    messageNum;     // 消息数量

    public UserBabyModel   baby;          // 宝宝信息
    /**
     * Reuses AddressItemBean, so the address can be parceled on its own.
     */
    public AddressItemBean consignee;  // 收件人信息

    public int    fans_change;          // 新增粉丝
    public int    integral_change;      // 积分

    /**
     * Same 0/1 convention as isPhoneNeed.
     */
    public int    toastNeed; // toast弹窗是否需要 0不用弹窗1需要弹窗
    public int    received_card;    // 直播卡卷子
    public UserYearCardBean course_card;  // 上课卡卷子
    public List<String> push_tags; // 推送标签
    public int    coupon_noread;

}

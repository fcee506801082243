/*
 * Central table of int codes that tell what an event means, grouped by feature: verification-code
 * registration and login, password change and recovery, mobile number change, login state, status
 * bar, addresses, home page, points mall, notes, shop cart, orders and after-sale service. All
 * values are distinct. The app codes run from 1000 to 1058 with gaps at 1003–1009 and 1022–1028,
 * and order and service codes run from 5000 to 5011. Declaration order does not follow numeric
 * order, so check the whole table before choosing a new value.
 */
package com.welrefen.app.model.event;

public class EventCode {
    //===========验证码注册验证||登录验证================
    public static final int REGISTER_MOBILE = 1000;
    /**
     * The registration group uses three consecutive values: mobile 1000, code 1001, success 1002.
     */
    public static final int REGISTER_CODE = 1001;
    public static final int REGISTER_SUCCESS = 1002;
    //===========================================

    //===========修改密码================
    public static final int CHANGE_PASSWORD_OLD = 1010;
    public static final int CHANGE_PASSWORD_SUCCESS = 1011;
    //===========================================

    //===========找回密码================
    public static final int FIND_PASSWORD_MOBILE = 1012;
    public static final int FIND_PASSWORD_CODE = 1013;
    public static final int FIND_PASSWORD_SUCCESS = 1014;
    //===========================================

    //===========修改手机号码================
    public static final int VERIFICATION_INIT_MOBILE = 1015;
    public static final int VERIFICATION_INIT_CODE = 1016;
    public static final int VERIFICATION_INIT_SUCCESS = 1017;
    /**
     * The old-number pair is 1018 and 1019 and the new-number pair is 1020 and 1021, with each
     * mobile code one below its code value.
     */
    public static final int VERIFICATION_CHANGE_OLD_MOBILE = 1018;
    public static final int VERIFICATION_CHANGE_OLD_CODE = 1019;
    public static final int VERIFICATION_CHANGE_NEW_MOBILE = 1020;
    public static final int VERIFICATION_CHANGE_NEW_CODE = 1021;
    //===========================================

    //退出登录成功
    public static final int QUIT_LOGIN_SUCCESS = 1029;

    //登录成功
    public static final int LOGIN_SUCCESS = 1030;

    //页面状态栏变色
    public static final int STATUS_BAR_CODE_CHANGE = 1031;
    //页面状态栏恢复
    public static final int STATUS_BAR_CODE_RECOVERY = 1032;

    //添加地址成功
    public static final int ADDRESS_ADD_SUCCESS = 1033;

    //单独更新确认项
    public static final int MAIN_CHECK_ITEM = 1034;

    //更新首页栏目
    public static final int UPDATE_HOME_TOOLS = 1035;

    //更新孕期指导语音
    public static final int UPDATE_GESTATION_GUIDE_VOICE = 1036;

    //更新日历日程提醒
    public static final int UPDATE_CALENDAR_EVENT = 1037;

    //更新用户积分
    public static final int UPDATE_USER_INTEGRAL = 1038;

    //更新收货地址
    public static final int UPDATE_USER_ADDRESS_ID = 1039;

    //跳转积分商城
    public static final int USER_INTEGRAL_MALL = 1040;

    //更新订单状态
    public static final int UPDATE_ORDER_STATUS = 1041;

    //发帖
    public static final int NOTE_INDEX_SEND = 1042;

    //首页列表滑动开关
    public static final int HOME_ITEM_FLING_ENABLE = 1043;
    /**
     * Paired with 1043 as the enable and disable values of one switch, so a receiver has to test
     * for both.
     */
    public static final int HOME_ITEM_FLING_DISABLE = 1044;

    //试用中心
    public static final int USER_TRYOUT_CENTER = 1045;

    //育婴小报
    public static final int NURTURE_TABLOID = 1046;
    public static final int NURTURE_TABLOID_REFRESH = 1047;

    //首页展开与收起
    public static final int HOME_INDEX_EXPANDED = 1048;
    /**
     * 1048 and 1049 are the two opposite states, expanded and collapsed, of the home index.
     */
    public static final int HOME_INDEX_COLLAPSED = 1049;

    //积分商城签到
    public static final int INTEGRAL_MALL_INDEX_SIGN = 1053;
    public static final int HOME_INDEX_NEW_IM_CHAT = 1054;
    public static final int HOME_INDEX_NEW_COUPON = 1055;


    //预点单
    public static final int SHOP_PRE_ORDER_SUCCESS = 1056;
    //刷新购物车成功
    public static final int SHOP_CART_REFRESH_SUCCESS = 1057;
    //加入购物车成功
    public static final int SHOP_CART_ADD_SUCCESS = 1058;

    //商城导购信息
    public static final int SHOP_STORE_ADVISER_INFO = 1050;
    //会员卡信息
    public static final int SHOP_MEMBER_CARD_SEX = 1051;
    /**
     * 1050 to 1052 are declared after 1058 but fill the gap before 1053, so the whole 1050–1058
     * range is in use.
     */
    public static final int SHOP_MEMBER_CARD_BIRTH = 1052;

    //确认收货
    public static final int CONFIRM_RECEIPT = 5001;
    //订单取消
    public static final int ORDER_CANCEL = 5002;
    //删除订单
    public static final int ORDER_DELETE = 5003;
    //添加订单
    public static final int ORDER_ADD_SUCCESS = 5004;

    //申请成功
    public static final int SERVICE_APPLY = 5011;
    //取消申请
    public static final int SERVICE_CANCEL = 5010;
    //支付刷新订单
    public static final int ORDER_PAY_SUCCESS = 5000;
}

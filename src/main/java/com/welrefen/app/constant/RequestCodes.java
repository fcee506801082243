/*
 * Integer codes written as hex literals and grouped by the page level and app section named in
 * their comments. The code checks neither the grouping nor whether values are unique. Codes are
 * not listed in numeric order, so search the whole class for a value before adding a new one.
 */
package com.welrefen.app.constant;

/**
 * 请求码
 */
public class RequestCodes {


    //---------------------------------------------------------个人中心------------------------------------------------------------------
    //按照层级分类

    //1级页面 4096+
    public static final int USER_INDEX_CENTER = 0x1001;
    //- 2
    public static final int USER_INDEX_MESSAGE = 0x1002;
    /**
     * 0x1004 is 4100 in decimal. The 4096+ note above is the decimal value of 0x1000, so
     * USER_INDEX_CENTER at 0x1001 is 4097.
     */
    public static final int USER_INDEX_STATE = 0x1004;
    public static final int USER_INDEX_STATE_INFO = 0x1007;

    //2级页面
    public static final int USER_INDEX_LEVEL = 0x1008;
    public static final int USER_INDEX_INTEGRAL = 0x1009;
    public static final int SECURITY_CENTER = 0x1003;
    /**
     * The literal is hex, not decimal: 0x1010 is 4112, which comes after 0x1009 and before
     * BABY_INFO_AVATAR's 0x1011 below.
     */
    public static final int STATE_INFO = 0x1010;
    public static final int PERSONAL_INFO = 0x1006;

    //-3
    public static final int USER_NOTE = 0x3004;
    public static final int USER_NOTE_GET_TOKEN = 0x3005;
    public static final int STATE_UPDATE_INFO = 0x1012;
    public static final int BABY_INFO_AVATAR = 0x1011;
    public static final int GET_USER_INFO = 0x1013;
    public static final int GET_USER_MESSAGE = 0x1014;
    //抽奖
    public static final int PRIZE_DRAW_HOME = 0x1015;
    //我的抽奖跳转
    public static final int PRIZE_DRAW_PERSONAL = 0x1016;
    public static final int HOME_LOGIN_TYPE_GRADE = 0x3008;
    public static final int HOME_WISH_POLL = 0x1034;
    public static final int HOME_TYPE_WISH = 0x1035;
    public static final int ADD_POST = 0x1005;
    public static final int MY_ARTICLE_DETAIL = 0x1009;
    public static final int USER_INDEX_INTEGRAL_MALL = 0x1039;
    //- 3
    public static final int USER_INDEX_ATTENTION = 0x1031;
    public static final int USER_INDEX_FANS = 0x1032;
    public static final int USER_INDEX_WISH_POLL = 0x1033;
    public static final int USER_INDEX_ADVISER = 0x1038;
    public static final int USER_INDEX_COLLECTION = 0x1040;

    public static final int USER_INDEX_MEMBER_CARD = 0x1041;

    /**
     * 0x4044 is 16452 in decimal, far from the 0x10xx codes around it.
     */
    public static final int USER_INDEX_INFO = 0x4044;

    //- 4
    public static final int USER_INDEX_COUPON = 0x1037;
    //抽奖
    public static final int PRIZE_DRAW_USER = 0x1025;
    public static final int SEND_NOTE = 0x3003;
    /**
     * The tool codes use 0x3000 to 0x3002 and 0x3006. Together with the note, cartoon-preview and
     * login-grade codes, they fill every value from 0x3000 to 0x3008.
     */
    public static final int TOOL_SCHEDULE = 0x3000;
    public static final int TOOL_VACCINATION = 0x3001;
    public static final int TOOL_OVULATION = 0x3002;
    public static final int TOOL_HEIGHT_WEIGHT_INDEX = 0x3006;


    //图片选择器
    public static final int IMAGE_PICKER = 0x2010;
    //优惠券id对应的code
    public static final int COUPON_ID = 0x6008;
    public static final int CITY_NAME = 0x6009;

    //---------------------------------------------------------商城------------------------------------------------------------------

    public static final int ADDRESS_AREA = 0x4007;
    /**
     * The mall codes start at 0x7001, while ADDRESS_AREA just above uses 0x4007.
     */
    public static final int LOGISTICS_COMPANY = 0x7001;
    public static final int SKU_TYPE = 0x7002;

    public static final int CARTOON_PREVIEW_POSITION = 0x3007;
    /**
     * 我的笔记
     */
    //图文编辑
    public static final int NOTE_IMAGE_PICKER = 0x5005;
    //图文笔记
    public static final int NOTE_IMAGE_PREVIEW = 0x5006;
    //隐私设置
    public static final int NOTE_PRIVACY_SETTINGS = 0x5002;
    //添加话题
    public static final int NOTE_TOPIC = 0x5003;
    //话题进入
    public static final int NOTE_TOPIC_ENTER = 0x5004;
    //添加标签
    public static final int NOTE_NOTE_LABEL = 0x5007;

    /**
     * Completes the run from 0x5001 to 0x5007; the other six values in it are the note codes
     * above.
     */
    public static final int ALIYUN_RECORD = 0x5001;

}

/*
 * Gathers the app's shared literals in static fields: click and paging timings, numeric codes for
 * user, guide, note and delete states, string keys, upload limits, storage paths and theme colors.
 * Most are compile-time constants that callers inline. The path and color fields are computed when
 * the class is first initialized, from external storage, the application's cache directory and
 * Color.rgb. Three photo paths are left reassignable.
 */
package com.welrefen.app.constant;

import android.graphics.Color;
import android.os.Environment;

import com.welrefen.app.application.JBaoBaoApplication;

import java.io.File;

public class Constants {

    /**
     * BUTTON_WINDOW_DURATION_HALF is written out as 500 rather than derived from this value.
     * Changing 1000 means updating the half by hand to keep the 1000/500 ratio.
     */
    public static final long BUTTON_WINDOW_DURATION = 1000L;
    //点击事件窗口时长（二分之一）
    public static final long BUTTON_WINDOW_DURATION_HALF = 500L;
    //自动翻页时间
    public static final int AUTO_TURNING_TIME = 4000;
    //用户状态 0 只看看，1 备准备孕，2 已怀孕，3 宝宝已出生
    public static final String KEY_USER_STATE = "key_user_state";
    /**
     * These are the numeric states saved under KEY_USER_STATE, numbered 0 to 3 without gaps. A
     * stored value outside 0..3 matches none of them.
     */
    public static final int USER_STATE_LOOK_AROUND = 0;
    public static final int USER_STATE_PREPARE_FOR_PREGNANCY = 1;
    public static final int USER_STATE_ALREADY_PREGNANCY = 2;
    public static final int USER_STATE_BABY_BORN = 3;
    //怀孕周期
    public static final int PREGNANCY_CYCLE = 279;
    //网络请求数据 页数pagecount
    public static final int PAGE_COUNT = 20;
    //高德地图包名
    public static final String AMAP_PACKAGE_NAME = "com.autonavi.minimap";
    //百度地图包名
    public static final String BMAP_PACKAGE_NAME = "com.baidu.BaiduMap";
    /**
     * These values are camelCase, unlike the snake_case keys elsewhere. Readers and writers should
     * use the constant rather than retype the string.
     */
    public static final String FROM_PUSH = "fromPush";
    public static final String FROMTYPE = "fromType";
    public static final String PUSH_MESSAGE = "pushMessage";
    public static final String NOTEWRITE = "noteWrite";
    //登录状态
    public static final String KEY_LOGIN_STATE = "login_state";
    //user_info
    public static final String KEY_USER_ID = "user_id";
    /**
     * Each KEY_ value names one stored entry. Two constants with the same string would read and
     * write the same entry, so a new key needs a string not already used in this class.
     */
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_NICKNAME = "user_nickname";
    public static final String KEY_AVATAR_FULL_PATH = "avatar_full_path";
    public static final String KEY_COMMENT_INFO = "key_comment_info";
    public static final String KEY_FULL_NAME = "full_name";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_USER_MOBILE = "user_mobile";
    public static final String KEY_USER_GNAME = "user_gname";
    public static final String KEY_USER_GNAME_IS_SHOW = "user_gname_is_show";
    public static final String KEY_USER_BIND_CARD = "user_bind_card";
    public static final String KEY_USER_BIND_STORE_ID = "user_bind_store_id";
    public static final String KEY_USER_BIND_STORE_NAME = "user_bind_store_name";
    public static final String KEY_USER_BIND_STORE = "user_bind_store";
    public static final String KEY_USER_DEF_ADDRESS = "user_def_address";
    public static final String KEY_CURRENT_USER = "current_user";
    public static final String KEY_AVATAR_FILE_NAME = "avatar_file_name";
    public static final String KEY_STARTUP_AD = "startup_ad_json";
    public static final String KEY_CALENDAR_SHOWCASE = "calendar_showcase";
    //上传头像类型
    public static final int UPLOAD_AVATAR_USER = 0;
    public static final int UPLOAD_AVATAR_BABY = 1;
    //排卵期
    public static final String KEY_OVULATION_STATE = "ovulation_state";
    /**
     * The ovulation date is split over separate day, month and year keys, so all three must be
     * written together to keep a consistent date.
     */
    public static final String KEY_OVULATION_CYCLE = "ovulation_cycle";
    public static final String KEY_OVULATION_LENGTH = "ovulation_length";
    public static final String KEY_OVULATION_DAY = "ovulation_day";
    public static final String KEY_OVULATION_MONTH = "ovulation_month ";
    public static final String KEY_OVULATION_YEAR = "ovulation_year";
    //宝宝信息
    public static final String KEY_BABY_NAME = "key_baby_name";
    public static final String KEY_BABY_SEX = "key_baby_sex";
    public static final String KEY_BABY_BIRTHDAY = "key_baby_birthday";
    public static final String KEY_BABY_AVATAR = "key_baby_avatar";
    public static final String KEY_BABY_AVATAR_FILE = "key_baby_avatar_file";
    public static final String KEY_IS_USER_CHOICE_STATE = "is_user_choice_state";
    public static final String KEY_STATE_TYPE = "state_type";
    /**
     * Codes 1 for first-time setup and 2 for a later change, paired with the KEY_STATE_TYPE name
     * above.
     */
    public static final int STATE_TYPE_INIT = 1;
    public static final int STATE_TYPE_CHANGE = 2;
    //宝宝时间输入框形式
    public static final int TIME_LIST_SCHEDULE = 1;
    public static final int TIME_LIST_VACCINATION = 2;
    //排期记录时间
    public static final String CHECK_SCHEDULE_YEAR = "check_schedule_year";
    /**
     * As with the VACCINATION_ keys below, the schedule date is kept as three separate year, month
     * and day keys.
     */
    public static final String CHECK_SCHEDULE_MONTH = "check_schedule_month";
    public static final String CHECK_SCHEDULE_DAY = "check_schedule_day";
    //接种记时间
    public static final String VACCINATION_YEAR = "vaccination_year";
    public static final String VACCINATION_MONTH = "vaccination_month";
    public static final String VACCINATION_DAY = "vaccination_day";
    //引导页传入类型
    public static final String KEY_GUIDE_TYPE = "key_guide_type";
    /**
     * The guide types are hex values: 0x1001, 0x1002 and 0x1003 are 4097, 4098 and 4099. They
     * cannot collide with the small 1 and 2 codes used by STATE_TYPE_ or MOBILE_VERIFICATION_.
     */
    public static final int GUIDE_TYPE_INIT = 0x1001;
    public static final int GUIDE_TYPE_CHANGE = 0x1002;
    public static final int GUIDE_TYPE_PREVIEW = 0x1003;
    //引导页当前版本
    public static final String KEY_GUIDE_VERSION = "guide_version";
    public static final int GUIDE_VERSION_CODE = 1;
    //宝宝信息弹窗显示
    public static final String KEY_SHOW_REMIND = "key_show_remind";
    public static final String KEY_SHOW_REMIND_LAYOUT = "key_show_remind_layout";
    /**
     * The SP_ prefix exists only in the Java names, and the stored strings omit it. For example,
     * SP_SHOW_HOME_GUIDE is "show_home_guide".
     */
    public static final String SP_SHOW_USER_INDEX_GUIDE = "show_user_index_guide";
    public static final String SP_SHOW_HOME_GUIDE = "show_home_guide";
    public static final String SP_FIRST_AUDIO_SHOW = "first_audio_show";
    public static final String SP_COURSE_INDEX_POP_SHOW = "course_index_pop_show";
    public static final String SP_HOME_WEATHER_INFO = "home_weather_info";
    public static final String SP_NOTE_REFRESH_TIME = "note_refresh_time";
    public static final String SP_KEY_YEAR_CARD_TIME = "key_year_card_time";
    public static final String SP_KEY_NOTE_UPLOAD_TIME = "key_note_upload_time";
    public static final String SP_KEY_NOTE_UPLOAD_STATE = "key_note_upload_state";
    public static final String SP_SHOW_ADVISER_DIALOG_COUNT = "show_adviser_dialog_count";
    public static final String SP_SHOW_ADVISER_DIALOG_TIME = "show_adviser_dialog_time";
    //分享
    public static final String SHARE_TYPE = "sharetype";
    //推送消息
    public static final String USER_NEW_MESSAGE = "user_new_message";
    public static final String UPDATEISOK = "updateIsok";
    //支付类型 APP支付
    public static final int PAYMENT_TYPE_APP = 1;
    //普通商品取消时间
    public static final long COMMON_ORDER_CANCEL_TIME_SECONDS = 30 * 60;
    //友盟消息推送
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    // 微信
    public static final String WECHART_APP_ID = "YOUR_WECHAT_APP_ID";
    //应用商店包名
    public static final String BUSINESS_APP_PACKAGE = "com.welrefen.activity";
    //微信AppSecret
    public static final String WECHART_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    //注册码间隔
    public static final int CODE_INTERVAL = 60000;
    //获取验证码的时间
    public static final String CODE_KEY_TIME = "code_time_millis";
    //手机号验证类型
    public static final int MOBILE_VERIFICATION_INIT = 1;
    /**
     * These codes reuse the values 1 and 2 of STATE_TYPE_INIT and STATE_TYPE_CHANGE. Both sets are
     * plain ints, so nothing stops one being passed where the other is expected.
     */
    public static final int MOBILE_VERIFICATION_CHANGE = 2;
    public static final String ADVISER_APP_HOST = "app.main";
    //服务中心申请时最大上传图片数
    public static final int PHOTO_SERVICE_APPLY_MAX_COUNT = 6;
    /**
     * Upload caps: nine photos per note, four for feedback and one video per note, alongside the
     * six-photo limit for a service application above.
     */
    public static final int PHOTO_NOTE_MAX_COUNT = 9;
    public static final int PHOTO_FEEDBACK_MAX_COUNT = 4;
    public static final int VIDEO_NOTE_MAX_COUNT = 1;
    //普通半径参数 3 dp
    public static final int COMMON_RADIUS = 3;
    //热门话题标签
    public static final String NOTE_TAGS = "note_tags";
    //备孕和宝宝美食
    public static final String USER_CLICK_DATE = "user_click_date";
    public static final String USER_FIRST_CLICK_PREGNANCY_FOOD_TASKS = "user_first_click_pregnancy_food_tasks";
    public static final String USER_FIRST_CLICK_BORN_FOOD_TASKS = "user_first_click_born_food_tasks";
    public static final String BORN_FOOD_HISTORY_WEEKLY = "born_food_history_weekly";

    public static final String SHOP_BACK_WORKSPACE = "shop_back_workspace";
    /**
     * The publish types run from 1 to 3 with no zero, so an int left at its default of 0 matches
     * none of them.
     */
    public static final int NOTE_PUBLISH_TYPE_PHOTO = 1;
    public static final int NOTE_PUBLISH_TYPE_VIDEO = 2;
    public static final int NOTE_PUBLISH_TYPE_TRYOUT = 3;
    public static final String NOTE_PUBLISH_FORM = "note_from_type";

    public static final String HISTORY_WEEKLY = "history_weekly";

    public static final int CLICK_TYPE_TITLE = 1;
    public static final int CLICK_TYPE_CONTENT = 2;

    /**
     * Boy and girl use opposite signs, 1 and -1. That leaves 0 free, so an int left at its default
     * matches neither sex.
     */
    public static final int BABY_SEX_BOY = 1;
    public static final int BABY_SEX_GIRL = -1;

    //首次启动app标志
    public static final String FIRST_START_APP = "first_start_app";
    //首次启动时间
    public static final String KEY_FIRST_TIME_MILLIS = "first_time_millis";
    //首次进入笔记标志
    public static final String FIRST_INTO_NOTES = "first_into_notes";
    //是否弹出过积分引导弹窗
    public static final String FIRST_INTEGRAL_POPUP_STATE = "first_integral_popup_state";
    //首次尝鲜开启宝宝
    public static final String FIRST_ENTRY_WISH_STATE = "first_entry_wish_state";
    /**
     * Constants - Comment
     */
    //默认每页展示的评论条数
    public static final int COMMENT_MAX_ITEM_LENGTH = 5;
    //回复评论的最大字数长度
    public static final int COMMENT_MAX_TEXT_LENGTH = 300;
    //评论列表item要删除的item类型是评论
    public static final int DELETE_TYPE_COMMENT = 2;
    //评论列表item要删除的item类型是笔记
    public static final int DELETE_TYPE_NOTE = 1;
    //评论回复
    public final static int DELETE_TYPE_REPLY = 3;
    //孕期引导语音专辑id
    public final static int GESTATION_GUIDE_VOICE_ALBUM_ID = 10080;

    /**
     * Constants - Path
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String BASE_PATH = SD_PATH + "";
    public static final String BASE_IMAGE_CACHE = BASE_PATH + "/JBaoBao/cache/";
    /**
     * This line runs in the static initializer. The initializer runs on the first access to a
     * non-constant field such as SD_PATH, PATH_CACHE or COLOR_THEME; inlined literals like
     * PAGE_COUNT do not trigger it. JBaoBaoApplication.getContext() must return a context by then.
     * Otherwise initialization throws, and every later use of the class fails.
     */
    public static final String PATH_DATA = JBaoBaoApplication.getContext().getCacheDir().getAbsolutePath() + File.separator + "data";
    /**
     * With a cache directory of /x/cache this gives /x/cache/data/NetCache. PATH_DATA adds its
     * separator through File.separator, while this line writes "/" directly.
     */
    public static final String PATH_CACHE = PATH_DATA + "/NetCache";

    public static String PHOTO_PATH = SD_PATH + "/JBaoBao/Photo/";//照片路径
    public static String PHOTO_CROP_PATH = SD_PATH + "/JBaoBao/temp/";//剪切临时路径
    /**
     * This path is built once from PHOTO_CROP_PATH during class initialization. These three fields
     * are not final, so reassigning PHOTO_CROP_PATH later leaves this value pointing at the old
     * folder.
     */
    public static String PHOTO_CROP_DETAIL_PATH = PHOTO_CROP_PATH + "temp.jpg";//剪切临时文件路径

    /**
     * Color.rgb packs the channels into an opaque ARGB int. (242, 131, 57) gives 0xFFF28339, and
     * the two grays below give 0xFF333333 and 0xFF999999. Being method calls, these are set at
     * class initialization rather than inlined.
     */
    public static final int COLOR_THEME = Color.rgb(242, 131, 57);
    public static final int COLOR_BLACK = Color.rgb(51, 51, 51);
    public static final int COLOR_BLACK_GRAY = Color.rgb(153, 153, 153);

    public static final String APPLICATION_ID = "com.welrefen.app";

    /**
     * Refresh codes 1 to 4. The last signals that a note has finished deleting rather than asking
     * for fresh content.
     */
    public static final int NOTE_REFRESH_TYPE_ALL_COMMENT = 1;//刷新所有评论
    public static final int NOTE_REFRESH_TYPE_COMMENT_DETAIL = 2;//刷新评论下的回复详情
    public static final int NOTE_REFRESH_TYPE_NOTE_DETAIL = 3;//刷新笔记详情
    public static final int NOTE_REFRESH_TYPE_NOTE_DETAIL_DELETE = 4;//刷新笔记删除完毕

    /**
     * Source codes for opening a note. Code 0 is "other", so an int left at its default reads as
     * that source. Codes 3 to 5 below continue the same numbering.
     */
    public static final int NOTE_FROM_TYPE_OTHER = 0;//其他
    public static final int NOTE_FROM_TYPE_HOME = 1;//来自首页
    public static final int NOTE_FROM_TYPE_USER = 2;//通过个人主页跳转

    public static final int NOTE_FROM_TYPE_COMMENT_DETAIL = 3;//评论详情跳转
    public static final int NOTE_FROM_TYPE_TRYOUT = 4;//通过通过尝鲜跳转
    public static final int NOTE_FROM_TYPE_TOPIC = 5;//通过通过话题跳转

    public static final long SEARCH_VIEW_DEBOUNCE_TIMEOUT = 300;

    public static final String KEY_MOBILE_VERIFICATION = "mobile_verification_type";
    //笔记存在时间
    public static final long NOTE_UPLOAD_TIME_EXPIRE = 180 * 1000L;

    //授权登陆信息
    public static final String PLATFORM_TYPE = "platform_type";
    // 发现页信息悬浮框显示标志
    public static final String KEY_DISCOVERY_POINT_SHOW = "discovery_point_show";

    /**
     * Unlike most KEY_ constants, this value repeats "key_" in the stored string, so key strings
     * cannot be derived from constant names by a fixed rule.
     */
    public static final String KEY_PRIZE_DRAW_STATE = "key_prize_draw_state";
    public static final String USER_FIRST_ENTRY_ATTENTION = "user_first_entry_attention";
}

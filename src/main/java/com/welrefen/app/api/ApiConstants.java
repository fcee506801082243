/*
 * Holds the absolute server addresses and the response codes that the app's network code reads,
 * all as static fields on one class with no behavior. Almost every address is the private BASE_URL
 * joined to the "index.php/V3" prefix to form ROOT_URL, followed by a "/Controller/action" path. A
 * few addresses stand apart: VERSION_URL is a relative, slash-terminated path, and DMP_EVENT
 * points at a separate analytics host. Fields marked static final are compile-time constants that
 * Java copies into every class that reads them. USER_INFO and the login-module fields are plain
 * static, so they are read from this class at run time and can be reassigned.
 */
package com.welrefen.app.api;

/**
 * Only static members are declared and the default constructor is left public, so an instance
 * carries no state of its own. Keeping the int codes SUCCESS (0), RESPONSE_LOGIN_EXPIRED (-1006)
 * and RESPONSE_NOT_LOGIN (-2000) next to the URLs means one import supplies both the request
 * address and the values a caller compares a reply's code against. Because the final fields are
 * inlined at compile time, editing a value here only reaches other classes once they are
 * recompiled. The non-final static fields are not inlined and pick up a change as soon as this
 * class loads.
 */
public class ApiConstants {

    // 版本相关的URL地址
    public static final String VERSION_URL = "index.php/V3/";
    // 接口返回码，请求成功
    public static final int SUCCESS = 0;
    // 接口返回码，登录过期
    public static final int RESPONSE_LOGIN_EXPIRED = -1006;
    // 接口返回码，未登录
    public static final int RESPONSE_NOT_LOGIN = -2000;

    /**
     * 服务器地址
     */
    private static final String BASE_URL = "http://app.backend.example/";
    public static final String ROOT_URL = BASE_URL + "index.php/V3";

    /**
     * app版本
     */
    public static final String GET_APP_VERSION = ROOT_URL + "/Init/getInitConfig";
    /**
     * dmp打点接口地址
     */
    public static final String DMP_EVENT = "http://dmp.analytics.example/app_dmp/event.do";
    // 记录宝宝生日
    public static final String UPDATE_BABY_BIRTHDAY = ROOT_URL + "/Userauth/setBabyBirthDay";
    // 获取用户信息
    public static String USER_INFO = ROOT_URL + "/Userauth/getUserInfo";

    /******************************************************
     * 登录注册模块
     ******************************************************/
    // 检测用户是否绑定手机号
    public static String CHECK_USER_MOBILE_BIND = ROOT_URL + "/User/checkUserToast";
    // 登录
    public static String LOGIN = ROOT_URL + "/User/login";
    // 第三方登录
    public static String OAUTH_LOGIN = ROOT_URL + "/User/oauthLogin";
    // 退出登录
    public static String LOGOUT = ROOT_URL + "/User/logout";
    // 获取短信验证码key
    public static String SMS_KEY = ROOT_URL + "/User/getMobileKey";
    // 获取短信
    public static String SMS_CODE = ROOT_URL + "/User/sendCode";
    // 短信验证码验证
    public static String SMS_CODE_CHECK = ROOT_URL + "/User/checkCode";
    // 注册
    public static String REGISTER = ROOT_URL + "/User/register";
    // 手机验证码注册,未注册过
    public static String CODE_REGISTER = ROOT_URL + "/User/newPhoneCodePassword";
    // 获取修改密码短信验证码key
    public static String SMS_KEY_FIND_PASSWORD = ROOT_URL + "/User/getResetKey";
    // 获取修改密码短信验证码
    public static String SMS_CODE_FIND_PASSWORD = ROOT_URL + "/User/sentCodeReset";
    // 修改密码-找回密码
    public static String FIND_PASSWORD = ROOT_URL + "/User/resetPwd";
    // 修改密码
    public static String RESET_PASSWORD = ROOT_URL + "/Userauth/resetPwd";
    // 验证原密码是否正确
    public static String CHECK_PASSWORD = ROOT_URL + "/Userauth/checkOldPwd";
    //换绑手机号第一步：获取验证码key
    public static String SMS_KEY_VERIFICATION = ROOT_URL + "/Userauth/getMobileKey";
    //绑定新手机号初始化安全验证        （请求新的短信）
    public static String MOBILE_GET_CODE_INIT = ROOT_URL + "/Userauth/newMobileGetCode";
    //绑定新手机号提交安全验证         (验证新的短信)
    public static String MOBILE_CHECK_CODE_INIT = ROOT_URL + "/Userauth/checkCode";
    //绑定新手机号                   （最后提交）
    public static String MOBILE_BIND_INIT = ROOT_URL + "/Userauth/setPwd";
    //换绑手机号时获取旧手机号验证码
    public static String MOBILE_GET_CODE_CHANGE = ROOT_URL + "/Userauth/OldMobileGetCode";
    //换绑手机号时，提交验证码并绑定新手机号
    public static String MOBILE_CHECK_CODE_CHANGE = ROOT_URL + "/Userauth/updateNewMobile";


    /**
     * 首页模块
     */
    // 获取首页banner列表
    public static final String BANNER_URL = ROOT_URL + "/HfxAd/adList";
    // 首页模块=>头条列表
    public static final String HOME_INDEX = ROOT_URL + "/Guide/getHotNews";
    // 首页文章页地址
    public static final String HOME_VALIDATEADSCURL = ROOT_URL + "/Home/validateAdsCurl";
    // 智能状态模块
    public static final String STATE_INFO_INDEX = ROOT_URL + "/Index/getByState";
    // 更新个人养成点
    public static final String USER_CHANGE_EMPIRICAL = ROOT_URL + "/Userauth/changeEmpirical";
    // 微愿模块
    public static final String WISH_HOME = ROOT_URL + "/Wish/home";
    /**
     * The wish endpoints from here to WISH_GETINVITEDATA each repeat the "/Wish/" controller
     * segment after ROOT_URL, because no shared prefix constant exists for the group. Renaming the
     * controller on the server therefore means editing every line of the group. Each value is
     * already a full absolute URL and needs no further joining before it is requested.
     */
    public static final String WISH_GETLIST = ROOT_URL + "/Wish/getList";
    public static final String WISH_POST = ROOT_URL + "/Wish/post";
    /**
     * The field name and the action segment differ here: the constant is called WISH_DYNAMIC, but
     * the path it builds ends in "/Wish/feeds". Searching the code by field name and searching
     * server logs by path will therefore not match each other.
     */
    public static final String WISH_DYNAMIC = ROOT_URL + "/Wish/feeds";
    /**
     * The field name keeps the "MYWISH" spelling while the path uses camel case "myWish". The case
     * in the path string is what the server receives, so only the string value matters for the
     * request.
     */
    public static final String WISH_MYWISH = ROOT_URL + "/Wish/myWish";
    /**
     * The path ends in "/Wish/waterDetailList", a longer action name than the field's WATER_LIST
     * suffix suggests. Keep the full action string intact when editing, because shortening it
     * changes the address that is requested.
     */
    public static final String WISH_WATER_LIST = ROOT_URL + "/Wish/waterDetailList";
    public static final String WISH_RANK = ROOT_URL + "/Wish/rank";
    /**
     * This field follows the group's rule of upper-casing the action name for the field, giving
     * COLLECTWATER for "collectWater". Any new wish endpoint added here should keep the leading
     * "/" so the join with ROOT_URL stays correct.
     */
    public static final String WISH_COLLECTWATER = ROOT_URL + "/Wish/collectWater";
    /**
     * The path ends in "/Wish/getPrizeList". Like every final field in the group, its value is
     * inlined into callers at compile time, so changing it requires rebuilding those callers.
     */
    public static final String WISH_GETPRIZELIST = ROOT_URL + "/Wish/getPrizeList";
    /**
     * Two separate addresses, exchangePrize here and confirmExchange on the next line, exist as
     * independent constants. Nothing in this class ties one to the other or orders the requests;
     * any sequencing lives in the calling code.
     */
    public static final String WISH_EXCHANGEPRIZE = ROOT_URL + "/Wish/exchangePrize";
    public static final String WISH_CONFIRMEXCHANGE = ROOT_URL + "/Wish/confirmExchange";
    /**
     * getInviteList and getInviteData, on the next line, differ only in their final word. A typo
     * that swaps them would still compile and would silently request the other action.
     */
    public static final String WISH_GETINVITELIST = ROOT_URL + "/Wish/getInviteList";
    /**
     * This is the last field built on the "/Wish/" controller. The discovery constants that follow
     * switch to the "/HfxArticle/" controller.
     */
    public static final String WISH_GETINVITEDATA = ROOT_URL + "/Wish/getInviteData";
    // 发现首页
    public static final String DISCOVERY_INDEX_URL = ROOT_URL + "/HfxArticle/getIndexDatas";
    // 特选文章详情
    public static final String DISCOVERY_PREFERENCE_DETAIL = ROOT_URL + "/HfxArticle/getCommentListById";
    /******************************************************
     * 菜谱模块
     ******************************************************/
    public static final String GET_RECIPE_CATE = ROOT_URL + "/Recipe/getNavList";
    /**
     * The recipe fields from here on reuse the "/Recipe/" controller used by GET_RECIPE_CATE, and
     * all of them are absolute URLs built on ROOT_URL. Here the field name drops the "ById" suffix
     * that the action "getRecipeListById" carries.
     */
    public static final String GET_RECIPE_LIST = ROOT_URL + "/Recipe/getRecipeListById";
    public static final String GET_RECIPE_DETAIL = ROOT_URL + "/Recipe/getRecipeDetailById";
    /**
     * The field name puts the subject last, HOT_KEYWORDS_RECIPE, while the action is
     * "getHotKeyList". Finding this endpoint by its server path therefore needs a search on the
     * string value rather than on the field name.
     */
    public static final String HOT_KEYWORDS_RECIPE = ROOT_URL + "/Recipe/getHotKeyList";
    public static final String SEARCH_QUERY_RECIPE = ROOT_URL + "/Recipe/getRecipeListByKey";

    /******************************************************
     * 笔记模块
     ******************************************************/
    public static final String SEND_NOTE = ROOT_URL + "/Notes/posts";
    // 首页笔记列表
    public static final String HOME_NOTE_LIST = ROOT_URL + "/Notes/getNotesList";
    // 更新图片接口
    public static final String UPDATE_NOTE_PHOTO = ROOT_URL + "/Notes/getNotesList";
    // 更新用户信息接口
    public static final String UPDATE_USER_INFO = ROOT_URL + "/Userauth/updateUserInfo";
    // 个人笔记接口
    public static final String USER_NOTE_INDEX = ROOT_URL + "/Notes/getNotesListByUid";
    // 笔记详情接口
    public static final String NOTE_DETAIL = ROOT_URL + "/Notes/getNotesInfoById";
    // 更新阿里云资源key
    public static final String NOTE_UPDATE_TOKEN = ROOT_URL + "/Auth/getOssStsTokenByPic";
    // 笔记评论详情接口
    public static final String NOTE_COMMENT_DETAIL = ROOT_URL + "/Notes/getNotesCommentInfoById";
    // 删除笔记
    public static final String DELETE_NOTE = ROOT_URL + "/Notes/deleteById";
    // 获取关注用户的笔记列表
    public static final String NOTES_GETFOLLOWNOTELIST = ROOT_URL + "/Notes/getFollowNoteList";
    //获取标签分类
    public static final String NOTES_CATEGORYTAGS = ROOT_URL + "/Notes/categoryTags";
    /******************************************************
     * 饮食指南模块
     ******************************************************/
    // 饮食指南及食材列表
    public static final String GET_DIETARY_GUIDELINES_INDEX = ROOT_URL + "/FoodGuide/getGuideListAndGuideIngredients";
    // 饮食指南人群分类列表
    public static final String GET_DIETARY_GUIDELINES_CATE = ROOT_URL + "/FoodGuide/getCrowdList";
    // 获取食材详情
    public static final String GET_INGREDIENTS_DETAIL = ROOT_URL + "/FoodGuide/getDetail";
    // 添加收货地址
    public static final String ADD_CONSIGNEE = ROOT_URL + "/Consignee/addConsignee";
    /******************************************************
     * V3版 资讯相关
     ******************************************************/
    //宝宝时光影像分类
    public static final String ATLAS_PICTURE_CLASSIFICATION = ROOT_URL + "/Picture/getPicCatList";

    //变美工坊分类列表
    public static final String MOTHER_WORKSHOP_CATEGORY = ROOT_URL + "/Beanmother/beanmotherCatList";
    //变美工坊详情列表
    public static final String MOTHER_WORKSHOP_DETAIL = ROOT_URL + "/Beanmother/beanmotherInfo";
    //变美工坊列表
    public static final String MOTHER_WORKSHOP_LIST = ROOT_URL + "/Beanmother/beanmotherList";
    // 漫画详情与列表
    public static final String CARTOON_DETAIL = ROOT_URL + "/Manga/getCartoonDetail";
    public static final String CARTOON_LIST = ROOT_URL + "/Manga/getCartoonList";
    //百科首页分类
    public static final String BAIKE_GETCATEGORYMAIN = ROOT_URL + "/Baike/getCategoryMain";
    //百科获取文章列表
    public static final String BAIKE_GETINFO = ROOT_URL + "/Baike/getInfo";
    //  宝宝时光影像详情
    public static final String ATLAS_PICTURE_DETAIL = ROOT_URL + "/Picture/postPicInfo";
    // 宝宝时光影像列表
    public static final String ATLAS_PICTURE_LIST = ROOT_URL + "/Picture/postPicList";
    // 宝宝时光点赞
    public static final String ATLAS_DETAIL_ADDSUPPORT = ROOT_URL + "/Support/addSupport";
    // 发现首页海外购
    public static final String HFXARTICLE_GETFOREIGNBUYARTICLELIST = ROOT_URL + "/HfxArticle/getForeignBuyArticleList";
    //发现首页获取商圈列表url
    public static final String STORE_CHOOSE_URL = ROOT_URL + "/HfxAd/shopList";
    //发现列表专题
    public static final String SPECIAL_URL = ROOT_URL + "/HfxSpecial/specialList";
    //发现列表分类
    public static final String SHOP_CATEGORY_URL = ROOT_URL + "/HfxArticle/categoryList";
    //发现列表选购攻略
    public static final String SHOP_LIST_CHOOSE_RE_URL = ROOT_URL + "/HfxArticle/positionList";
    // 发现列表首页
    public static final String SHOP_ARTICLE_LIST_URL = ROOT_URL + "/HfxArticle/articleList";
    // 反馈图片上传
    public static final String FEEDBACK_UPLOAD_URL = ROOT_URL + "/FeedBack/postUploadPic";
    // 提交反馈信息
    public static final String FEEDBACK = ROOT_URL + "/FeedBack/postFeedback";
    /**
     * 获取消息列表
     */
    public static final String MESSAGE_LIST = ROOT_URL + "/Msg/getMsgList";
    /**
     * 获取消息列表(新)
     */
    public static final String NEW_MESSAGE_LIST = ROOT_URL + "/Msg/getUserNotifyList";

    /******************************************************
     * 积分模块
     ******************************************************/
    // 积分汇总
    public static final String INTEGRAL_SUMMARY = ROOT_URL + "/Integral/summary";
    // 积分历史
    public static final String INTEGRAL_LIST = ROOT_URL + "/Integral/lists";

    /******************************************************
     * 接种日程
     ******************************************************/
    // 获取接种时间列表
    public static final String TOOL_SCHEDULE_LIST = ROOT_URL + "/ToolsVacIns/getTimeList";
    // 获取接种日程与调理宝典
    public static final String TOOL_SCHEDULE_DETAIL = ROOT_URL + "/ToolsVacIns/getDetailByWeek";
    // 获取疫苗接种和调理宝典
    public static final String TOOL_VACCINATION_DETAIL = ROOT_URL + "/ToolsVacIns/getDetailByMonth";
    // 设置疫苗接种状态
    public static final String TOOL_VACCINATION_STATE = ROOT_URL + "/ToolsVacIns/setVacState";
    // 设置接种日程状态
    public static final String TOOL_SCHEDULE_STATE = ROOT_URL + "/ToolsVacIns/setInsState";

    /******************************************************
     * 小视频相关
     ******************************************************/
    // 获取首页分类列表
    public static final String VIDEO_INDEX_LIST = ROOT_URL + "/Video/channelHome";
    //获取普通分页列表
    public static final String VIDEO_POINT = ROOT_URL + "/Video/getVideoListByCateId";
    // 视频分类列表
    public static final String VIDEO_TYPE_LIST = ROOT_URL + "/Video/listVideoByType";
    // 话题首页
    public static final String VIDEO_TAG_INDEX = ROOT_URL + "/Video/listTags";
    // 话题分页
    public static final String VIDEO_TAG_VIDEO_LIST = ROOT_URL + "/Video/listVideoByTagId";
    // 短视频热门排行接口
    public static final String VIDEO_HOT_RANKINGS = ROOT_URL + "/Video/getHotVideo";
    // 小视频分类列表
    public static final String VIDEO_CATEGORY = ROOT_URL + "/Video/getCategoryList";
    // 频道分类首页列表
    public static final String VIDEO_CHANNEL_INDEX_LIST = ROOT_URL + "/Video/channelType";


    /******************************************************
     * 问答模块
     ******************************************************/
    // 问题列表
    public static final String PARENTASK_GETASKLIST = ROOT_URL + "/Parentask/getAskList";
    // 按分类获取问题
    public static final String PARENTASK_GETASKDATASBYCATE = ROOT_URL + "/Parentask/getAskDatasByCate";

    /******************************************************
     * 记录模块
     ******************************************************/
    // 饮食任务
    public static final String FOODTASK_SETTASK = ROOT_URL + "/FoodTask/setTask";
    // 菜谱任务
    public static final String FOODTASK_SETRECIPETASK = ROOT_URL + "/FoodTask/setRecipeTask";
    // 周报列表
    public static final String MEAL_HISTORY_LIST = ROOT_URL + "/FoodTask/getWeekReportList";
    // 周报详情
    public static final String MEAL_HISTORY_DETAIL = ROOT_URL + "/FoodTask/getWeekReportInfo";
    // 孕期文章列表
    public static final String MOTHER_ARTICLE_LIST = ROOT_URL + "/Freaky/freakyList";
    // 孕期文章详情列表
    public static final String MOTHER_ARTICLE_LIST_DETAIL = ROOT_URL + "/Freaky/freakyInfo";
    //孕期首页分类
    public static final String MOTHER_HOME_CATEGORY = ROOT_URL + "/Freaky/freakyIndexCat";
    //孕期首页分类子类
    public static final String MOTHER_HOME_CHILD_CATEGORY = ROOT_URL + "/Freaky/freakyChildCat";

    // 专家分类入口
    public static final String ENCYCLOPEDIA_HOME_CATEGORY = ROOT_URL + "/Encyclopedia/encyclopediaIndexCat";
    // 专家分类列表
    public static final String ENCYCLOPEDIA_ARTICLE_LIST = ROOT_URL + "/Encyclopedia/encyclopediaList";
    // 专家分类入口子菜单
    public static final String ENCYCLOPEDIA_HOME_CHILD_CATEGORY = ROOT_URL + "/Encyclopedia/encyclopediaChildCat";
    // 专家详情
    public static final String ENCYCLOPEDIA_ARTICLE_LIST_DETAIL = ROOT_URL + "/Encyclopedia/encyclopediaInfo";

    // 育儿文章列表
    public static final String KNOWLEDGE_ARTICLE_LIST = ROOT_URL + "/Knowledge/knowledgeList";
    // 育儿文章详情
    public static final String KNOWLEDGE_ARTICLE_LIST_DETAIL = ROOT_URL + "/Knowledge/knowledgeInfo";
    // 育儿入口首页列表
    public static final String KNOWLEDGE_HOME_CATEGORY = ROOT_URL + "/Knowledge/knowledgeIndexCat";
    // 育儿入口子分类
    public static final String KNOWLEDGE_HOME_CHILD_CATEGORY = ROOT_URL + "/Knowledge/knowledgeChildCat";

    // 夫妻生活文章列表
    public static final String SEX_ARTICLE_LIST = ROOT_URL + "/Sex/sexList";
    // 夫妻生活详情
    public static final String SEX_ARTICLE_LIST_DETAIL = ROOT_URL + "/Sex/sexInfo";
    // 夫妻生活入口列表
    public static final String SEX_HOME_CATEGORY = ROOT_URL + "/Sex/sexIndexCat";
    // 夫妻生活入口文章子菜单
    public static final String SEX_HOME_CHILD_CATEGORY = ROOT_URL + "/Sex/sexChildCat";

    // 每日美文
    public static final String DAILY_READING_LIST = ROOT_URL + "/Index/getMoreReading";

    //省份列表
    public static final String PROVINCE_LIST = ROOT_URL + "/Consignee/getProvinceDatas";

    /*******************************************************
     * 收货地址
     *******************************************************/
    // 获取收货地址列表
    public static final String USER_ADDRESS_LIST = ROOT_URL + "/Consignee/getConsigneeList";
    // 设置默认地址
    public static final String DEFAULT_CONSIGNEE = ROOT_URL + "/Consignee/setDefaultConsignee";
    // 删除地址
    public static final String DELETE_CONSIGNEE = ROOT_URL + "/Consignee/deleteConsignee";


    /*******************************************************
     * 生长曲线
     *******************************************************/
    // 生长标准Tab标题
    public static final String GROWING_STANDARD_LIST = ROOT_URL + "/Growing/getStandardList";
    // 添加生长指标记录
    public static final String GROWING_ADD = ROOT_URL + "/Growing/post";
    // 获取某一类型生长曲线标准
    public static final String GROWING_DAILY_STANDARD = ROOT_URL + "/Growing/getStandard";
    // 获取某一类型生长指标分析详情
    public static final String GROWING_ANALYSIS_DETAIL = ROOT_URL + "/Growing/getAnalysis";
    // 获取宝宝生长记录列表
    public static final String GROWING_USER_RECORD_LIST = ROOT_URL + "/Growing/getUserRecordList";
    // 查询某一类型的生长记录历史列表
    public static final String GROWING_HISTORY = ROOT_URL + "/Growing/getHistory";
    // 删除某一类型生长指标记录
    public static final String GROWING_DELETE = ROOT_URL + "/Growing/delete";
    /*******************************************************
     * 知识问答
     *******************************************************/
    //分类列表
    public static final String KNOWLEDGE_GETCATEGORY = ROOT_URL + "/knowledge/getCategory";
    //问题列表
    public static final String KNOWLEDGE_GETLIST = ROOT_URL + "/knowledge/getList";
    //问题详情
    public static final String KNOWLEDGE_GETDETAIL = ROOT_URL + "/knowledge/getDetail";
    //百科分类列表
    public static final String BAIKE_GETCATEGORYLIST = ROOT_URL + "/Baike/getCategoryList";
    /*******************************************************
     * 里程碑
     *******************************************************/
    //里程碑首页
    public static final String MILESTONE_INDEX = ROOT_URL + "/Milestone/index";
    //月份心理贴士列表页
    public static final String MILESTONE_DETAIL = ROOT_URL + "/Milestone/lists";


    /*******************************************************
     * 带娃指南
     *******************************************************/
    //阶段指南左侧列表
    public static final String GUIDE_GETBORNNAVLIST = ROOT_URL + "/Guide/getBornNavList";
    //辅食引入列表
    public static final String BABY_food_LIST = ROOT_URL + "/Guidelist/BabyFood";
    /******************************************************
     * 评论模块
     ******************************************************/
    public static final String COMMENT_BY_TYPE = ROOT_URL + "/Comment/commentByType";
    // 删除评论
    public static final String DELETE_COMMENT = ROOT_URL + "/Comment/deleteById";
    // 资讯评论
    public static final String INFORMATION_COMMENT = ROOT_URL + "/Comment/comment";
    /*******************************************************
     * 工具
     *******************************************************/
    // 获取上次经期信息
    public static final String TOOL_MENSTRUAL_INFO = ROOT_URL + "/ToolsCalc/getLastMenstrualInfo";
    // 变更积分
    public static final String USER_TRIGGER_EVENT = ROOT_URL + "/Userauth/changeIntegral";
    // 设置宝宝头像
    public static final String BABY_AVATAR_UPLOAD = ROOT_URL + "/Userauth/uploadBabyAvatar";
    // 设置家长头像
    public static final String USER_AVATAR_UPLOAD = ROOT_URL + "/Userauth/uploadUserAvatar";
    // 获取经期，排卵期
    public static final String TOOL_MENSTRUAL_OVULATION = ROOT_URL + "/ToolsCalc/calcDate";
    // 更新经期
    public static final String TOOL_MENSTRUAL_UPDATE = ROOT_URL + "/ToolsCalc/setLastMenstrual";
    // 删除打点记录
    public static final String TOOL_MENSTRUAL_DELETE_MARK = ROOT_URL + "/ToolsCalc/deleteMark";
    // 新增打点记录
    public static final String TOOL_MENSTRUAL_ADD_MARK = ROOT_URL + "/ToolsCalc/setMark";

    /*******************************************************
     * 抽奖
     *******************************************************/
     public static final String PRIZE_DRAW_URL = BASE_URL + "h5/v3/lottery/demo.html?token=";

    // 睡前音频播放列表
    public static final String BED_TIME_PLAY_LIST = ROOT_URL + "/Audio/getBedTimePlayList";
    //点赞
    public static final String BED_TIME_CLICK = ROOT_URL + "/Audio/setBedTimeAudioClickById";
    //分享
    public static final String BED_TIME_SHARE = BASE_URL + "h5/v3/music/index.html?mid=";

    // 加关注
    public static final String FRIEND_FOLLOW = ROOT_URL + "/Friend/follow";
    // 推荐用户
    public static final String USER_RECOMMEND = ROOT_URL + "/User/recommend";
    // 查看关注列表
    public static final String FRIEND_FOLLOW_LIST = ROOT_URL + "/Friend/followList";
    // 取消关注
    public static final String FRIEND_UN_FOLLOW = ROOT_URL + "/Friend/unFollow";
    // 搜索用户
    public static final String USER_SEARCH = ROOT_URL + "/User/search";
    // 根据昵称获取用户信息
    public static final String USER_INFO_BY_NICKNAME = ROOT_URL + "/User/getUserInfoByNickName";
    // 查看粉丝列表
    public static final String FRIEND_FOLLOW_FANSLIST = ROOT_URL + "/Friend/fansList";
    // 宝宝信息更新
    public static final String USER_BABY_UPDATE = ROOT_URL + "/User/postUploadPic";

    // 搜索页数据
    public static final String SEARCH_GETSEARCHPAGEDATAS = ROOT_URL + "/Search/getSearchPageDatas";
    // 全站搜索
    public static final String SEARCH_NEWQUERY = ROOT_URL + "/Search/newQuery";
    // 删除历史搜索
    public static final String SEARCH_DELETEHISTORYSEARCH = ROOT_URL + "/Search/deleteHistorySearch";

    // 更新孕期/宝宝信息
    public static final String SET_PREGNANT_INFO = ROOT_URL + "/Userauth/setPregnantInfo";

}

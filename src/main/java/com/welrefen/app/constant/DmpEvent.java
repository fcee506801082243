/*
 * Defines the string keys that name user actions across the app, such as page entries, taps,
 * shares and scrolls. Each key is a public static final String field with a Chinese label above it
 * or beside it that gives the screen and the action. The fields are grouped by section only
 * through the order of their comments: guide, home, tools, notes, wishes, pregnancy, encyclopedia,
 * bedtime stories, points mall, video and the welfare channel. Nothing in the class enforces that
 * grouping or checks the values. Code that uses a key sees only its string value, so a field name
 * is a label for readers and can differ from the key it holds.
 */
package com.welrefen.app.constant;

/**
 * Every field is a compile-time constant, so the Java compiler copies its string into each class
 * that reads it. A changed value reaches those classes only after they are recompiled. Most values
 * are the field name in lower case, but not all of them: NOTES_ADD_TOPIC holds add_topic and
 * NOTES_TO_SQUARE holds to_square, so trace a key by its value, not its name. Four values end in
 * an underscore: TO_VIDEO_ALBUM_PAGE, TO_MOTHER_COURSE_CATE, TO_VIDEO_LIST and TO_CARD_CAT. Two of
 * these are labelled as followed by a category, so they are stems that take a suffix rather than
 * whole keys.
 */
public class DmpEvent {
    //启动应用
    public static final String APP_START = "app_start";
    //进入指南页面--查看看看
    public static final String GUIDE_LOOK_AROUND = "look_around";
    //进入指南页面--点击登录
    public static final String GUIDE_TO_LOGIN = "to_login";
    //进入指南页面--点击注册
    public static final String GUIDE_TO_REGISTER = "to_regist";
    //进入首页--轮播图
    public static final String INDEX_BANNER = "index_banner";
    //进入首页--备孕
    public static final String HOME_PREPARE_PREGNANT = "home_prepare_pregnant";
    //进入首页--孕期
    public static final String HOME_PREGNANT = "home_pregnant";
    //进入首页--备孕更多点击
    public static final String HOME_MORE_KNOWLEDGE = "home_more_knowledge";
    //进入首页--备孕知识详情
    public static final String HOME_KNOWLEDGE_DETAIL = "home_knowledge_detail";
    //进入首页--厚粉校抢购点击
    public static final String HOME_CLICK_BUY = "home_click_buy";
    //进入首页--厚粉校更多点击
    public static final String HOME_CLICK_MORE = "home_click_more";
    //进入首页--优选课程图片
    public static final String HOME_PREFERRED_CHANNEL = "home_preferred_channel";
    //进入首页--优选话题图片
    public static final String HOME_PREFERRED_DETAIL = "home_preferred_detail";
    //进入首页--孕期指南更多点击
    public static final String HOME_MORE_PREGNANCY_GUIDE = "home_more_pregnancy_guide";
    //进入首页--孕期指南语音
    public static final String HOME_VOICE_PREGNANCY_GUIDE = "home_voice_pregnancy_guide";
    //进入首页--孕期指南百科列表
    public static final String HOME_ENCYCLOPEDIAS_DETAIL = "home_encyclopedias_detail";
    //进入首页--孕期指南漫画详情
    public static final String HOME_CARTOON_DETAIL = "home_cartoon_detail";
    //进入首页--孕期指南图册列表
    public static final String HOME_ATLAS_DETAIL = "home_atlas_detail";
    //查看天气详情
    public static final String VIEW_WEATHER_DETAILS = "view_weather_details";
    //进入首页--孕期指南图册更多
    public static final String HOME_ATLAS_LIST = "home_atlas_list";
    //进入首页--孕期指南-漫画更多点击
    public static final String HOME_CARTOON_LIST = "home_cartoon_list";
    //进入首页--孕期备案-广告详情
    public static final String HOME_PAGE_AD_DETAIL = "home_page_ad_detail";
    //进入首页--孕期备案-查看推荐段详情
    public static final String SEE_RECOMMENDATION_SECTION_DETAILS = "see_recommendation_section_details";
    //厚粉校--去精品供应段列表
    public static final String HFX_BOUTIQUE_LIST = "hfx_boutique_list";
    //厚粉校--去话题列表
    public static final String HFX_TOPICS_LIST = "hfx_topics_list";
    //厚粉校--去精品供应段详情
    public static final String HFX_PREFERRED_DETAIL = "hfx_preferred_detail";
    //首页小视频
    public static final String HOME_VIDEO_CHANNEL = "home_video_channel";
    //首页小视频详情
    public static final String HOME_VIDEO_DETAIL = "home_video_detail";
    //常用百科工具列表
    public static final String OFTEN_ENCYCLOPEDIAS_TOOL = "often_encyclopedias_tool";
    //知识库工具列表
    public static final String KNOWLEDGE_BASE_TOOL = "knowledge_base_tool";
    //菜谱工具列表
    public static final String NUTRITION_RECIPES_TOOL = "nutrition_recipes_tool";
    //搜索菜谱工具列表
    public static final String NUTRITION_RECIPES_SEARCH = "nutrition_recipes_search";
    //饮食指导工具列表
    public static final String DIET_GUIDE_TOOL = "diet_guide_tool";
    //孕期指南工具列表
    public static final String PREGNANCY_GUIDE_TOOL = "pregnancy_guide_tool";
    //孕期指南详情
    public static final String PREGNANCY_GUIDE_DETAIL = "pregnancy_guide_detail";
    //育儿指导工具列表
    public static final String PARENTING_GUIDE_TOOL = "parenting_guide_tool";
    //育儿指导详情
    public static final String PARENTING_GUIDE_DETAIL = "parenting_guide_detail";
    //爆妈生活工具列表
    public static final String HOT_MA_LIFE_TOOL = "hot_ma_life_tool";
    //新手爸妈100问工具列表
    public static final String NEW_PARENTS_100_QUESTIONS_TOOL = "new_parents_100_questions_tool";
    //婴儿辅食工具列表
    public static final String BABY_FOOD_TOOL = "baby_food_tool";
    //能吃不能吃工具列表
    public static final String CAN_EAT_TOOL = "can_eat_tool";
    //双立人生活工具列表
    public static final String BISEXUAL_LIFE_TOOL = "bisexual_life_tool";
    //月子餐
    public static final String CONFINEMENT_MEAL_TOOL = "confinement_meal_tool";
    //孕数排期表工具列表
    public static final String INSPECTION_SCHEDULE_TOOL = "inspection_schedule_tool";
    //接种排期表工具列表
    public static final String VACCINE_SCHEDULE_TOOL = "vaccine_schedule_tool";
    //宝宝测名工具列表
    public static final String BABY_TEST_NAME_TOOL = "baby_test_name_tool";
    //睡前故事工具列表
    public static final String BEDTIME_STORIES_TOOL = "bedtime_stories_tool";
    //全部工具列表
    public static final String ALL_TOOL = "all_tool";
    //微信分享
    public static final String DIET_WX_SHARE = "diet_wx_share";
    //微信朋友圈分享
    public static final String DIET_WXPYQ_SHARE = "diet_wxpyq_share";
    //QQ分享
    public static final String DIET_QQ_SHARE = "diet_qq_share";
    //QQ空间分享
    public static final String DIET_QQKJ_SHARE = "diet_qqkj_share";
    //微博分享
    public static final String DIET_WB_SHARE = "diet_wb_share";
    //食谱列表
    public static final String RECIPES_LIST = "recipes_list";
    //查看食谱详情
    public static final String RECIPES_DETAIL = "recipes_detail";
    //查看食谱详情--五色饮食指南点击
    public static final String DIET_CHECK = "diet_check";
    //首页--搜索点击
    public static final String HOME_PAGE_SEARCH = "home_page_search";
    //启动-广告banner点击
    public static final String OPEN_BANNER = "open_banner";
    //计算器--孕期记录--排卵期计算点击
    public static final String OVULATION_CALCULATOR_TOOL = "ovulation_calculator_tool";
    //计算器--孕期记录--身形分析点击
    public static final String SHAPE_ANALYSIS = "shape_analysis";
    //计算器--孕期记录--身形时事点击
    public static final String SHAPE_NEWS = "shape_news";
    //笔记--待发布图文笔记发布点击
    public static final String NOTES_RELEASE_IMAGE_TEXT_NOTES = "release_image_text_notes";
    //笔记--话题
    public static final String NOTES_ADD_TOPIC = "add_topic";
    //H5活动页-礼包领取点击
    public static final String TO_MAMA_RECEIVE = "to_mama_receive";
    //H5活动页-去分享
    public static final String TO_MAMA_SHUT = "to_mama_shut";
    //H5活动页-去用券
    public static final String TO_H5_RECEIVE = "to_h5_receive";
    //H5活动页-去购买
    public static final String TO_H5_COURSE = "to_h5_course";
    //育儿记录--历史
    public static final String HOME_PARENTING = "home_parenting";
    //育儿--0-1岁
    public static final String PARENTING_0_1 = "parenting_0-1";
    //育儿--1-3岁
    public static final String PARENTING_1_3 = "parenting_1-3";
    //育儿--3-6岁
    public static final String PARENTING_3_6 = "parenting_3-6";
    //育儿记录--身形
    public static final String HOME_SHAPE = "home_shape";
    //登录-登录验证
    public static final String TO_LOGIN_LOGIN = "to_login_login";
    //登录-短信验证
    public static final String TO_LOGIN_SMS = "to_login_Sms";
    //登录-密码验证
    public static final String TO_LOGIN_PASSWORD = "to_login_password";
    //登录-手机号注册
    public static final String TO_REGISTERED_PHONE = "to_registered_phone";
    //登录-其他方式登录
    public static final String TO_LOGIN_THIRD = "to_login_third";
    //登录-找回密码
    public static final String TO_LOGIN_RECOVER_PASSWORD = "to_login_recover password";
    //登录-关闭页面
    public static final String TO_LOGIN_SHUT = "to_login_shut";
    //宝宝--回顾
    public static final String SHAPE_HISTORY = "shape_history";
    //宝宝--记身高吧
    public static final String SHAPE_REMEMBER_HEIGHT = "shape_remember_height";
    //宝宝--记体重吧
    public static final String SHAPE_REMEMBER_WEIGHT = "shape_remember_weight";
    //宝宝--分享
    public static final String SHAPE_SHARE = "shape_share";
    //笔记--话题进入详细
    public static final String NOTES_TO_TOPIC_DETAIL = "to_topic_detail";
    //笔记--编辑界面进入发布笔记
    public static final String TO_NOTES_RELEASE = "to_notes_release";
    //笔记--笔记广场按钮进入笔记广场
    public static final String NOTES_TO_SQUARE = "to_square";
    //笔记--搜索话题进入话题详情
    public static final String TO_NOTES_ADD = "to_notes_add";
    //笔记--搜索话题进入话题详情
    public static final String TO_NOTES = "to_notes";
    //笔记--个人中心按钮进入个人中心
    public static final String NOTES_TO_PERSONAL = "notes_to_personal";
    //笔记--个人中心我的发表按钮进入
    public static final String NOTES_TO_WELFARE = "notes_to_welfare";
    //笔记--个人中心个人信息进入编辑个人信息
    public static final String NOTES_TO_NOTES_DETAILS = "to_notes_details";
    //笔记--个人中心点击视频按钮进入视频详情
    public static final String NOTES_TO_VIDEO_DETAIL = "to_notes_video_detial";
    //笔记--个人中心点击我的关注进入我的关注列表
    public static final String NOTES_TO_FOLLOW = "notes_to_follow";
    //笔记--个人中心点击点击粉丝数进入粉丝列表
    public static final String NOTES_TO_MY_FANS = "notes_to_my_fans";
    //笔记--个人中心点击点击关注数进入关注列表
    public static final String NOTES_TO_MY_FOLLOW = "notes_to_my_follow";
    //笔记--个人中心点击图文笔记按钮跳转我的笔记
    public static final String NOTES_SQUARE_NOTES_SCREEN = "square_notes_screen";
    //笔记--筛选界面-最新笔记按钮之家进入最新笔记
    public static final String NOTES_SQUARE_NEWEST_NOTES = "square_new_notes";
    //笔记--筛选界面-本周热帖按钮进入笔记排行
    public static final String NOTES_SQUARE_RANKING = "square_ranking";
    //笔记--筛选界面-话题进入话题列表
    public static final String NOTES_SQUARE_TOPIC_LIST = "square_topic_list";
    //笔记--搜索页面-热门话题进入话题详情
    public static final String NOTES_SQUARE_HOT_TOPIC = "square_hot_topic";
    //笔记--搜索页面-话题活动进入
    public static final String NOTES_SQUARE_ACTIVITY = "square_activity";
    //笔记--图文笔记轮播图点击
    public static final String NOTE_DETAIL_BANNER = "note_detail_banner";
    //笔记--点击点赞按钮
    public static final String NOTES_LIKE = "notes_like";
    //笔记--分享按钮微信点击
    public static final String NOTES_WX_SHARE = "notes_wx_share";
    //笔记--分享按钮QQ点击
    public static final String NOTES_QQ_SHARE = "notes_qq_share";
    //笔记--分享按钮微博点击
    public static final String NOTES_WB_SHARE = "notes_wb_share";
    //笔记--发布视频笔记
    public static final String NOTES_RELEASE_VIDEO_NOTES = "release_video_notes";
    //笔记--设置隐私
    public static final String NOTES_SET_PRIVACY = "set_privacy";
    //我的愿望--进入我的愿望页面
    public static final String WISH_MY_WISH = "wish_my_wish";
    //我的愿望--查看详情
    public static final String WISH_DETAILED = "wish_detailed";
    //我的愿望--心动进入
    public static final String WISH_CLICK_DESIRE = "wish_click_desire";
    //我的愿望--追愿望进入
    public static final String WISH_CLICK_RAIDERS = "wish_click_raiders";
    //我的愿望--动态进入
    public static final String WISH_CLICK_DYNAMIC = "wish_click_dynamic";
    //我的愿望--助力进入
    public static final String WISH_CLICK_HELP = "wish_click_help";
    //我的愿望--排行进入
    public static final String WISH_CLICK_RANKING = "wish_click_ranking";
    //我的愿望--邀请好友进入
    public static final String WISH_CLICK_INVITATION = "wish_click_invitation";
    //发布笔记--点击提交按钮
    public static final String SUBMIT_NOTES_RELEASE = "submit_notes_release";
    //评论--点击提交按钮
    public static final String SUBMIT_NOTES_COMMENT = "submit_notes_comment";
    //评论--点击评论按钮
    public static final String CLICK_NOTES_COMMENT = "click_notes_comment";
    //厚粉校-点击评论
    public static final String HFX_COMMENT = "hfx_comment";
    //厚粉校-用户评价
    public static final String HFX_USER_EVALUATION = "hfx_user_evaluation";
    //微信分享
    public static final String HFX_SHARE = "hfx_share";
    //详情--点击评论按钮
    public static final String DETAILS_NOTES_COMMENT = "details_notes_comment";
    //孕期乐园--概览进入时间详情
    public static final String TO_PREGNANCY_TIME = "to_pregnancy_time";
    //孕期乐园--进入日详情
    public static final String TO_PREGNANCY_DAY_DETAIL = "to_pregnancy_day_detail";
    //孕期乐园--进入周详情
    public static final String TO_PREGNANCY_WEEK_DETAIL = "to_pregnancy_week_detail";
    //孕期乐园--概览--去推荐
    public static final String TO_RECOMMEND_FOOD = "to_recommend_food";
    //孕期乐园--概览--去本周育婴要点
    public static final String TO_FRUITS_PICTURE = "to_fruits_picture";
    //孕期乐园--概览--去周进入周详情
    public static final String TO_WEEKLY = "to_weekly";
    //孕期乐园--去周进入日当前日详情
    public static final String TO_PREGNANCY_CALENDAR = "to_pregnancy_calendar";
    //孕期乐园--去周进入日此周
    public static final String TO_PREGNANCY_THIS_WEEK = "to_pregnancy_this_week";
    //孕期事件--点击添加
    public static final String CLICK_ADD_PREGNANCY_EVENT = "click_add_pregnancy_event";
    //孕期事件--确认添加
    public static final String OK_ADD_PREGNANCY_EVENT = "ok_add_pregnancy_event";
    //孕期事件--编辑
    public static final String EDIT_PREGNANCY_EVENT = "edit_pregnancy_event";
    //孕期事件--删除
    public static final String DELETE_PREGNANCY_EVENT = "delete_pregnancy_event";
    //孕期乐园--概览--去育婴指南
    public static final String BROWSE_GESTATION_HOTSPOTS_LIST = "browse_gestation_hotspots_list";
    //孕期乐园--列表进入详情
    public static final String READ_GESTATION_ARTICLE_DETAILS = "read_gestation_article_details";
    //孕期乐园-列表分享
    public static final String SHARE_ARTICLE_DETAILS = "share_article_details";
    //孕期乐园--孕期语音
    public static final String TO_PREGNANCY_VOICE = "to_pregnancy_voice";
    //孕期乐园-阅读孕期热点资讯--广告位点击
    public static final String CLICK_GESTATION_HOTSPOTS_ADS = "click_gestation_hotspots_ads";
    //孕期乐园-分享
    public static final String SHARE_PROJECT = "share_project";
    //收藏专辑
    public static final String COLLECT_PROJECT = "collect_project";
    //备孕乐园--百科默认去搜索详情进入百科搜索页
    public static final String BAIKE_SEARCH = "baike_search";
    //备孕乐园--百科默认去搜索详情进入百科顶部分类
    public static final String BAIKE_TOP_CATEGORY = "baike_top_category";
    //备孕乐园--百科默认去搜索详情进入百科推荐更多
    public static final String BAIKE_MORE_RECOMMEND = "baike_more_recommend";
    //备孕乐园--百科默认去搜索详情进入百科分类进入分享
    public static final String BAIKE_SHARE = "baike_share";
    //备孕乐园--百科默认去搜索详情进入百科分类进入分类详情
    public static final String BAIKE_ENTRY_DETAIL = "baike_entry_detail";
    //备孕乐园--百科默认去搜索详情进入百科默认条目详情
    public static final String BAIKE_SEARCH_DETAIL = "baike_search_detail";
    //进入百科详情
    public static final String TO_ENCYCLOPEDIA_DETAILS = "to_encyclopedia_details";
    //育儿时光
    public static final String TO_CHILDCARE_TIME = "to_childcare_time";
    //护理提醒
    public static final String TO_CARE_REMIND = "to_care_remind";
    //睡前故事--换一换
    public static final String BEDTIME_STORIES_CHANGE = "bedtime_stories_change";
    //睡前故事--点击开启列表开关
    public static final String CLICK_OPEN_CARD = "click_open_card";
    //睡前故事--点击我的消息卡片进入
    public static final String TO_MY_CARD = "to_my_card";
    //睡前故事--点击获取卡片
    public static final String TO_MY_CHANGE = "to_my_change";
    //睡前故事--点击话题进入我的想听页面
    public static final String TO_WISH = "to_wish";
    //睡前故事--声音卡片广告位
    public static final String TO_CARD_PROMOTION_AREA = "to_card_promotion_area";
    //睡前故事--声音卡片广告位进入专辑
    public static final String TO_VIDEO_ALBUM_PAGE = "to_video_album_page_";
    //备孕乐园-首页栏目列表
    public static final String TO_CLASS_PAGE = "to_class_page";
    //备孕乐园-首页轮播图
    public static final String COURSE_BANNER = "course_banner";
    //备孕乐园-去专栏详情页
    public static final String TO_COLUMN_DETAILS_PAGE = "to_column_details_page";
    //备孕乐园-列表页进入我的专辑
    public static final String ENTER_TABLOID_PAGES = "enter_tabloid_pages";
    //备孕乐园-专辑中心进入百科文章
    public static final String READ_TABLOID_ARTICLE_DETAILS = "read_tabloid_article_details";
    //备孕乐园-我的中心进入我的专辑
    public static final String TO_MY_MAMA_COURSE = "to_my_mama_course";
    //备孕乐园-我的中心进入我的专辑
    public static final String TO_MAMA_COURSE_INDEX = "to_mama_course_index";
    //妈妈课程专区
    public static final String TO_COURSE_AREA = "to_mamacourse_area";
    //妈妈课程分类（后接分类）
    public static final String TO_MOTHER_COURSE_CATE = "to_mamacourse_";
    //备孕乐园-进入参与运营活动（页面）
    public static final String PARTICIPATE_IN_OPERATION_ACTIVITIES = "participate_in_operation_activities";
    //备孕乐园-进入视频子集
    public static final String TO_VIDEO_LIST = "to_video_list_";
    //备孕乐园-进入视频专辑
    public static final String SELECT_TO_PROJECT_HOMEPAGE = "select_to_project_homepage";
    //精选-进入精品课详情
    public static final String SELECT_TO_QUALITY_COURSE_DETAILS_PAGE = "select_to_quality_course_details_page";
    //精选-进入食谱详情
    public static final String SELECT_TO_RECIPE_DETAILS = "select_to_recipe_details";
    //精选-进入能吃不能吃工具
    public static final String SELECT_TO_CAN_EAT_TOOLS = "select_to_can_eat_tools";
    //精选-进入饮食指导工具
    public static final String SELECT_TO_DIETARY_GUIDELINES_TOOL = "select_to_dietary_guidelines_tool";
    //精选-进入营养膳食工具
    public static final String SELECT_TO_NUTRITION_DIET_TOOL = "select_to_nutrition_diet_tool";
    //备孕乐园-进入视频专辑
    public static final String LIST_TO_PROJECT_HOMEPAGE = "list_to_project_homepage";
    //备孕乐园-库里面点击推荐专辑进入专辑
    public static final String TO_RECOMMENDATION_PROJECT_HOMEPAGE = "to_recommendation_project_homepage";
    //查看答案
    public static final String CHECK_OUT_ANSWERS = "check_out_answers";
    //查看我的收藏
    public static final String CHECK_MY_COLLECTION = "check_my_collection";
    //首页我的服务中心我的愿望点击
    public static final String HOME_WISH = "home_wish";
    //首页我的服务中心-优惠券点击
    public static final String HOME_TIPS = "home_tips";
    //首页我的服务中心-抽奖点击
    public static final String HOME_LUCKY_DISK = "home_lucky_disk";
    //分享抽奖活动
    public static final String TO_LUCKY_SHARE = "to_lucky_share";
    //首页我的服务中心-笔记点击
    public static final String HOME_NOTES = "home_notes";
    //首页-查看孕期专家视频点击
    public static final String WATCH_EXPERT_VIDEO = "watch_expert_video";
    //首页-查看全部专业
    public static final String BROWSE_ALL_PROJECTS = "browse_all_projects";
    //首页-查看分类视频
    public static final String VIEW_VIDEO_CATEGORY = "view_video_category";
    //首页-查看视频节目
    public static final String VIEW_VIDEO_VIDEO_PROGRAM = "view_video_video_program";
    //首页-进入指导课堂
    public static final String ENTER_ENLIGHTENMENT_PAGE = "enter_enlightenment_page";
    //首页-进入选择页面
    public static final String ENTER_SELECT_PAGE = "enter_select_page";
    //首页-进入专家页面
    public static final String ENTER_EXPERT_PAGE = "enter_expert_page";
    //首页-进入视频页面
    public static final String ENTER_VIDEO_PAGE = "enter_video_page";
    //睡前故事--列表分享
    public static final String SHARE_BEDTIME_STORIES = "share_bedtime_stories";
    //睡前故事--收听
    public static final String LISTEN_BEDTIME_STORIES = "listen_bedtime_stories";
    //卡片分类（后接分类）
    public static final String TO_CARD_CAT = "to_card_cat_";
    //积分商品盒子详情
    public static final String TO_GOODS_BOX_DETAIL = "to_goods_box_detail";
    //积分商品盒子详情收货地址
    public static final String CLICK_GOODS_BOX_DETAIL_ADDRESS = "click_goods_box_detail_address";
    //积分商品盒子列表收货地址
    public static final String CLICK_GOODS_BOX_LIST_ADDRESS = "click_goods_box_list_address";
    //积分商品盒子
    public static final String TO_GOODS_BOX = "to_goods_box";
    //视频详情分享
    public static final String SHARE_VIDEO_DETAILS = "share_video_details";
    //首页-我的主页-分数详情
    public static final String TO_SCORE_DETAILED = "to_score_detailed";
    //首页-厚粉校三级页面
    public static final String TO_HFX = "to_hfx";
    //首页-优选社区-提问进入
    public static final String CLICK_QA_SELECTION_BUTTON = "click_interlocution_selection_button";
    //首页-优选社区-问答分享
    public static final String QUESTIONS_SHARE = "questions_share";
    //首页-优选社区-问答详情
    public static final String QUESTIONS_DETAIL = "questions_detail";
    //首页-优选社区-问答搜索
    public static final String QUESTIONS_SEARCH = "questions_search";
    //意见反馈
    public static final String FEEDBACK = "feedback";
    //展示布局点击
    public static final String FOUND_DETAIL_BANNER = "found_detail_banner";
    //知识详情重要信息点击
    public static final String KNOWLEDGE_DETAIL_BANNER = "knowledge_detail_banner";
    //我的积分签到
    public static final String CLICK_SCORE_MALL_SIGN = "click_score_malll_sign";
    //积分商城banner
    public static final String CLICK_SCORE_MALL_BANNER = "click_score_malll_banner";
    //积分排行赚取积分
    public static final String CLICK_SCORE_RANKINGS_EARN = "click_score_rankings_earn";
    //积分排行
    public static final String TO_SCORE_RANKINGS = "to_score_rankings";
    //积分商城
    public static final String TO_SCORE_MALL_INDEX = "to_score_mall_index";
    //我的积分
    public static final String TO_MY_SCORE = "to_my_score";
    //我的等级
    public static final String TO_MY_GRADE = "to_my_grade";
    //我的福利
    public static final String TO_I_WELFARE = "to_I_welfare";
    //兑换券
    public static final String TO_MY_COUPONS = "to_my_coupons";
    //购物
    public static final String TO_ALL_GOODS_LIST = "to_all_goods_list";
    //积分详情购买
    public static final String CLICK_GOODS_DETAIL_EXCHANGE = "click_goods_detail_exchange";
    //积分详情收货地址选择框
    public static final String CLICK_GOODS_DETAIL_ADDRESS = "click_goods_detail_address";
    //积分商品详情
    public static final String TO_GOODS_DETAIL = "to_goods_detail";
    //积分商品盒子物流
    public static final String CLICK_GOODS_BOX_LOGISTICS = "click_goods_box_logistics";
    //兑换券点击
    public static final String CLICK_MY_COUPONS = "click_my_coupons";
    //课程封面未购买点击免费课
    public static final String CLICK_COURSE_DETAIL_FREE = "click_course_detial_free";
    //课程封面未购买点击购买
    public static final String CLICK_COURSE_DETAIL_BUY = "click_course_detial_buy";
    //卡片兑换码购买
    public static final String CLICK_CARD_CODE_BUY = "click_card_code_buy";
    //卡片详情开启
    public static final String CLICK_CARD_DETAIL_OPEN = "click_card_detial_open";
    //卡片列表开启
    public static final String CLICK_CARD_LIST_OPEN = "click_card_list_open";
    //卡片微信领取
    public static final String CLICK_CARD_WEIXIN_BUY = "click_card_weixin_buy";
    /**
     * From here to the end of the class, each label sits after its field on the same line. Each
     * value equals its field name in lower case; for example, VIDEO_CATEGORY_LIST holds
     * video_category_list.
     */
    public static final String VIDEO_CATEGORY_LIST = "video_category_list";//分类列表
    /**
     * VIDEO_HIT_LIST has a category-list label like VIDEO_CATEGORY_LIST above, but it holds a
     * different string, so the two keys never match each other in a string comparison.
     */
    public static final String VIDEO_HIT_LIST = "video_hit_list";//分类list
    /**
     * VIDEO_MORE is the only key in this block with nothing after video_ except the single word
     * more.
     */
    public static final String VIDEO_MORE = "video_more";//分类更多
    /**
     * video_index is the leading part of video_index_detail, video_index_column and
     * video_index_ad_detail. Telling these four keys apart needs an exact comparison, because a
     * startsWith test on video_index matches all of them.
     */
    public static final String VIDEO_INDEX = "video_index";//视频专辑详情页
    /**
     * This key is labelled as the detail of a single video, while VIDEO_INDEX above is labelled as
     * the album detail page.
     */
    public static final String VIDEO_INDEX_DETAIL = "video_index_detail";//视频详情
    /**
     * Names the column entry under the same video_index stem as the album and video detail keys.
     */
    public static final String VIDEO_INDEX_COLUMN = "video_index_column";//栏目
    /**
     * Both this key and VIDEO_BANNER below are labelled as an ad-slot detail, and VIDEO_BANNER's
     * label adds that it is the top one. The two strings differ, so each is matched on its own.
     */
    public static final String VIDEO_INDEX_AD_DETAIL = "video_index_ad_detail";//广告位详情
    public static final String VIDEO_BANNER = "video_banner";//广告位详情顶部
    /**
     * This key sits among the video keys, but its label refers to the top of welfare articles. It
     * shares the _banner ending with INDEX_BANNER, COURSE_BANNER and NOTE_DETAIL_BANNER, each of
     * which holds its own distinct string.
     */
    public static final String WELFARE_BANNER = "welfare_banner";//福利文章顶部
    /**
     * This is one of several comment keys, alongside CLICK_NOTES_COMMENT, SUBMIT_NOTES_COMMENT,
     * DETAILS_NOTES_COMMENT and HFX_COMMENT. Each names a comment action in a different place and
     * holds its own string.
     */
    public static final String VIDEO_COMMENT = "video_comment";//视频评论
    /**
     * The NOTES_*_SHARE and DIET_*_SHARE keys have labels that name a share target. This share
     * key's label names only the cartoon page.
     */
    public static final String CARTOON_SHARE = "cartoon_share";//漫画页分享点击
    /**
     * Labelled as one screen of upward scrolling on the cartoon page; CARTOON_DETAIL_DOWN on the
     * next line is its counterpart for downward scrolling.
     */
    public static final String CARTOON_DETAIL_UP = "cartoon_detail_up";//漫画页向上滑动一屏
    public static final String CARTOON_DETAIL_DOWN = "cartoon_detail_down";//漫画页向下滑动一屏
    /**
     * The children's song and story keys come in pairs: an _index key for the detail page and a
     * _list key for its list. They use the stems video_to_children_song and video_to_story.
     */
    public static final String VIDEO_TO_CHILDREN_SONG_INDEX = "video_to_children_song_index";//进入儿童歌曲详情
    public static final String VIDEO_TO_CHILDREN_SONG_LIST = "video_to_children_song_list";//进入儿童歌曲详情列表
    /**
     * Shares the video_to_ stem with the song keys above, with story in place of children_song,
     * and keeps the same _index and _list pairing.
     */
    public static final String VIDEO_TO_STORY_INDEX = "video_to_story_index";//进入儿歌睡前故事详情
    public static final String VIDEO_TO_STORY_LIST = "video_to_story_list";//进入儿歌睡前故事详情列表
    /**
     * 福利频道
     */
    //福利频道-列表
    public static final String DMGF_LIST = "dmgf_list";
    /**
     * Pairs with DMGF_LIST under the welfare channel heading; both values are dmgf_ followed by
     * the page kind, list or detail.
     */
    public static final String DMGF_DETAIL = "dmgf_detail";//详情页
}

/*
 * Declares, as a Retrofit service interface, every HTTP call the app makes to its backend: login
 * and SMS codes, user profile and follows, home feeds, search, notes, comments, likes, calendar
 * events, weather, video and story lists, knowledge tools, coupons, advisers and stores. Each
 * method maps to one endpoint and returns an RxJava Flowable of either CommonHttpResponse<T>,
 * which carries a typed payload, or BaseResponse, used where only the outcome matters. Most calls
 * are POSTs to relative paths, with the request object sent through @Body. Three calls differ:
 * sendSms puts the mobile number in the query string under JSON headers, getGestationWeek takes a
 * caller-built address through @Url, and getVideoList fills in its final path segment at call
 * time.
 */
package com.welrefen.app.model.http.api;

import com.welrefen.app.api.model.ApiAddFollow;
import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiComment;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.api.model.ApiLogin;
import com.welrefen.app.api.model.ApiNewQuery;
import com.welrefen.app.api.model.ApiRegister;
import com.welrefen.app.api.model.ApiSearchHot;
import com.welrefen.app.api.model.ApiStateIndex;
import com.welrefen.app.api.model.ApiStateInfo;
import com.welrefen.app.api.model.ApiToolKnowledgeList;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.api.model.ApiVideoTypeList;
import com.welrefen.app.api.model.ApiWriteNote;
import com.welrefen.app.model.bean.OssTokenBean;
import com.welrefen.app.model.bean.common.CommonListItem;
import com.welrefen.app.model.bean.home.BabyGrowthItemBean;
import com.welrefen.app.model.bean.home.CalendarIndexBean;
import com.welrefen.app.model.bean.home.GestationGuideVoiceCateBean;
import com.welrefen.app.model.bean.home.GestationGuideVoiceListBean;
import com.welrefen.app.model.bean.home.GestationWeekDetailBean;
import com.welrefen.app.model.bean.home.GrowthDetailBean;
import com.welrefen.app.model.bean.home.HomeIndexBean;
import com.welrefen.app.model.bean.home.HomeNurtureTabloidItemBean;
import com.welrefen.app.model.bean.home.HomeNurtureTabloidPointBean;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexBean;
import com.welrefen.app.model.bean.home.breeding.BreedingIndexItemBean;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenIndexBean;
import com.welrefen.app.model.bean.home.expert.HomeExpertItemBean;
import com.welrefen.app.model.bean.home.search.SearchIndexBean;
import com.welrefen.app.model.bean.home.video.HomeStoryIndexBean;
import com.welrefen.app.model.bean.home.video.HomeStoryListBean;
import com.welrefen.app.model.bean.home.video.HomeVideoIndexBean;
import com.welrefen.app.model.bean.home.weather.CityIndexItemBean;
import com.welrefen.app.model.bean.home.weather.WeatherIndexBean;
import com.welrefen.app.model.bean.mother.CouponItemBean;
import com.welrefen.app.model.bean.note.EmptyBean;
import com.welrefen.app.model.bean.note.NoteActivityItemBean;
import com.welrefen.app.model.bean.note.NotePublishSuccessBean;
import com.welrefen.app.model.bean.note.NoteRankingIndexBean;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.bean.note.NoteTopicItemBean;
import com.welrefen.app.model.bean.note.NoteTopicListBean;
import com.welrefen.app.model.bean.shop.ShopMemberCardBean;
import com.welrefen.app.model.bean.shop.ShopStoreAdviserItemBean;
import com.welrefen.app.model.bean.shop.ShopStoreIndexBean;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeIndexItemBean;
import com.welrefen.app.model.bean.tool.knowledge.ToolKnowledgeItemBean;
import com.welrefen.app.model.bean.user.UserCenterIndexBean;
import com.welrefen.app.model.bean.user.UserItemBean;
import com.welrefen.app.model.bean.video.VideoColumnIndexBean;
import com.welrefen.app.model.bean.video.VideoIndexBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.model.discovery.DiscoveryIndexBean;
import com.welrefen.app.model.home.AppVersion;
import com.welrefen.app.model.home.HomeStateModel;
import com.welrefen.app.model.home.SearchIndexHotBean;
import com.welrefen.app.model.http.bean.ApiCalendarEventAdd;
import com.welrefen.app.model.http.bean.ApiCalendarEventList;
import com.welrefen.app.model.http.bean.ApiCalendarIndex;
import com.welrefen.app.model.http.bean.ApiCommentList;
import com.welrefen.app.model.http.bean.ApiGestationGuideVoiceList;
import com.welrefen.app.model.http.bean.ApiNoteDetail;
import com.welrefen.app.model.http.bean.ApiNoteList;
import com.welrefen.app.model.http.bean.ApiNoteTopic;
import com.welrefen.app.model.http.bean.ApiNoteVideoToken;
import com.welrefen.app.model.http.bean.ApiUserList;
import com.welrefen.app.model.http.bean.ApiUserSearch;
import com.welrefen.app.model.http.bean.ApiVideoAlbumList;
import com.welrefen.app.model.http.bean.ApiWeatherIndex;
import com.welrefen.app.model.http.bean.shop.ApiBindAdviser;
import com.welrefen.app.model.http.bean.shop.ApiShopStoreAdviser;
import com.welrefen.app.model.http.bean.shop.ApiShopStoreIndex;
import com.welrefen.app.model.http.bean.shop.ApiUserCouponList;
import com.welrefen.app.model.http.response.BaseResponse;
import com.welrefen.app.model.http.response.CommonHttpResponse;
import com.welrefen.app.model.note.NoteCommentDetailBean;
import com.welrefen.app.model.note.NoteCommentListBean;
import com.welrefen.app.model.note.NoteDetailBean;
import com.welrefen.app.model.note.NoteUserInfoBean;
import com.welrefen.app.model.user.SmsKeyModel;
import com.welrefen.app.model.user.UserInfoModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit implements these methods at runtime through a proxy, so there is no class to edit:
 * changing an annotation changes the request that gets sent. Calling a method only builds a
 * Flowable, and the request goes out when that Flowable is subscribed, so subscribing twice sends
 * it twice. POST methods without a parameter, such as getOssToken or getRankingList, send an empty
 * body. One request type can serve several endpoints, for example ApiCalendarEventAdd for showing,
 * saving and deleting an event, or ApiComment for deleting a comment and deleting a note, so the
 * path alone selects the operation.
 */
public interface JBaoBaoApis {
    String HOST = "https://app.babyshop.example/";

    //<editor-fold desc="Version">

    /**
     * 获取版本信息
     */
    @POST("index.php/V3/Init/getInitConfig")
    Flowable<CommonHttpResponse<AppVersion>> getVersionInfo();

    //</editor-fold>

    //<editor-fold desc="发送短信">
    @Headers({"Content-Type: application/json",
            "Accept: application/json; charset=UTF-8"})
    @POST("sendcar/app/driver/getMobileCode")
    Flowable<CommonHttpResponse<String>> sendSms(@Query("mobile") String mobile);

    /**
     * 登录获取key
     */
    @POST("index.php/V3/User/getNewMobileKey")
    Flowable<CommonHttpResponse<SmsKeyModel>> getLoginMobileKey(@Body ApiRegister user);

    /**
     * 发送登录验证码
     */
    @POST("index.php/V3/User/phoneCodeLoginSend")
    Flowable<BaseResponse> sendLoginMobileCode(@Body ApiRegister content);

    /**
     * 验证码登录
     */
    @POST("index.php/V3/User/phoneCodeLogin")
    Flowable<CommonHttpResponse<UserInfoModel>> mobileCodeLogin(@Body ApiLogin user);

    //</editor-fold>

    //<editor-fold desc="用户">
    /**
     * 登陆
     */
    @POST("index.php/V3/User/login")
    Flowable<CommonHttpResponse<UserInfoModel>> loginAction(@Body ApiLogin user);

    /**
     * 第三方登录
     */
    @POST("index.php/V3/User/oauthLogin")
    Flowable<CommonHttpResponse<UserInfoModel>> oauthLogin(@Body ApiLogin user);

    /**
     * 用户信息
     */
    @POST("index.php/V3/Userauth/getUserInfo")
    Flowable<CommonHttpResponse<UserInfoModel>> getUserInfo(@Body ApiUserInfo user);

    /**
     * 按昵称获取用户信息
     */
    @POST("index.php/V3/User/getUserInfoByNickName")
    Flowable<CommonHttpResponse<NoteUserInfoBean>> getUserInfoByNickname(@Body ApiUserSearch user);

    /**
     * 设置孕期信息-备孕
     */
    @POST("index.php/V3/Userauth/setPregnantInfo")
    Flowable<BaseResponse> updatePeriodInfo(@Body ApiStateInfo content);

    /**
     * 设置孕期信息-孕期
     */
    @POST("index.php/V3/Userauth/setBabyBirthDay")
    Flowable<BaseResponse> updatePregnancyInfo(@Body ApiStateInfo content);

    /**
     * 用户资料更新
     */
    @POST("index.php/V3/Userauth/updateUserInfo")
    Flowable<BaseResponse> updateUserInfo(@Body ApiUserInfo parameter);

    /**
     * OSS上传Token
     */
    @POST("index.php/V3/Auth/getOssStsTokenByPic")
    Flowable<CommonHttpResponse<OssTokenBean>> getOssToken();

    /**
     * 获取视频OSS上传Token
     */
    @POST("index.php/V3/Auth/getStsAccessToken")
    Flowable<CommonHttpResponse<OssTokenBean>> getVideoOssToken(@Body ApiNoteVideoToken user);

    /**
     * 关注列表
     */
    @POST("index.php/V3/Friend/followList")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserFollowList(@Body ApiCommonPage user);

    /**
     * 粉丝列表
     */
    @POST("index.php/V3/Friend/fansList")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserFansList(@Body ApiUserList user);

    /**
     * 用户点赞列表
     */
    @POST("index.php/V3/Support/getSupportList")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getSupportUserList(@Body ApiNoteDetail user);

    /**
     * 推荐用户列表
     */
    @POST("index.php/V3/User/recommend")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserRecommendList(@Body ApiCommonPage user);

    /**
     * 按昵称搜索用户
     */
    @POST("index.php/V3/User/search")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserByNickname(@Body ApiUserSearch user);

    /**
     * 关注
     */
    @POST("index.php/V3/Friend/follow")
    Flowable<CommonHttpResponse<EmptyBean>> addFollow(@Body ApiAddFollow addFollow);

    /**
     * 取消关注
     */
    @POST("index.php/V3/Friend/unFollow")
    Flowable<CommonHttpResponse<EmptyBean>> unFollow(@Body ApiAddFollow unFollow);

    /**
     * 检查手机号是否绑定
     */
    @POST("index.php/V3/User/checkUserToast")
    Flowable<CommonHttpResponse<UserInfoModel>> checkMobileBind();

    //</editor-fold>

    //<editor-fold desc="发现/精选">
    /**
     * 获取互动提醒
     */
    @POST("index.php/V4/Notice/unreadNum")
    Flowable<CommonHttpResponse<HomeNurtureTabloidPointBean>> getHomeIndexPoint();

    /**
     * 获取未读消息数
     */
    @POST("index.php/external/Chat/unreadCount")
    Flowable<CommonHttpResponse<HomeNurtureTabloidPointBean>> getHomeMessageCount();

    /**
     * 发现首页
     */
    @POST("index.php/V3/HfxArticle/getIndexDatas")
    Flowable<CommonHttpResponse<DiscoveryIndexBean>> getDiscoveryIndex(@Body ApiCommonPage content);

    //</editor-fold>

    //<editor-fold desc="首页">
    /**
     * 首页-状态
     */
    @POST("index.php/V3/Index/getByState")
    Flowable<CommonHttpResponse<HomeStateModel>> getHomeStateIndex(@Body ApiStateIndex request);

    /**
     * 首页显示信息
     */
    @POST("index.php/V4/Index/index")
    Flowable<CommonHttpResponse<HomeIndexBean>> getHomeIndex(@Body ApiStateIndex request);

    /**
     * 优惠券红点显示
     */
    @POST("index.php/external/Coupon/newCoupon")
    Flowable<CommonHttpResponse<HomeIndexBean>> getHomeIndexCoupon();

    /**
     * 首页精选列表
     */
    @POST("index.php/V4/Index/recommend")
    Flowable<CommonHttpResponse<HomeCarefullyChosenIndexBean>> getHomeCarefullyChosen(@Body ApiStateIndex content);

    /**
     * 首页名医堂列表
     */
    @POST("index.php/V4/Video/listVideoExpert")
    Flowable<CommonHttpResponse<CommonListItem<HomeExpertItemBean>>> getHomeExpertList(@Body ApiCommonPage content);

    /**
     * 首页育儿小报列表
     */
    @POST("index.php/V4/Notice/list")
    Flowable<CommonHttpResponse<CommonListItem<HomeNurtureTabloidItemBean>>> getNoticeIndex(@Body ApiCommonPage content);

    /**
     * 孕期小知识详情
     *
     * @param path 完整请求地址
     */
    @GET
    Flowable<CommonHttpResponse<GestationWeekDetailBean>> getGestationWeek(@Url String path);

    /**
     * 标记通知为已读
     */
    @POST("index.php/V4/Notice/setRead")
    Flowable<BaseResponse> setNoticeRead();

    /**
     * 孕期指南语音分类
     */
    @POST("index.php/V3/Guide/audioGuideNav")
    Flowable<CommonHttpResponse<CommonListItem<GestationGuideVoiceCateBean>>> getGuideVoiceCate();

    /**
     * 孕期指南语音列表
     */
    @POST("index.php/V3/Guide/audioGuide")
    Flowable<CommonHttpResponse<GestationGuideVoiceListBean>> getGuideVoiceList(@Body ApiGestationGuideVoiceList request);

    /**
     * 获取指定天数的内容列表
     */
    @POST("index.php/V3/Guide/getMessageDayList")
    Flowable<CommonHttpResponse<CommonListItem<BabyGrowthItemBean>>> getBabyGrowthList(@Body ApiGestationGuideVoiceList content);

    /**
     * 首页视频列表
     */
    @POST("index.php/V4/Video/channelHome")
    Flowable<CommonHttpResponse<HomeVideoIndexBean>> getHomeVideoList(@Body ApiCommonPage content);

    /**
     * 首页故事列表
     */
    @POST("index.php/V4/Video/listVideoChildStory")
    Flowable<CommonHttpResponse<HomeStoryIndexBean>> getHomeStoryList();

    /**
     * 获取日历事件详情
     */
    @POST("index.php/V3/Guide/showGuideEvent")
    Flowable<CommonHttpResponse<ApiCalendarEventAdd>> showCalendarEvent(@Body ApiCalendarEventAdd request);

    //</editor-fold>

    //<editor-fold desc="优惠券">

    /**
     * 获取优惠券
     */
    @POST("index.php/external/Customer/getCouponList")
    Flowable<CommonHttpResponse<CommonListItem<CouponItemBean>>> getCouponList(@Body ApiUserCouponList request);

    //</editor-fold>

    //<editor-fold desc="评论">
    /**
     * 获取评论列表
     */
    @POST("index.php/V3/Comment/getListByShowType")
    Flowable<CommonHttpResponse<NoteCommentListBean>> getCommentList(@Body ApiCommentList addComment);

    /**
     * 新增评论
     */
    @POST("index.php/V3/Comment/commentByType")
    Flowable<CommonHttpResponse<EmptyBean>> addComment(@Body ApiComment addComment);

    /**
     * 删除评论
     */
    @POST("index.php/V3/Comment/deleteById")
    Flowable<CommonHttpResponse<EmptyBean>> deleteComment(@Body ApiComment deleteComment);
    //</editor-fold>

    //<editor-fold desc="点赞">
    /**
     * 点赞接口
     */
    @POST("index.php/V3/Support/addSupport")
    Flowable<CommonHttpResponse<EmptyBean>> addSupport(@Body ApiAddSupport addSupport);
    //</editor-fold>

    //<editor-fold desc="搜索">
    /**
     * 获取热词
     */
    @POST("index.php/V3/Search/getSearchPageDatas")
    Flowable<CommonHttpResponse<SearchIndexHotBean>> getSearchHot(@Body ApiSearchHot hot);

    /**
     * 删除搜索历史
     */
    @POST("index.php/V3/Search/deleteHistorySearch")
    Flowable<CommonHttpResponse<SearchIndexHotBean>> deleteHistory(@Body ApiSearchHot hot);

    /**
     * 新查询
     */
    @POST("index.php/V3/Search/newQuery")
    Flowable<CommonHttpResponse<SearchIndexBean>> getSearchIndex(@Body ApiNewQuery query);
    //</editor-fold>

    //<editor-fold desc="晒记">
    /**
     * 晒记广场
     */
    @POST("index.php/V3/Notes/square")
    Flowable<CommonHttpResponse<NoteSquareIndexBean>> getNoteSquare(@Body ApiNoteList request);

    /**
     * 话题晒记列表
     */
    @POST("index.php/V3/Notes/getNotesList")
    Flowable<CommonHttpResponse<NoteSquareIndexBean>> getTopicNoteList(@Body ApiNoteList content);

    /**
     * 话题搜索
     */
    @POST("index.php/V3/Notes/searchTopics")
    Flowable<CommonHttpResponse<CommonListItem<NoteTopicItemBean>>> getTopicList(@Body ApiNoteTopic content);

    /**
     * 晒记详情
     */
    @POST("index.php/V3/Notes/getNotesInfoById")
    Flowable<CommonHttpResponse<NoteDetailBean>> getNotesInfoById(@Body ApiNoteDetail id);

    /**
     * 晒记评论详情
     */
    @POST("index.php/V3/Notes/getNotesCommentInfoById")
    Flowable<CommonHttpResponse<NoteCommentDetailBean>> getNoteCommentDetail(@Body ApiNoteDetail detail);

    /**
     * 晒记所有点赞用户
     */
    @POST("index.php/V3/Notes/getNotesSupportList")
    Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getNotesUserList(@Body ApiNoteDetail detail);

    /**
     * 排行列表
     */
    @POST("index.php/V3/Notes/getRanks")
    Flowable<CommonHttpResponse<NoteRankingIndexBean>> getRankingList();

    /**
     * 活动列表
     */
    @POST("index.php/V3/Notes/getActivityList")
    Flowable<CommonHttpResponse<CommonListItem<NoteActivityItemBean>>> getNoteActivityList(@Body ApiCommonPage content);

    /**
     * 热门标签
     */
    @POST("index.php/V3/Notes/getTopics")
    Flowable<CommonHttpResponse<NoteTopicListBean>> getHotTopicList();

    /**
     * 关注列表
     */
    @POST("index.php/V3/Notes/getFollowNoteList")
    Flowable<CommonHttpResponse<NoteSquareIndexBean>> getFollowNoteList(@Body ApiCommonPage content);

    /**
     * 发布晒记
     */
    @POST("index.php/V3/Notes/posts")
    Flowable<CommonHttpResponse<NotePublishSuccessBean>> writeNote(@Body ApiWriteNote noteInfo);

    /**
     * 获取个人笔记列表
     */
    @POST("index.php/V3/Notes/getNotesListByUid")
    Flowable<CommonHttpResponse<UserCenterIndexBean>> getNotesByUserId(@Body ApiUserList content);

    /**
     * 删除个人笔记
     */
    @POST("index.php/V3/Notes/deleteById")
    Flowable<CommonHttpResponse<EmptyBean>> deleteNotesById(@Body ApiComment request);
    //</editor-fold>

    //<editor-fold desc="发现/精选">
    /**
     * 热门列表
     */
    @POST("index.php/V4/Index/hotList")
    Flowable<CommonHttpResponse<BreedingIndexBean<BreedingIndexItemBean>>> getBreedingIndex(@Body ApiCommonPage content);
    //</editor-fold>

    //<editor-fold desc="天气">
    /**
     * 获取首页天气文案
     */
    @POST("index.php/V4/Weather/getWeather")
    Flowable<CommonHttpResponse<WeatherIndexBean>> getWeather(@Body ApiWeatherIndex request);

    /**
     * 获取城市列表
     */
    @POST("index.php/V4/Weather/listCity")
    Flowable<CommonHttpResponse<CommonListItem<CityIndexItemBean>>> getCity();
    //</editor-fold>

    //<editor-fold desc="日历">
    /**
     * 获取日历数据
     */
    @POST("index.php/V3/Guide/calendar")
    Flowable<CommonHttpResponse<CommonListItem<CalendarIndexBean>>> getCalendarIndex(@Body ApiCalendarIndex request);

    /**
     * 获取日历事件
     */
    @POST("index.php/V3/Guide/listEvent")
    Flowable<CommonHttpResponse<CommonListItem<CalendarIndexBean>>> getCalendarEventList(@Body ApiCalendarEventList request);

    /**
     * 添加日历事件
     */
    @POST("index.php/V3/Guide/saveGuideEvent")
    Flowable<CommonHttpResponse<EmptyBean>> addCalendarEvent(@Body ApiCalendarEventAdd request);

    /**
     * 删除日历事件
     */
    @POST("index.php/V3/Guide/deleteGuideEvent")
    Flowable<CommonHttpResponse<EmptyBean>> deleteCalendarEvent(@Body ApiCalendarEventAdd request);
    //</editor-fold>

    //<editor-fold desc="视频/故事">
    /**
     * 获取视频/故事列表
     */
    @POST("index.php/V3/Video/{path}")
    Flowable<CommonHttpResponse<VideoIndexBean>> getVideoList(@Path("path") String path, @Body ApiVideoTypeList request);

    /**
     * 视频栏目列表
     */
    @POST("index.php/V4/Video/listVideoBlank")
    Flowable<CommonHttpResponse<VideoColumnIndexBean>> getVideoColumnList(@Body ApiCommonPage request);

    /**
     * 视频专辑列表
     */
    @POST("index.php/V4/Video/listVideoByAlbum")
    Flowable<CommonHttpResponse<CommonListItem<VideoItemBean>>> getVideoAlbumList(@Body ApiVideoAlbumList request);

    /**
     * 按标签获取故事列表
     */
    @POST("index.php/V4/Video/listVideoByTag")
    Flowable<CommonHttpResponse<CommonListItem<VideoItemBean>>> getStoryAlbumList(@Body ApiVideoAlbumList request);

    /**
     * 随机故事列表
     */
    @POST("index.php/V4/Video/listAudioRestStoryRand")
    Flowable<CommonHttpResponse<HomeStoryListBean<VideoItemBean>>> getRandomStoryList();

    //</editor-fold>

    //<editor-fold desc="指南">
    /**
     * 获取睡前播放列表
     */
    @POST("index.php/V3/Audio/getBedTimePlayList")
    Flowable<CommonHttpResponse<GrowthDetailBean>> getGrowthDetailDetail(@Body String request);
    //</editor-fold>

    //<editor-fold desc="工具箱">
    /**
     * 获取知识列表
     */
    @POST("index.php/V3/knowledge/getList")
    Flowable<CommonHttpResponse<CommonListItem<ToolKnowledgeItemBean>>> getKnowledgeCateIndex(@Body ApiToolKnowledgeList knowledge);

    /**
     * 获取知识分类
     */
    @POST("index.php/V3/knowledge/getCategory")
    Flowable<CommonHttpResponse<CommonListItem<ToolKnowledgeIndexItemBean>>> getKnowledgeIndex();
    //</editor-fold>

    //<editor-fold desc="顾问">
    /**
     * 获取顾问列表
     */
    @POST("index.php/external/Customer/getSalesList")
    Flowable<CommonHttpResponse<CommonListItem<ShopStoreAdviserItemBean>>> getUserAdviserList();

    /**
     * 绑定顾问
     */
    @POST("index.php/external/Customer/bindSale")
    Flowable<BaseResponse> bindAdviser(@Body ApiBindAdviser request);

    /**
     * 更新与顾问的最后联系时间
     */
    @POST("index.php/external/Chat/updateUserSaleLastTime")
    Flowable<BaseResponse> updateUserSaleLastTime(@Body ApiBindAdviser request);

    //</editor-fold>

    //<editor-fold desc="门店">
    /**
     * 获取门店列表
     */
    @POST("index.php/external/Stores/getStores")
    Flowable<CommonHttpResponse<ShopStoreIndexBean>> getShopStoreList(@Body ApiShopStoreIndex request);

    /**
     * 添加会员卡
     */
    @POST("index.php/external/Customer/saveCard")
    Flowable<BaseResponse> saveMemberCardInfo(@Body ShopMemberCardBean cardInfo);

    /**
     * 获取会员卡信息
     */
    @POST("index.php/external/Customer/getCardInfo")
    Flowable<CommonHttpResponse<ShopMemberCardBean>> getMemberCardInfo();

    /**
     * 获取门店列表(包含顾问)
     */
    @POST("index.php/external/Stores/getSalesInfoList")
    Flowable<CommonHttpResponse<CommonListItem<ShopStoreAdviserItemBean>>> getShopStoreAdviserList(@Body ApiShopStoreAdviser request);

    //</editor-fold>
}

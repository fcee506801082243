/*
 * Forwards the app's network calls to the JBaoBaoApis instance given at construction, and returns
 * each resulting RxJava Flowable unchanged. Subscribing, threading and error handling are left to
 * the caller. Most methods pass their argument straight through. A few adapt it first: they build
 * a path string, pick an action name from a tab number, wrap ints in a request object, or choose
 * between follow and unfollow. addSupport and addComment also log an analytics event through the
 * ApiManager singleton for note requests. The API reference, set once in the constructor, is the
 * only state.
 */
package com.welrefen.app.model.http;

import com.welrefen.app.api.ApiManager;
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
import com.welrefen.app.model.annotation.CommentType;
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
import com.welrefen.app.model.http.api.JBaoBaoApis;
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

/**
 * Retrofit 接口封装
 */
public class RetrofitHelper {
    /**
     * The single endpoint every method delegates to. It is assigned only in the constructor, so
     * one helper always talks to the same API object.
     */
    private JBaoBaoApis mApiService;

    /**
     * No null check is made here, so a null apiService only fails later, as a NullPointerException
     * on the first request method called.
     */
    public RetrofitHelper(JBaoBaoApis apiService) {
        this.mApiService = apiService;
    }

    /**
     * The ApiCommonPage argument is forwarded as is. Paging values such as page number or size
     * come entirely from the caller; this class never sets or checks them.
     */
    public Flowable<CommonHttpResponse<DiscoveryIndexBean>> getDiscoveryIndex(ApiCommonPage commonPage) {
        return mApiService.getDiscoveryIndex(commonPage);
    }

    public Flowable<CommonHttpResponse<NoteTopicListBean>> getHotTopicList() {
        return mApiService.getHotTopicList();
    }

    public Flowable<CommonHttpResponse<String>> sendSms(String mobile) {
        return mApiService.sendSms(mobile);
    }

    public Flowable<CommonHttpResponse<OssTokenBean>> getOssToken() {
        return mApiService.getOssToken();
    }

    public Flowable<CommonHttpResponse<OssTokenBean>> getVideoOssToken(ApiNoteVideoToken noteVideoToken) {
        return mApiService.getVideoOssToken(noteVideoToken);
    }

    public Flowable<CommonHttpResponse<NotePublishSuccessBean>> writeNote(ApiWriteNote apiWriteNote) {
        return mApiService.writeNote(apiWriteNote);
    }

    public Flowable<CommonHttpResponse<CommonListItem<NoteTopicItemBean>>> getTopicList(ApiNoteTopic apiNoteTopic) {
        return mApiService.getTopicList(apiNoteTopic);
    }

    /**
     * getNoteSquare, getTopicNoteList and getFollowNoteList all emit NoteSquareIndexBean, so one
     * list adapter or parser can handle all three streams.
     */
    public Flowable<CommonHttpResponse<NoteSquareIndexBean>> getNoteSquare(ApiNoteList apiNoteList) {
        return mApiService.getNoteSquare(apiNoteList);
    }

    /**
     * The analytics event is sent when this method is called, not when the returned Flowable is
     * subscribed. A like is therefore logged even if the caller never subscribes or the request
     * later fails.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> addSupport(ApiAddSupport apiAddSupport) {
        // Only note likes are tracked; any other CommentType value skips the event. apiAddSupport
        // and its type must be non-null, because equals is called on the type.
        if(apiAddSupport.getType().equals(CommentType.NOTE)){
            ApiManager.getInstance().dmpEvent(this,"notes_like");
        }
        return mApiService.addSupport(apiAddSupport);
    }

    /**
     * A one-argument overload that always follows. The two-argument addFollow below is the one
     * that can also unfollow.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> addFollow(ApiAddFollow apiAddFollow) {
        return mApiService.addFollow(apiAddFollow);
    }

    public Flowable<CommonHttpResponse<CommonListItem<NoteActivityItemBean>>> getNoteActivityList(ApiCommonPage commonPage) {
        return mApiService.getNoteActivityList(commonPage);
    }

    public Flowable<CommonHttpResponse<NoteRankingIndexBean>> getRankingList() {
        return mApiService.getRankingList();
    }

    public Flowable<CommonHttpResponse<NoteSquareIndexBean>> getTopicNoteList(ApiNoteList apiNoteList) {
        return mApiService.getTopicNoteList(apiNoteList);
    }

    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserFollowList(ApiCommonPage commonPage) {
        return mApiService.getUserFollowList(commonPage);
    }

    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserRecommendList(ApiCommonPage commonPage) {
        return mApiService.getUserRecommendList(commonPage);
    }

    public Flowable<CommonHttpResponse<NoteSquareIndexBean>> getFollowNoteList(ApiCommonPage commonPage) {
        return mApiService.getFollowNoteList(commonPage);
    }

    /**
     * Fetches the fans list for the user described in ApiUserList. The overload below shares this
     * name but is chosen only by argument type.
     */
    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserFansList(ApiUserList apiUserList) {
        return mApiService.getUserFansList(apiUserList);
    }

    /**
     * This overload is picked when an ApiUserSearch is passed, and it calls the nickname search
     * endpoint rather than the fans list. Callers get different results depending on which request
     * type they build.
     */
    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getUserFansList(ApiUserSearch apiUserSearch) {
        return mApiService.getUserByNickname(apiUserSearch);
    }

    public Flowable<CommonHttpResponse<NoteUserInfoBean>> getUserInfoByNickname(ApiUserSearch apiUserSearch) {
        return mApiService.getUserInfoByNickname(apiUserSearch);
    }

    public Flowable<CommonHttpResponse<UserCenterIndexBean>> getNotesByUserId(ApiUserList apiUserList) {
        return mApiService.getNotesByUserId(apiUserList);
    }

    /**
     * Chooses the endpoint from the flag with the same request body: true calls addFollow, false
     * calls unFollow. For example, addFollow(req, false) sends req to unFollow.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> addFollow(ApiAddFollow apiAddFollow, boolean isFollow) {
        return isFollow ? mApiService.addFollow(apiAddFollow) : mApiService.unFollow(apiAddFollow);
    }

    public Flowable<CommonHttpResponse<NoteDetailBean>> getNotesInfoById(ApiNoteDetail apiNoteDetail) {
        return mApiService.getNotesInfoById(apiNoteDetail);
    }

    /**
     * Deleting a note reuses the ApiComment request type, the same one used by addComment and
     * deleteComment.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> deleteNotesById(ApiComment apiComment) {
        return mApiService.deleteNotesById(apiComment);
    }

    /**
     * As with addSupport, the submit event is logged at call time, only when the comment type is
     * CommentType.NOTE. A non-null apiComment and type are required, because equals is called on
     * the type.
     */
    public Flowable<CommonHttpResponse<EmptyBean>> addComment(ApiComment apiComment) {
        if(apiComment.getType().equals(CommentType.NOTE)){
            ApiManager.getInstance().dmpEvent(this,"submit_notes_comment");
        }
        return mApiService.addComment(apiComment);
    }

    public Flowable<CommonHttpResponse<EmptyBean>> deleteComment(ApiComment apiComment) {
        return mApiService.deleteComment(apiComment);
    }

    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getNotesUserList(ApiNoteDetail apiNoteDetail) {
        return mApiService.getNotesUserList(apiNoteDetail);
    }

    public Flowable<CommonHttpResponse<CommonListItem<UserItemBean>>> getSupportUserList(ApiNoteDetail apiNoteDetail) {
        return mApiService.getSupportUserList(apiNoteDetail);
    }

    public Flowable<CommonHttpResponse<NoteCommentDetailBean>> getNoteCommentDetail(ApiNoteDetail apiNoteDetail) {
        return mApiService.getNoteCommentDetail(apiNoteDetail);
    }

    public Flowable<CommonHttpResponse<HomeStateModel>> getHomeStateIndex(ApiStateIndex apiStateIndex) {
        return mApiService.getHomeStateIndex(apiStateIndex);
    }

    public Flowable<CommonHttpResponse<CommonListItem<CalendarIndexBean>>> getCalendarIndex(ApiCalendarIndex apiCalendarIndex) {
        return mApiService.getCalendarIndex(apiCalendarIndex);
    }

    public Flowable<CommonHttpResponse<CommonListItem<CalendarIndexBean>>> getCalendarEventList(ApiCalendarEventList apiCalendarEventList) {
        return mApiService.getCalendarEventList(apiCalendarEventList);
    }

    public Flowable<CommonHttpResponse<EmptyBean>> addCalendarEvent(ApiCalendarEventAdd apiCalendarEventAdd) {
        return mApiService.addCalendarEvent(apiCalendarEventAdd);
    }

    /**
     * The payload type is the same ApiCalendarEventAdd class used as the request. A caller can
     * show an event, edit the returned object and pass it to addCalendarEvent or
     * deleteCalendarEvent.
     */
    public Flowable<CommonHttpResponse<ApiCalendarEventAdd>> showCalendarEvent(ApiCalendarEventAdd apiCalendarEventAdd) {
        return mApiService.showCalendarEvent(apiCalendarEventAdd);
    }

    public Flowable<CommonHttpResponse<EmptyBean>> deleteCalendarEvent(ApiCalendarEventAdd apiCalendarEventAdd) {
        return mApiService.deleteCalendarEvent(apiCalendarEventAdd);
    }

    public Flowable<CommonHttpResponse<GestationGuideVoiceListBean>> getGuideVoiceList(ApiGestationGuideVoiceList apiGestationGuideVoiceList) {
        return mApiService.getGuideVoiceList(apiGestationGuideVoiceList);
    }

    public Flowable<CommonHttpResponse<CommonListItem<GestationGuideVoiceCateBean>>> getGuideVoiceCate() {
        return mApiService.getGuideVoiceCate();
    }

    public Flowable<CommonHttpResponse<CommonListItem<BabyGrowthItemBean>>> getBabyGrowthList(ApiGestationGuideVoiceList apiGestationGuideVoiceList) {
        return mApiService.getBabyGrowthList(apiGestationGuideVoiceList);
    }

    /**
     * The argument is appended directly after the fixed prefix, with no separator or encoding
     * added. For example, "w12" becomes "index.php/V3/w12", so the caller supplies the rest of the
     * path.
     */
    public Flowable<CommonHttpResponse<GestationWeekDetailBean>> getGestationWeek(String week) {
        return mApiService.getGestationWeek("index.php/V3/" + week);
    }

    /**
     * Builds exactly the same path and calls the same endpoint as getGestationWeek, so the two
     * methods return equivalent streams for the same argument.
     */
    public Flowable<CommonHttpResponse<GestationWeekDetailBean>> getGestationWeekDetail(String week) {
        return mApiService.getGestationWeek("index.php/V3/" + week);
    }

    /**
     * Unlike the two gestation methods above, the argument is passed through with no path prefix.
     */
    public Flowable<CommonHttpResponse<GrowthDetailBean>> getGrowthDetailDetail(String week) {
        return mApiService.getGrowthDetailDetail(week);
    }

    public Flowable<CommonHttpResponse<CommonListItem<ToolKnowledgeIndexItemBean>>> getKnowledgeIndex() {
        return mApiService.getKnowledgeIndex();
    }

    public Flowable<CommonHttpResponse<CommonListItem<ToolKnowledgeItemBean>>> getKnowledgeCateIndex(ApiToolKnowledgeList apiToolKnowledgeList) {
        return mApiService.getKnowledgeCateIndex(apiToolKnowledgeList);
    }

    public Flowable<CommonHttpResponse<SearchIndexBean>> getSearchIndex(ApiNewQuery apiNewQuery) {
        return mApiService.getSearchIndex(apiNewQuery);
    }

    public Flowable<CommonHttpResponse<SearchIndexHotBean>> getSearchHot(ApiSearchHot apiSearchHot) {
        return mApiService.getSearchHot(apiSearchHot);
    }

    /**
     * Deleting history returns the same SearchIndexHotBean shape as getSearchHot. The caller can
     * refresh its search screen from this response without a second request.
     */
    public Flowable<CommonHttpResponse<SearchIndexHotBean>> deleteHistory(ApiSearchHot apiSearchHot) {
        return mApiService.deleteHistory(apiSearchHot);
    }

    /**
     * Maps the tab number to an action name. Exactly 1 gives "channelHome", and every other value,
     * including 0 and negatives, gives "channelType". For example, tab 2 requests "channelType"
     * with the same apiVideoTypeList.
     */
    public Flowable<CommonHttpResponse<VideoIndexBean>> getVideoList(int tab, ApiVideoTypeList apiVideoTypeList) {
        String action = tab == 1 ? "channelHome" : "channelType";
        return mApiService.getVideoList(action, apiVideoTypeList);
    }

    public Flowable<CommonHttpResponse<HomeVideoIndexBean>> getHomeVideoList(ApiCommonPage apiCommonPage) {
        return mApiService.getHomeVideoList(apiCommonPage);
    }

    public Flowable<CommonHttpResponse<VideoColumnIndexBean>> getVideoColumnList(ApiCommonPage apiCommonPage) {
        return mApiService.getVideoColumnList(apiCommonPage);
    }

    /**
     * getVideoAlbumList and getStoryAlbumList take the same ApiVideoAlbumList request and emit
     * VideoItemBean lists, so both can feed one item adapter.
     */
    public Flowable<CommonHttpResponse<CommonListItem<VideoItemBean>>> getVideoAlbumList(ApiVideoAlbumList apiVideoAlbumList) {
        return mApiService.getVideoAlbumList(apiVideoAlbumList);
    }

    public Flowable<CommonHttpResponse<CommonListItem<VideoItemBean>>> getStoryAlbumList(ApiVideoAlbumList apiVideoAlbumList) {
        return mApiService.getStoryAlbumList(apiVideoAlbumList);
    }

    public Flowable<CommonHttpResponse<HomeStoryIndexBean>> getHomeStoryList() {
        return mApiService.getHomeStoryList();
    }

    public Flowable<CommonHttpResponse<HomeStoryListBean<VideoItemBean>>> getRandomStoryList() {
        return mApiService.getRandomStoryList();
    }

    public Flowable<CommonHttpResponse<CommonListItem<HomeExpertItemBean>>> getHomeExpertList(ApiCommonPage apiCommonPage) {
        return mApiService.getHomeExpertList(apiCommonPage);
    }

    /**
     * loginAction, oauthLogin and mobileCodeLogin all emit UserInfoModel. Whatever handles the
     * login result can be shared across the three sign-in routes.
     */
    public Flowable<CommonHttpResponse<UserInfoModel>> loginAction(ApiLogin apiLogin) {
        return mApiService.loginAction(apiLogin);
    }

    public Flowable<CommonHttpResponse<UserInfoModel>> oauthLogin(ApiLogin apiLogin) {
        return mApiService.oauthLogin(apiLogin);
    }

    /**
     * Returns a bare BaseResponse with no typed payload, like the other update, bind, save and
     * send calls. The caller can only inspect the base response, not read a result object.
     */
    public Flowable<BaseResponse> updateUserInfo(ApiUserInfo apiUserInfo) {
        return mApiService.updateUserInfo(apiUserInfo);
    }

    public Flowable<BaseResponse> updatePregnancyInfo(ApiStateInfo apiStateInfo) {
        return mApiService.updatePregnancyInfo(apiStateInfo);
    }

    public Flowable<BaseResponse> updatePeriodInfo(ApiStateInfo apiStateInfo) {
        return mApiService.updatePeriodInfo(apiStateInfo);
    }

    /**
     * getLoginMobileKey and sendLoginMobileCode both take ApiRegister, while mobileCodeLogin takes
     * ApiLogin. This class enforces no call order between them.
     */
    public Flowable<CommonHttpResponse<SmsKeyModel>> getLoginMobileKey(ApiRegister apiRegister) {
        return mApiService.getLoginMobileKey(apiRegister);
    }

    public Flowable<BaseResponse> sendLoginMobileCode(ApiRegister apiRegister) {
        return mApiService.sendLoginMobileCode(apiRegister);
    }

    public Flowable<CommonHttpResponse<UserInfoModel>> mobileCodeLogin(ApiLogin apiLogin) {
        return mApiService.mobileCodeLogin(apiLogin);
    }

    public Flowable<CommonHttpResponse<CommonListItem<CityIndexItemBean>>> getCity() {
        return mApiService.getCity();
    }

    public Flowable<CommonHttpResponse<WeatherIndexBean>> getWeather(ApiWeatherIndex apiWeatherIndex) {
        return mApiService.getWeather(apiWeatherIndex);
    }

    /**
     * getHomeIndex and getHomeIndexCoupon both emit HomeIndexBean, but only this one sends an
     * ApiStateIndex.
     */
    public Flowable<CommonHttpResponse<HomeIndexBean>> getHomeIndex(ApiStateIndex apiStateIndex) {
        return mApiService.getHomeIndex(apiStateIndex);
    }

    /**
     * getHomeIndexPoint and getHomeMessageCount share HomeNurtureTabloidPointBean as payload, so
     * either result can drive the same badge or counter model.
     */
    public Flowable<CommonHttpResponse<HomeNurtureTabloidPointBean>> getHomeIndexPoint() {
        return mApiService.getHomeIndexPoint();
    }

    public Flowable<CommonHttpResponse<CommonListItem<HomeNurtureTabloidItemBean>>> getNoticeIndex(ApiCommonPage apiCommonPage) {
        return mApiService.getNoticeIndex(apiCommonPage);
    }

    /**
     * Takes no arguments, so the request depends only on what the API object adds itself. This
     * class adds no user or notice id.
     */
    public Flowable<BaseResponse> setNoticeRead() {
        return mApiService.setNoticeRead();
    }

    public Flowable<CommonHttpResponse<HomeCarefullyChosenIndexBean>> getHomeCarefullyChosen(ApiStateIndex apiStateIndex) {
        return mApiService.getHomeCarefullyChosen(apiStateIndex);
    }

    public Flowable<CommonHttpResponse<AppVersion>> getVersionInfo() {
        return mApiService.getVersionInfo();
    }

    public Flowable<CommonHttpResponse<BreedingIndexBean<BreedingIndexItemBean>>> getBreedingIndex(ApiCommonPage apiCommonPage) {
        return mApiService.getBreedingIndex(apiCommonPage);
    }

    public Flowable<CommonHttpResponse<NoteCommentListBean>> getCommentList(ApiCommentList apiCommentList) {
        return mApiService.getCommentList(apiCommentList);
    }

    /**
     * getUserInfo and checkMobileBind both emit UserInfoModel, so either can refresh the stored
     * user profile through the same handling code.
     */
    public Flowable<CommonHttpResponse<UserInfoModel>> getUserInfo(ApiUserInfo apiUserInfo) {
        return mApiService.getUserInfo(apiUserInfo);
    }

    public Flowable<CommonHttpResponse<UserInfoModel>> checkMobileBind() {
        return mApiService.checkMobileBind();
    }

    public Flowable<CommonHttpResponse<ShopStoreIndexBean>> getShopStoreList(ApiShopStoreIndex apiShopStoreIndex) {
        return mApiService.getShopStoreList(apiShopStoreIndex);
    }

    public Flowable<CommonHttpResponse<CommonListItem<ShopStoreAdviserItemBean>>> getShopStoreAdviserList(ApiShopStoreAdviser apiShopStoreAdviser) {
        return mApiService.getShopStoreAdviserList(apiShopStoreAdviser);
    }

    /**
     * Packs the three ints into a new ApiUserCouponList in the order type, page, pageSize.
     * Swapping arguments at the call site compiles but sends wrong values; for example, (0, 1, 20)
     * means type 0, page 1, size 20.
     */
    public Flowable<CommonHttpResponse<CommonListItem<CouponItemBean>>> getCouponList(int type, int page, int pageSize) {
        return mApiService.getCouponList(new ApiUserCouponList(type, page, pageSize));
    }

    /**
     * bindAdviser and updateUserSaleLastTime share the ApiBindAdviser request type, so one built
     * request object can be passed to either.
     */
    public Flowable<BaseResponse> bindAdviser(ApiBindAdviser apiBindAdviser) {
        return mApiService.bindAdviser(apiBindAdviser);
    }

    /**
     * Takes no parameters and emits the same ShopStoreAdviserItemBean list type as
     * getShopStoreAdviserList, without a store filter.
     */
    public Flowable<CommonHttpResponse<CommonListItem<ShopStoreAdviserItemBean>>> getUserAdviserList() {
        return mApiService.getUserAdviserList();
    }

    public Flowable<CommonHttpResponse<ShopMemberCardBean>> getMemberCardInfo() {
        return mApiService.getMemberCardInfo();
    }

    /**
     * Sends the same ShopMemberCardBean type that getMemberCardInfo emits. A caller can fetch the
     * card, change fields and submit that object back.
     */
    public Flowable<BaseResponse> saveMemberCardInfo(ShopMemberCardBean shopMemberCardBean) {
        return mApiService.saveMemberCardInfo(shopMemberCardBean);
    }

    public Flowable<CommonHttpResponse<HomeNurtureTabloidPointBean>> getHomeMessageCount() {
        return mApiService.getHomeMessageCount();
    }

    public Flowable<BaseResponse> updateUserSaleLastTime(ApiBindAdviser apiBindAdviser) {
        return mApiService.updateUserSaleLastTime(apiBindAdviser);
    }

    /**
     * Takes no request object, unlike getHomeIndex, yet emits the same HomeIndexBean payload. Code
     * that reads the result must handle whatever fields this endpoint fills.
     */
    public Flowable<CommonHttpResponse<HomeIndexBean>> getHomeIndexCoupon() {
        return mApiService.getHomeIndexCoupon();
    }
}

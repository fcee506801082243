/*
 * Wraps each backend endpoint in one method on a single shared instance. Most methods turn their
 * arguments into a JSON body, either by serialising a request model or by passing an empty string,
 * and post it through ApiHttpUtils.post. Each such post carries the caller's tag and callback, and
 * cancelTag later cancels requests by that same tag. A few catalogue lookups use the overload that
 * also takes a cache key and a cache mode. The two user-level methods supply their own
 * JsonCallback under a fixed string tag, so the result is handled here instead of by a caller.
 */
package com.welrefen.app.api;

import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiComment;
import com.welrefen.app.api.model.ApiCommonPage;
import com.welrefen.app.api.model.ApiHistoryDetail;
import com.welrefen.app.api.model.ApiNoteIndex;
import com.welrefen.app.api.model.ApiSetRecipeTask;
import com.welrefen.app.api.model.ApiSetTask;
import com.welrefen.app.api.model.tool.ApiGrowingAdd;
import com.welrefen.app.api.model.tool.ApiGrowingAnalysis;
import com.welrefen.app.api.model.tool.ApiGrowingDailyStandard;
import com.welrefen.app.api.model.tool.ApiGrowingDelete;
import com.welrefen.app.api.model.tool.ApiGrowingPage;
import com.welrefen.app.api.model.tool.ApiToolDietaryIndex;
import com.welrefen.app.api.model.tool.ApiToolMilestoneDetail;
import com.welrefen.app.api.model.tool.ApiToolRecipeDetail;
import com.welrefen.app.api.model.tool.ApiToolRecipeList;
import com.welrefen.app.application.BaseAppCompatActivity;
import com.welrefen.app.model.annotation.CommentType;
import com.welrefen.app.model.http.bean.ApiUserLevel;
import com.welrefen.app.model.triggerEvent.TriggerEventBean;
import com.welrefen.core.base.AppManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class ApiManager {

    /**
     * The instance is created the first time the holder class is loaded, and JVM class
     * initialisation makes that creation lazy and single even when several threads call at once.
     */
    public static ApiManager getInstance() {
        return ApiManagerHolder.holder;
    }

    private static class ApiManagerHolder {
        private static final ApiManager holder = new ApiManager();
    }

    /**
     * The constructor is private, so the holder field is the only way to get an instance.
     */
    private ApiManager() {
        super();
    }

    /**
     * 添加点赞
     *
     * @param tag
     */
    public void addSupport(Object tag, String typeId, String type, AbsCallback callback) {
        // The post is issued first, and dmpEvent "notes_like" follows only when type equals
        // CommentType.NOTE. A null type therefore throws NullPointerException after the request is
        // already queued.
        ApiHttpUtils.post("http://api.example/index.php/V3/Support/addSupport", tag, GsonConvertUtil.toJson(new ApiAddSupport(typeId, type)), callback);
        if (type.equals(CommentType.NOTE)) {
            getInstance().dmpEvent(tag, "notes_like");
        }
    }

    /**
     * 添加评论
     *
     * @param tag
     * @param typeId
     * @param type
     * @param content
     * @param callback
     */
    public void addComment(Object tag, String typeId, String type, String content, AbsCallback callback) {
        // Passes null as replyCommentId, so the body carries no reply target.
        addComment(tag, typeId, type, content, null, callback);
    }

    public void addComment(Object tag, String typeId, String type, String content, String replyCommentId, AbsCallback callback) {
        // ApiComment takes content, type, typeId, replyCommentId in that order, which is not the
        // order of this method's parameters. Keep it when editing, because swapping them sends the
        // wrong fields. The NOTE check runs after the post, as in addSupport.
        ApiHttpUtils.post("http://api.example/index.php/V3/Comment/commentByType", tag, GsonConvertUtil.toJson(new ApiComment(content, type, typeId, replyCommentId)), callback);
        if (type.equals(CommentType.NOTE)) {
            getInstance().dmpEvent(tag, "submit_notes_comment");
        }
    }

    /**
     * 获取笔记评论详情
     *
     * @param tag
     * @param noteId
     * @param page
     */
    public void loadNoteCommentDetail(Object tag, String noteId, int page, AbsCallback callback) {
        // The page size is fixed at 20, and both page and size are sent as strings. For example,
        // page 2 yields "2" and "20", with the second ApiNoteIndex field left null.
        ApiHttpUtils.post("http://api.example/index.php/V3/Notes/getNotesCommentInfoById", tag, GsonConvertUtil.toJson(new ApiNoteIndex(noteId, null, String.valueOf(page), String.valueOf(20))), callback);
    }

    /**
     * 删除评论
     *
     * @param tag
     * @param id
     * @param callback
     */
    public void deleteComment(Object tag, String id, String type, AbsCallback callback) {
        // Uses the two-argument ApiComment constructor, which takes type then id.
        ApiHttpUtils.post("http://api.example/index.php/V3/Comment/deleteById", tag, GsonConvertUtil.toJson(new ApiComment(type, id)), callback);
    }

    /**
     * 获取app最新版本
     */
    public void getAppVersion(Object tag, AbsCallback callback) {
        // Sends an empty string as the body, so nothing but the request headers identifies the
        // client.
        ApiHttpUtils.post("http://api.example/index.php/V3/Init/getInitConfig", tag, "", callback);
    }

    /**
     * dmp数据
     *
     * @param tag   标签
     * @param event 事件
     */
    public void dmpEvent(Object tag, String event) {
    }

    /**
     * 食谱分类
     *
     * @param tag
     */
    public void getRecipeCate(Object tag, AbsCallback callback) {
        // The cache key is the endpoint string itself. REQUEST_FAILED_READ_CACHE makes OkGo try
        // the network first and fall back to the stored copy only when the request fails.
        ApiHttpUtils.post("http://api.example/index.php/V3/Recipe/getNavList", tag, "", "http://api.example/index.php/V3/Recipe/getNavList", CacheMode.REQUEST_FAILED_READ_CACHE, -1, callback);
    }

    /**
     * 膳食指南分类
     *
     * @param tag
     * @param callback
     */
    public void getDietaryCate(Object tag, AbsCallback callback) {
        // Cached in the same way as getRecipeCate, keyed by the endpoint string.
        ApiHttpUtils.post("http://api.example/index.php/V3/FoodGuide/getCrowdList", tag, "", "http://api.example/index.php/V3/FoodGuide/getCrowdList", CacheMode.REQUEST_FAILED_READ_CACHE, -1, callback);
    }

    /**
     * 膳食指南详细
     *
     * @param tag
     * @param id
     * @param callback
     */
    public void getDietaryIndex(Object tag, int id, AbsCallback callback) {
        // The cache key appends "?id=" plus the id, so each guide caches separately. For example,
        // id 7 keys as the endpoint followed by "?id=7", and a failed request for id 7 never
        // returns the cached data of id 8.
        ApiHttpUtils.post("http://api.example/index.php/V3/FoodGuide/getGuideListAndGuideIngredients", tag, GsonConvertUtil.toJson(new ApiToolDietaryIndex(id)), "http://api.example/index.php/V3/FoodGuide/getGuideListAndGuideIngredients" + "?id=" + id, CacheMode.REQUEST_FAILED_READ_CACHE, -1, callback);
    }

    /**
     * 食谱列表
     *
     * @param tag
     * @param id
     * @param callback
     */
    public void getRecipeList(Object tag, int id, int sort, int page, AbsCallback callback) {
        // The page size is fixed at 20, while sort and page pass through unchanged.
        ApiHttpUtils.post("http://api.example/index.php/V3/Recipe/getRecipeListById", tag, GsonConvertUtil.toJson(new ApiToolRecipeList(id, sort, page, 20)), callback);
    }

    /**
     * 食谱详细
     *
     * @param tag
     * @param id
     * @param callback
     */
    public void getRecipeDetail(Object tag, int id, AbsCallback callback) {
        ApiHttpUtils.post("http://api.example/index.php/V3/Recipe/getRecipeDetailById", tag, GsonConvertUtil.toJson(new ApiToolRecipeDetail(id)), callback);
    }

    /**
     * 食材详细
     *
     * @param tag
     * @param id
     * @param callback
     */
    public void getIngredientDetail(Object tag, int id, AbsCallback callback) {
        // Reuses ApiToolRecipeDetail as the body because it carries only the id.
        ApiHttpUtils.post("http://api.example/index.php/V3/FoodGuide/getDetail", tag, GsonConvertUtil.toJson(new ApiToolRecipeDetail(id)), callback);
    }


    /**
     * 取消网络访问
     */
    public void cancelTag(Object tag) {
        // Cancels every pending request posted with this same tag object. Callers must therefore
        // reuse one tag per screen for cancellation to reach all of its calls.
        ApiHttpUtils.cancelTag(tag);
    }

    /**
     * 膳食打卡
     *
     * @param tag
     * @param foodGuideId
     */
    public void setTask(Object tag, String foodGuideId, AbsCallback callback) {
        // dmpEvent "diet_check" runs on every call, right after the post is queued and before any
        // response arrives.
        ApiHttpUtils.post("http://api.example/index.php/V3/FoodTask/setTask", tag, GsonConvertUtil.toJson(new ApiSetTask(foodGuideId)), callback);
        //主动调用
        getInstance().dmpEvent(tag, "diet_check");
    }

    /**
     * 食谱任务打卡
     *
     * @param tag
     * @param recipeId
     * @param callback
     */
    public void setRecipeTask(Object tag, String recipeId, AbsCallback callback) {
        // The recipe id is sent as given, wrapped in ApiSetRecipeTask.
        ApiHttpUtils.post("http://api.example/index.php/V3/FoodTask/setRecipeTask", tag, GsonConvertUtil.toJson(new ApiSetRecipeTask(recipeId)), callback);
    }

    /**
     * 获取膳食历史纪录
     *
     * @param tag
     * @param page
     */
    public void getHistoryList(Object tag, int page, AbsCallback callback) {
        // The page size is fixed at 20, as in the other paged lists here.
        ApiHttpUtils.post("http://api.example/index.php/V3/FoodTask/getWeekReportList", tag, GsonConvertUtil.toJson(new ApiCommonPage(page, 20)), callback);
    }

    /**
     * 历史纪录详细
     *
     * @param tag
     * @param startTime
     * @param endTime
     */
    public void getHistoryDetail(Object tag, String startTime, String endTime, AbsCallback callback) {
        // Both times pass through unchanged as strings.
        ApiHttpUtils.post("http://api.example/index.php/V3/FoodTask/getWeekReportInfo", tag, GsonConvertUtil.toJson(new ApiHistoryDetail(startTime, endTime)), callback);
    }

    /**
     * 统计睡眠课堂点击数
     *
     * @param id
     * @param tag
     */
    public void bedtimeClick(String id, Object tag) {
        // Reuses ApiHistoryDetail with startTime null and the audio id in the endTime slot. The
        // tag is the second parameter here, unlike most methods, and the callback passed is null.
        ApiHttpUtils.post("http://api.example/index.php/V3/Audio/setBedTimeAudioClickById", tag, GsonConvertUtil.toJson(new ApiHistoryDetail(null, id)), null);
    }

    /**
     * ****************************************************************************************
     * *******************************************发现规律***********************************
     * ****************************************************************************************
     */

    /**
     * 添加发现规律
     *
     * @param param    参数
     * @param tag
     * @param callback
     */
    public void addGrowing(ApiGrowingAdd param, Object tag, AbsCallback callback) {
        // The caller's model is serialised as it stands, with no fields added.
        ApiHttpUtils.post("http://api.example/index.php/V3/Growing/post", tag, GsonConvertUtil.toJson(param), callback);
    }

    /**
     * 删除发现规律
     *
     * @param id
     * @param tag
     */
    public void deleteGrowing(int id, Object tag, AbsCallback callback) {
        ApiHttpUtils.post("http://api.example/index.php/V3/Growing/delete", tag, GsonConvertUtil.toJson(new ApiGrowingDelete(id)), callback);
    }

    /**
     * 获取宝宝发现规律标准
     *
     * @param param    参数
     * @param tag
     * @param callback
     */
    public void getGrowingDailyStandard(ApiGrowingDailyStandard param, Object tag, AbsCallback callback) {
        ApiHttpUtils.post("http://api.example/index.php/V3/Growing/getStandard", tag, GsonConvertUtil.toJson(param), callback);
    }

    /**
     * 获取发现规律列表
     *
     * @param param    参数
     * @param tag
     * @param callback
     */
    public void getGrowingHistory(ApiGrowingPage param, Object tag, AbsCallback callback) {
        ApiHttpUtils.post("http://api.example/index.php/V3/Growing/getHistory", tag, GsonConvertUtil.toJson(param), callback);
    }

    /**
     * 获取宝宝标准列表
     *
     * @param param    参数
     * @param tag
     * @param cacheKey
     * @param cacheMode
     * @param cacheTime
     * @param callback
     */
    public void getGrowingStandardList(ApiGrowingDailyStandard param, Object tag, String cacheKey, CacheMode cacheMode, long cacheTime, AbsCallback callback) {
        // Unlike getRecipeCate, the caller chooses the cache key, mode and time, so each caller
        // controls how long the list stays reusable.
        ApiHttpUtils.post("http://api.example/index.php/V3/Growing/getStandardList", tag, GsonConvertUtil.toJson(param), cacheKey, cacheMode, cacheTime, callback);
    }

    /**
     * 获取发现规律分析宝宝纪录列表
     *
     * @param param    参数
     * @param tag
     * @param callback
     */
    public void getGrowingUserList(ApiGrowingDailyStandard param, Object tag, AbsCallback callback) {
        ApiHttpUtils.post("http://api.example/index.php/V3/Growing/getUserRecordList", tag, GsonConvertUtil.toJson(param), callback);
    }

    /**
     * 获取发现规律分析详细
     *
     * @param param    参数
     * @param tag
     * @param callback
     */
    public void getGrowingAnalysisDetail(ApiGrowingAnalysis param, Object tag, AbsCallback callback) {
        ApiHttpUtils.post("http://api.example/index.php/V3/Growing/getAnalysis", tag, GsonConvertUtil.toJson(param), callback);
    }

    /**
     * ****************************************************************************************
     * *******************************************喜好发现***********************************
     * ****************************************************************************************
     */

    /**
     * @param tag
     * @param articleId
     * @param page
     */
    public void loadDiscoveryPreferenceDetail(Object tag, String articleId, int page, int pageSize, AbsCallback callback) {
        // Same body shape as loadNoteCommentDetail, but the page size comes from the caller
        // instead of being fixed at 20.
        ApiHttpUtils.post("http://api.example/index.php/V3/HfxArticle/getCommentListById", tag, GsonConvertUtil.toJson(new ApiNoteIndex(articleId, null, String.valueOf(page), String.valueOf(pageSize))), callback);
    }

    /**
     * 获取广告地址
     *
     * @param path     地址
     * @param tag
     * @param callback
     */
    public void validateAdsCurl(String path, Object tag, AbsCallback callback) {
        // The body is built by hand as a one-key object, url_str, with path inserted verbatim
        // between the quotes.
        ApiHttpUtils.post("http://api.example/index.php/V3/Home/validateAdsCurl", tag, "{\"url_str\":\"" + path + "\"}", callback);
    }

    /**
     * 用户行为
     *
     * @param behavior 行为
     */
    public void empiricalEvent(String behavior, String tag, String from) {
        // Uses the literal tag "empiricalEvent", so cancelTag("empiricalEvent") reaches this
        // request. No caller callback exists because the result is consumed below.
        ApiHttpUtils.post("http://api.example/index.php/V3/Userauth/changeEmpirical", "empiricalEvent", GsonConvertUtil.toJson(new ApiUserLevel(behavior, tag, from)), new JsonCallback<ApiResponse<TriggerEventBean>>() {

            @Override
            public void onSuccess(ApiResponse<TriggerEventBean> respTriggerEvent, Call call, Response response) {
                // Acts only when the response is non-null, code equals ApiConstants.SUCCESS, data
                // is non-null and data.upgrade is exactly 1. Any other upgrade value, such as 0,
                // does nothing.
                if (respTriggerEvent != null && respTriggerEvent.code == ApiConstants.SUCCESS && respTriggerEvent.data != null && 1 == respTriggerEvent.data.upgrade) {
                    try {
                        // Casts the top activity to BaseAppCompatActivity. A null or different
                        // activity throws, and the catch absorbs it. Because the SpUtil write
                        // comes after showTriggerEvent, such a failure also skips storing
                        // "user_gname".
                        BaseAppCompatActivity activity = (BaseAppCompatActivity) AppManager.getInstance().getTopActivity();
                        activity.showTriggerEvent(respTriggerEvent.data.integral, respTriggerEvent.data.levelName);
                        //更新本地等级信息
                        SpUtil.getInstance().putString("user_gname", respTriggerEvent.data.levelName);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onBefore(BaseRequest request) {
                // Delegates to JsonCallback.onBefore, which attaches the client headers.
                super.onBefore(request);
            }
        });
    }

    /**
     * 获取赠送积分
     *
     * @param point
     */
    public void integralEvent(int point) {
        // The point count is converted to a string and passed to the one-argument ApiUserLevel
        // constructor. The request is posted under the fixed tag "changeIntegral".
        ApiHttpUtils.post("http://api.example/index.php/V3/Userauth/changeIntegral", "changeIntegral", GsonConvertUtil.toJson(new ApiUserLevel(String.valueOf(point))), new JsonCallback<ApiResponse<TriggerEventBean>>() {

            @Override
            public void onSuccess(ApiResponse<TriggerEventBean> respTriggerEvent, Call call, Response response) {
            }

            @Override
            public void onBefore(BaseRequest request) {
                // Keeps the JsonCallback header setup for this request.
                super.onBefore(request);
            }
        });
    }

    /**
     * 获取儿童体格发育指标
     *
     * @param tag      标签
     * @param callback 回调
     */
    public void getMilestoneIndex(Object tag, AbsCallback callback) {
        // Sends an empty body, like getAppVersion.
        ApiHttpUtils.post("http://api.example/index.php/V3/Milestone/index", tag, "", callback);
    }

    /**
     * 获取儿童体格发育详细
     *
     * @param param    参数
     * @param tag
     * @param callback
     */
    public void getMilestoneDetail(ApiToolMilestoneDetail param, Object tag, AbsCallback callback) {
        // The caller's model is serialised unchanged.
        ApiHttpUtils.post("http://api.example/index.php/V3/Milestone/lists", tag, GsonConvertUtil.toJson(param), callback);
    }
}

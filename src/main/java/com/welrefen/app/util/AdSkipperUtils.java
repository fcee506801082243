/*
 * Routes a tapped banner or ad item to the screen that matches its dataType string, passing on the
 * item's ids, links, titles and images in the form each screen's start method expects.
 * openActivity is the single entry point and holds no state. It reads the login flag from SpUtil
 * only for the points and level screens. Several types share a target: article and knowledge open
 * the same information screen, while H5 links and third-party ads both open the common web page.
 */
package com.welrefen.app.util;

import android.content.Context;

import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.activity.discovery.DiscoveryDetailActivity;
import com.welrefen.app.activity.discovery.DiscoveryPreferenceActivity;
import com.welrefen.app.activity.home.atlas.AtlasDetailActivity;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.module.integral.user.activity.IntegralActivity;
import com.welrefen.app.module.mother.course.activity.MotherCourseCouponActivity;
import com.welrefen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.module.user.activity.UserLevelActivity;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;

import okhttp3.Call;
import okhttp3.Response;

public class AdSkipperUtils {

    /**
     * These are the accepted dataType values. A switch on String compares them exactly and
     * case-sensitively, so any other value makes openActivity do nothing.
     */
    private static final String VIDEO = "video";
    private static final String NOTES = "notes";
    private static final String ARTICLE = "article";
    private static final String PHOTOS = "photos";
    private static final String H5_LINK = "h5_link";
    private static final String HFX = "hfx";
    private static final String HFX_YH = "hfx_yh";
    private static final String THIRD_AD = "third_ad";
    private static final String COURSE = "course";
    private static final String CARD_COURSE = "card_course";
    private static final String KNOWLEDGE = "knowledge";
    private static final String NEW_KNOWLEDGE = "new_knowledge";
    private static final String H5_COUPON = "h5_coupon";
    private static final String USER_INTEGRAL = "user_integral";
    private static final String USER_GRADE = "user_grade";

    /**
     * Precondition: item and item.dataType are non-null, since switching on a null String throws
     * NullPointerException. mContext is handed to each start method and is also used to load
     * string resources.
     */
    public static void openActivity(Context mContext, BannerItemBean item) {

        switch (item.dataType) {
            case PHOTOS:
                AtlasDetailActivity.start(mContext, item.dataId, item.wapLink, item.imageUrl);
                break;
            case VIDEO:
                // The video URL comes from wapLink through WebViewUtil, not from dataId.
                String videoUrl = WebViewUtil.getFormatUserIdString(item.wapLink);
                VideoWebActivity.start(mContext, item.title, videoUrl);
                break;
            case HFX:
                // The fixed heading 发现精选 goes first, item.title is passed twice around wapLink,
                // and dataImgUrl comes last.
                DiscoveryDetailActivity.start(mContext, "发现精选", item.title,
                        item.wapLink, item.title, item.dataImgUrl);
                break;
            case HFX_YH:
                String MTitle = item.title;
                String MDesc = mContext.getString(R.string.discovery_preference_default_desc);
                String MThumb = item.dataImgUrl;
                // The preference id is read from the "id" query value of wapLink rather than from
                // dataId. The description is the same default string resource that AppAwakenUtils
                // uses.
                String MId = WebViewUtil.getValueByName(item.wapLink, "id");
                DiscoveryPreferenceActivity.start(mContext, MId, MTitle, MDesc, MThumb);
                break;
            case ARTICLE:
                ToolInformationDetailActivity.start(mContext, item.wapLink, item.dataId, item.title, item.imageUrl);
                break;
            case NOTES:
                NoteDetailActivity.start(mContext, item.dataId);
                break;
            case H5_LINK:
                CommonWebActivity.start(mContext, item.title, item.wapLink);
                break;
            case COURSE:
                // Course and card course open the same detail screen and differ only in the last
                // argument, 0 here and 1 below.
                MotherCourseDetailActivity.start(mContext, item.dataId, 0);
                break;
            case CARD_COURSE:
                MotherCourseDetailActivity.start(mContext, item.dataId, 1);
                break;
            case KNOWLEDGE:
                ToolInformationDetailActivity.start(mContext, item.wapLink, item.dataId, item.title, item.imageUrl);
                break;
            case NEW_KNOWLEDGE:
                ToolKnowledgeDetailActivity.start(mContext, item.dataId, item.title);
                break;
            case H5_COUPON:
                MotherCourseCouponActivity.start(mContext, item.wapLink);
                break;
            case THIRD_AD:
                // The page is started before item.cUrl is sent through ApiManager.validateAdsCurl,
                // so opening it does not wait on that request or depend on its result.
                CommonWebActivity.start(mContext, item.title, item.wapLink);

                ApiManager.getInstance().validateAdsCurl(item.cUrl, mContext, new JsonCallback() {
                    @Override
                    public void onSuccess(Object bean, Call call, Response response) {
                        handleAdResponse((ApiResponse<Object>) bean, call, response);
                    }

                    public void handleAdResponse(ApiResponse<Object> objectApiResponse,
                                                 Call call, Response response) {

                    }
                });
                break;
            case USER_INTEGRAL:
                // The points and level screens open only when the stored login_state flag is true.
                // A missing flag counts as logged out, and the tap is ignored.
                if (SpUtil.getInstance().getBoolean("login_state", false))
                    IntegralActivity.start(mContext);
                break;
            case USER_GRADE:
                if (SpUtil.getInstance().getBoolean("login_state", false))
                    UserLevelActivity.start(mContext);
                break;
        }
    }
}

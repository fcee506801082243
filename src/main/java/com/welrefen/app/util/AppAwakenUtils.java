/*
 * Turns a push or deep-link JSON payload into a DeepLinkingModel, then starts the screen that the
 * model's type points to. getModel runs first: it reads the root "type" and the type-specific
 * fields of the root "data". openActivityForResult maps that type to an activity class and to the
 * extra keys that screen reads, falling back to MainActivity. Fields the parser does not fill for
 * a type are passed on with whatever value the model already held.
 */
package com.welrefen.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.activity.PrizeDrawActivity;
import com.welrefen.app.activity.discovery.DiscoveryPreferenceActivity;
import com.welrefen.app.activity.home.atlas.AtlasDetailActivity;
import com.welrefen.app.activity.home.cartoon.CartoonDetailActivity;
import com.welrefen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.welrefen.app.activity.tool.BedtimeStoriesActivity;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.activity.tool.Tool100AskDetailsActivity;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.model.share.DeepLinkingModel;
import com.welrefen.app.module.home.activity.GestationGuideVoiceActivity;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.core.util.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送跳转路径
 */
public class AppAwakenUtils {
    // 直接启动
    public final static int TYPE_START_APP = 0;
    // 视频
    private final static int TYPE_VIDEO = 1;
    // 笔记
    private final static int TYPE_NOTE = 2;
    // 资讯详情
    private final static int TYPE_INFORMATION = 3;
    // 图谱
    private final static int TYPE_ATLAS = 4;
    // 微工作室
    private final static int TYPE_WORK_STUDIO = 5;
    // 卡通详情
    private final static int TYPE_CARTOON = 6;
    // H5分享
    private final static int TYPE_COMMON_WEB = 7;
    // 抽奖
    private final static int TYPE_PRIZE_DRAW = 8;
    // 睡前故事
    private final static int TYPE_BEDTIME_STORIES = 9;
    // 发现优选
    private final static int TYPE_DISCOVERY_PREFERENCE = 10;
    // 百科词典
    private final static int TYPE_ENCYCLOPEDIA = 11;
    // 百科知识
    private final static int TYPE_KNOWLEDGE = 12;
    // 100问
    private final static int TYPE_100_ASK = 13;
    // 孕期指导语音
    private final static int TYPE_GESTATION_GUIDE = 14;
    /**
     * TYPE_15 to TYPE_20 have no description. getModel reads a string id for 17 to 20, but
     * openActivityForResult has no case for any of them.
     */
    private final static int TYPE_15 = 15;
    private final static int TYPE_16 = 16;
    private final static int TYPE_17 = 17;
    private final static int TYPE_18 = 18;
    private final static int TYPE_19 = 19;
    private final static int TYPE_20 = 20;

    /**
     * Expects an object such as {"type":2,"data":{"id":7}}. "data" is read before "type", so a
     * payload without a data object leaves type unset. Any JSONException is printed, and the
     * partly filled model is returned, since it is created before parsing begins.
     */
    public static DeepLinkingModel getModel(String json) {
        DeepLinkingModel model = null;
        try {
            model = new DeepLinkingModel();
            JSONObject root = new JSONObject(json);

            JSONObject data = root.getJSONObject("data");
            model.type = root.getInt("type");

            // Types 0, 8, 9, 14, 15 and 16 have no case and keep only the type. The screens they
            // open use no parsed fields.
            switch (model.type) {
                case TYPE_VIDEO:
                    model.url = data.getString("url");
                    break;
                case TYPE_NOTE:
                    // Ids read with getInt are stored as text, so 7 becomes "7". A key that is
                    // missing or not a number throws and stops parsing at that point.
                    model.id = String.valueOf(data.getInt("id"));
                    break;
                case TYPE_INFORMATION:
                    model.url = data.getString("url");
                    model.id = String.valueOf(data.getInt("id"));
                    model.title = data.getString("content");
                    break;
                case TYPE_ATLAS:
                    model.url = data.getString("url");
                    model.id = String.valueOf(data.getInt("id"));
                    break;
                case TYPE_WORK_STUDIO:
                    model.url = data.getString("url");
                    model.id = String.valueOf(data.getInt("id"));
                    model.title = data.getString("content");
                    // Work studio reads its description from "Modeldesc" and its thumbnail from
                    // "imageUrl". Key names are case-sensitive, so a payload using "modelDesc"
                    // throws here.
                    model.desc = data.getString("Modeldesc");
                    model.thumb = data.getString("imageUrl");
                    break;
                case TYPE_CARTOON:
                    model.id = String.valueOf(data.getInt("id"));
                    break;
                case TYPE_COMMON_WEB:
                    model.url = data.getString("url");
                    model.title = data.getString("content");
                    break;
                case TYPE_DISCOVERY_PREFERENCE:
                    model.id = String.valueOf(data.getInt("id"));
                    model.url = data.getString("url");
                    model.title = data.getString("modelTitle");
                    model.thumb = data.getString("imageUrl");
                    break;
                case TYPE_ENCYCLOPEDIA:
                    model.id = String.valueOf(data.getInt("id"));
                    model.title = data.getString("content");
                    break;
                case TYPE_KNOWLEDGE:
                    model.id = String.valueOf(data.getInt("id"));
                    model.title = data.getString("modelTitle");
                    break;
                case TYPE_100_ASK:
                    model.img = data.getString("imageUrl");
                    model.title = data.getString("modelTitle");
                    model.content = data.getString("Modeldesc");
                    model.url = data.getString("url");
                    model.share_url = data.getString("share_url");
                    break;
                case TYPE_17:
                    model.id = data.getString("id");
                    break;
                case TYPE_18:
                    model.id = data.getString("id");
                    break;
                case TYPE_19:
                    model.id = data.getString("id");
                    break;
                case TYPE_20:
                    model.id = data.getString("id");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }


    /**
     * Precondition: model is non-null. The intent is always explicit and always carries the
     * bundle, even when empty. The screen is started for a result, so the caller's
     * onActivityResult receives requestCode.
     */
    public static void openActivityForResult(Activity activity, DeepLinkingModel model, int requestCode) {
        Intent it = new Intent();
        Bundle bundle = new Bundle();

        switch (model.type) {
            case TYPE_VIDEO:
                // As in AdSkipperUtils, the video address goes through
                // WebViewUtil.getFormatUserIdString before being passed on.
                String videoUrl = WebViewUtil.getFormatUserIdString(model.url);

                bundle.putString("video_title", model.title);
                bundle.putString("video_url", videoUrl);
                it.setClass(activity, VideoWebActivity.class);
                break;
            case TYPE_NOTE:
                bundle.putString("note_id", model.id);
                // note_from is set to 2 for every note opened this way.
                bundle.putInt("note_from", 2);
                it.setClass(activity, NoteDetailActivity.class);
                break;
            case TYPE_INFORMATION:
                bundle.putString("information_detail_url", model.url);
                bundle.putString("id", model.id);
                bundle.putString("content", model.title);
                bundle.putString("thumb_url", model.thumb);
                it.setClass(activity, ToolInformationDetailActivity.class);
                break;
            case TYPE_ATLAS:
                bundle.putString("atlas_detail_id", model.id);
                bundle.putString("atlas_share_url", model.url);
                bundle.putString("atlas_share_mThumbUrl", model.thumb);
                it.setClass(activity, AtlasDetailActivity.class);
                break;
            case TYPE_WORK_STUDIO:
                // Work studio ignores model.url. It builds its page address from the stored
                // user_id, defaulting to "0" when none is saved, followed by model.id.
                String uid = SpUtil.getInstance().getString("user_id", "0");
                String wsUrl = "http://portal.example/index.php/V3/Beanmother/beanmotherInfo?uid=" + uid +
                        "&id=" + model.id;

                bundle.putString("url", wsUrl);
                bundle.putString("content", model.title);
                bundle.putString(WorkStudioDetailActivity.INTENT_CONTENT, model.desc);
                bundle.putString("thumb", model.thumb);
                it.setClass(activity, WorkStudioDetailActivity.class);
                break;
            case TYPE_CARTOON:
                bundle.putString("cartoon_id", model.id);
                bundle.putString("share_url", model.url);
                bundle.putString("share_title", model.title);
                bundle.putString("share_thumb", model.thumb);
                it.setClass(activity, CartoonDetailActivity.class);
                break;
            case TYPE_COMMON_WEB:
                bundle.putString("url", model.url);
                bundle.putString("content", model.title);
                it.setClass(activity, CommonWebActivity.class);
                break;
            case TYPE_PRIZE_DRAW:
                String url = "http://portal.example/h5/v3/lottery/demo.html?token=";
                bundle.putString("url", url);
                it.setClass(activity, PrizeDrawActivity.class);
                break;
            case TYPE_BEDTIME_STORIES:
                it.setClass(activity, BedtimeStoriesActivity.class);
                break;
            case TYPE_DISCOVERY_PREFERENCE:
                bundle.putString("PREFERENCE_ID", model.id);
                bundle.putString("SHARE_TITLE", model.title);
                // The description is the default string resource rather than a parsed field, and
                // the parsed url is not passed on.
                bundle.putString("SHARE_CONTENT",
                        activity.getString(R.string.discovery_preference_default_desc));
                bundle.putString("SHARE_THUMB", model.thumb);
                it.setClass(activity, DiscoveryPreferenceActivity.class);
                break;
            case TYPE_ENCYCLOPEDIA:
                // Encyclopedia and knowledge both pass model.title, which was read from "content"
                // and "modelTitle" respectively.
                bundle.putString("DICT_ID", model.id);
                bundle.putString("TITLE", model.title);
                it.setClass(activity, EncyclopediasDetailsActivity.class);
                break;
            case TYPE_KNOWLEDGE:
                bundle.putString("knowledge_id", model.id);
                bundle.putString("share_title", model.title);
                it.setClass(activity, ToolKnowledgeDetailActivity.class);
                break;
            // The screen gets two texts: model.title, parsed from "modelTitle", as content, and
            // model.content, parsed from "Modeldesc", as shareContent.
            case TYPE_100_ASK:
                bundle.putString("url", model.url);
                bundle.putString("content", model.title);
                bundle.putString("shareUrl", model.share_url);
                bundle.putString("shareContent", model.content);
                bundle.putString("shareThumb", model.img);
                // isAwaken is set to true on this path and on no other.
                bundle.putBoolean("isAwaken", true);

                it.setClass(activity, Tool100AskDetailsActivity.class);
                break;
            case TYPE_GESTATION_GUIDE:
                it.setClass(activity, GestationGuideVoiceActivity.class);
                break;
            // Type 0, types 15 to 20 and any unknown code land here and open MainActivity with an
            // empty bundle.
            default:
                it.setClass(activity, MainActivity.class);
                break;
        }
        it.putExtras(bundle);
        activity.startActivityForResult(it, requestCode);
    }

}

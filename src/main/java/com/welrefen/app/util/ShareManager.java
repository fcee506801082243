/*
 * Wraps the Umeng social SDK to share a web link with a title, description and thumbnail, in one
 * of three ways: Umeng's own platform board, a direct share to one platform, or the app's
 * JShareBoard popup. The entry points that take a URL build the UMWeb the same way. The link goes
 * through WebViewUtil.getFormatUserIdString, and the thumbnail falls back to the launcher icon
 * when no image URL is given. Direct shares may also send an analytics event through ApiManager,
 * chosen by share type and platform. One instance is kept in a lazily loaded holder class.
 */
package com.welrefen.app.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.view.share.JShareBoard;
import com.welrefen.app.view.share.JShareBoardConfig;
import com.welrefen.app.view.share.JShareItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.List;

/**
 * 分享SDK
 */
public class ShareManager {


    private ShareManager() {

    }

    /**
     * The holder class loads on the first call, so the instance is created then, and JVM class
     * initialization makes that happen once even across threads.
     */
    public static ShareManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 分享类型
     * 4件套分享
     *
     * @param activity    activity
     * @param shareUrl    分享链接
     * @param title       分享标题
     * @param fullPath    图片的完整URL
     * @param description 分享描述
     */
    public void shareAction(Activity activity, String shareUrl, String title, String fullPath, String description, UMShareListener listener) {


        UMImage image;
        // A null or empty fullPath falls back to the launcher icon resource, so the share always
        // carries a thumbnail.
        if (fullPath == null || fullPath.equals("")) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(activity, fullPath);
        }

        UMWeb web = new UMWeb(WebViewUtil.getFormatUserIdString(shareUrl));
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);
        // Opens Umeng's board with five platforms; the outcome goes to listener, and this path
        // sends no analytics event.
        new ShareAction(activity).withText("分享")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(listener)
                .open(buildBoardConfig());
    }

    /**
     * 分享单一媒介
     *
     * @param activity         activity
     * @param url              分享链接
     * @param title            分享标题
     * @param fullPath         图片的URL
     * @param shareMediaFirst  分享媒体
     * @param shareSink        分享监听
     * @param shareDescription 分享的描述
     */

    public void shareSingle(int shareType, Activity activity, String url, String title, String fullPath, String shareDescription, SHARE_MEDIA shareMediaFirst, UMShareListener shareSink) {
        UMWeb web;
        UMImage image;
        if (fullPath == null || fullPath.equals("")) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(activity, fullPath);
        }

        web = new UMWeb(WebViewUtil.getFormatUserIdString(url));
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareDescription);//描述

        // Delegates to the UMWeb overload, which sends any analytics event and performs the share.
        shareSingle(shareType, activity, web, shareMediaFirst, shareSink);

    }

    public void shareSingle(int shareType, Activity activity, UMWeb umWeb, SHARE_MEDIA shareMediaFirst, UMShareListener shareSink) {
        //打点
        //笔记分享
        if (shareType == 2) {
            switch (shareMediaFirst) {
                case SINA:
                    ApiManager.getInstance().dmpEvent(activity, "notes_wb_share");
                    break;
                case QQ:
                    ApiManager.getInstance().dmpEvent(activity, "notes_qq_share");
                    break;
                case QZONE:
                    ApiManager.getInstance().dmpEvent(activity, "notes_qq_share");
                    break;
                case WEIXIN:
                    ApiManager.getInstance().dmpEvent(activity, "notes_wx_share");
                    break;
                case WEIXIN_CIRCLE:
                    ApiManager.getInstance().dmpEvent(activity, "notes_wx_share");
                    break;
            }

        }
        //饮食任务分享
        if(shareType == 3){
            switch (shareMediaFirst) {
                case WEIXIN:
                    ApiManager.getInstance().dmpEvent(activity, "diet_wx_share");
                    break;
                case WEIXIN_CIRCLE:
                    ApiManager.getInstance().dmpEvent(activity, "diet_wxpyq_share");
                    break;
                case QQ:
                    ApiManager.getInstance().dmpEvent(activity, "diet_qq_share");
                    break;
                case QZONE:
                    ApiManager.getInstance().dmpEvent(activity, "diet_qqkj_share");
                    break;
                case SINA:
                    ApiManager.getInstance().dmpEvent(activity, "diet_wb_share");
                    break;
            }

        }

        // For WeChat Moments the title becomes title, a dash, then the description: A and B give
        // A-B. This changes the passed UMWeb itself, so sharing the same object to Moments again
        // gives A-B-B. Title and description must be non-null here for concat to succeed.
        if (shareMediaFirst.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            String finalTitle = umWeb.getTitle().concat("-").concat(umWeb.getDescription());
            umWeb.setTitle(finalTitle);
        }
        // setPlatform followed by share sends straight to that platform without showing any board.
        new ShareAction(activity).withText("分享")
                .setPlatform(shareMediaFirst)
                .withMedia(umWeb)
                .setCallback(shareSink)
                .share();

    }

    /**
     * 自定义四件套
     *
     * @param type           分享类型
     * @param activity       activity
     * @param url            分享链接
     * @param title          分享标题
     * @param fullPath       图片URL
     * @param description    分享描述
     * @param listener       回调
     * @param upShareItems   上部分享目标集合
     * @param downShareItems 下部分享目标集合
     * @param actionVisible  分享面板的功能可见
     * @param menuShow       分享面板的功能操作监听
     */
    public void shareCustom(int type, Activity activity, String url, String title, String fullPath, String description, List<JShareItem> upShareItems, List<JShareItem> downShareItems, boolean actionVisible, JShareBoard.ShareActionListener menuShow, UMShareListener listener) {
        UMImage image;
        // TextUtils.isEmpty covers both null and empty, so the fallback matches the other two
        // builders.
        if (TextUtils.isEmpty(fullPath)) {
            image = new UMImage(activity, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(activity, fullPath);
        }

        UMWeb umWeb = new UMWeb(WebViewUtil.getFormatUserIdString(url));
        umWeb.setTitle(title);
        umWeb.setThumb(image);
        umWeb.setDescription(description);

        // The config hands JShareBoard the result listener, the share type, the prepared UMWeb and
        // the action-visibility flag.
        JShareBoardConfig config = new JShareBoardConfig();
        config.setShareListener(listener);
        config.setShareType(type);
        config.setUMWeb(umWeb);
        config.setActionVisibility(actionVisible);

        JShareBoard jShareBoard = new JShareBoard(activity, upShareItems, downShareItems, config);
        // The action listener is attached only when one is given, so the overloads that pass null
        // leave the board without one.
        if (null != menuShow) {
            jShareBoard.setOnActionListener(menuShow);
        }
        // Shown over the activity's decor view at the bottom, centered horizontally, with zero
        // offset.
        jShareBoard.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void shareCustom(int type, Activity activity, String url, String title, String fullPath, String description, UMShareListener listener) {
        // Shortest form: no custom item lists, actions hidden and no action listener.
        shareCustom(type, activity, url, title, fullPath, description, null, null, false, null, listener);
    }

    public void shareCustom(int type, Activity activity, String url, String title, String fullPath, String description, boolean actionVisible, JShareBoard.ShareActionListener menuShow, UMShareListener listener) {
        shareCustom(type, activity, url, title, fullPath, description, null, null, actionVisible, menuShow, listener);
    }


    /**
     * 分享面板配置
     */
    private ShareBoardConfig buildBoardConfig() {
        // Board settings used only by shareAction: centered, rounded-square item backgrounds, a
        // white background and no page indicator.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_ROUNDED_SQUARE);
        config.setShareboardBackgroundColor(Color.WHITE);
        config.setIndicatorVisibility(false);
        return config;
    }

    public void release(Activity activity) {
        // Releases the UMShareAPI obtained for the given activity; the class keeps no state of its
        // own to reset.
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.release();
    }

    /**
     * 单例获取ShareManager
     */
    private static class InstanceHolder {
        private static ShareManager instance = new ShareManager();
    }
}

/*
 * Starts application-wide services when the process starts: the Dagger component, the HTTP helper,
 * Realm, and the push and analytics SDK. The instance and the component are kept in static fields
 * and read through static getters, as VideoNurseryRhymesActivity does with getAppComponent. A tap
 * on a push notification arrives as custom JSON, and openPushMessage turns it into an intent. It
 * parses a PushMessageModel, picks a screen from url_type, or the login screen when login is
 * needed, and passes the raw JSON on so the target can read its own data.
 */
package com.welrefen.app.application;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.activity.discovery.DiscoveryDetailActivity;
import com.welrefen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.welrefen.app.activity.tool.EncyclopediasDetailsActivity;
import com.welrefen.app.activity.tool.ToolInformationDetailActivity;
import com.welrefen.app.activity.user.UserMessageActivity;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.di.component.AppComponent;
import com.welrefen.app.di.component.DaggerAppComponent;
import com.welrefen.app.di.module.AppModule;
import com.welrefen.app.di.module.HttpModule;
import com.welrefen.app.model.push.PushMessageModel;
import com.welrefen.app.module.home.activity.CalendarEventAddActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.shop.activity.ShopAdviserChatActivity;
import com.welrefen.app.module.shop.activity.ShopCouponDetailActivity;
import com.welrefen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.core.base.BaseApplication;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;

import io.realm.Realm;

/**
 * 应用入口：依赖注入、网络请求、本地数据库与推送/统计的初始化
 */
public class JBaoBaoApplication extends BaseApplication {

    /**
     * Both statics are set in onCreate and stay null until then.
     */
    private static JBaoBaoApplication instance;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Built from AppModule and HttpModule and kept for the life of the process.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .httpModule(new HttpModule())
                .build();
        // OkGo 全局配置
        ApiHttpUtils.init(this);
        // 本地数据库（RealmManager.getRealm 使用默认实例）
        Realm.init(this);
        // Runs last, after the other setup is done.
        initUMeng();
    }

    public static JBaoBaoApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * 友盟统计与推送；第三方服务初始化失败不影响应用启动
     */
    private void initUMeng() {
        // Throwable is caught, so any error from the SDK, an Error included, is only printed and
        // the app still starts.
        try {
            UMConfigure.init(this, null, UMengUtil.getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE,
                    Constants.UMENG_MESSAGE_SECRET);
            PushAgent pushAgent = PushAgent.getInstance(this);
            // 点击推送：按消息类型打开对应页面
            pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage uMessage) {
                    // Only custom-action notifications are routed here; uMessage.custom carries
                    // the JSON that openPushMessage parses.
                    openPushMessage(context, uMessage.custom);
                }
            });
            pushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开推送消息（custom 为 PushMessageModel 的 JSON）：需要登录而未登录时先到登录页，登录后由登录页打开
     */
    private static void openPushMessage(Context context, String pushMessage) {
        // Empty text, or JSON that yields no model, opens nothing.
        if (TextUtils.isEmpty(pushMessage)) {
            return;
        }
        PushMessageModel model = GsonConvertUtil.fromJson(pushMessage, PushMessageModel.class);
        if (model == null) {
            return;
        }
        Class<?> target;
        // The login check runs before the switch, so a logged-out user is sent to LoginActivity
        // for any url_type, even one the switch would drop.
        if (model.is_login && !SpUtil.getInstance().getBoolean("login_state", false)) {
            target = LoginActivity.class;
        } else {
            // Each listed url_type maps to one screen, and unlisted values such as 8 to 14 or 18
            // return without opening anything. For example, url_type 5 opens VideoWebActivity,
            // which reads the URL and title from the same JSON.
            switch (model.url_type) {
                case 0:
                    target = UserMessageActivity.class;
                    break;
                case 1:
                    target = ToolInformationDetailActivity.class;
                    break;
                case 2:
                    target = EncyclopediasDetailsActivity.class;
                    break;
                case 3:
                    target = DiscoveryDetailActivity.class;
                    break;
                case 4:
                    target = NoteDetailActivity.class;
                    break;
                case 5:
                    target = VideoWebActivity.class;
                    break;
                case 6:
                    target = CommonWebActivity.class;
                    break;
                case 7:
                    target = WorkStudioDetailActivity.class;
                    break;
                case 15:
                    target = ToolKnowledgeDetailActivity.class;
                    break;
                case 16:
                    target = ShopAdviserChatActivity.class;
                    break;
                case 17:
                    target = ShopCouponDetailActivity.class;
                    break;
                case 20:
                    target = CalendarEventAddActivity.class;
                    break;
                default:
                    return;
            }
        }
        Intent intent = new Intent(context, target);
        // The target gets the push flag and the raw JSON; VideoWebActivity, for one, parses it
        // back into PushMessageModel.
        intent.putExtra(Constants.FROM_PUSH, true);
        intent.putExtra(Constants.PUSH_MESSAGE, pushMessage);
        // NEW_TASK is needed because the context passed to the click handler need not be an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Builds the settings screen: an image-on-Wi-Fi-only switch saved through SettingUtils, the image
 * cache size with a clear action, the app version with an update check, sharing, a store link, the
 * security center entry and logout. Login state is read from SpUtil in initData. It decides
 * whether the logout button shows and whether the security row opens SecurityCenterActivity
 * directly or goes through LoginActivity with a request code. A LoginEvent received over EventBus,
 * registered in initViews and unregistered in onDestroy, continues that deferred navigation and
 * re-runs initData to refresh the screen. Logout posts to the server and, on a non-null response,
 * clears local login data and closes the screen.
 */
package com.welrefen.app.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.constant.RequestCodes;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.event.EventCode;
import com.welrefen.app.model.event.LoginEvent;
import com.welrefen.app.model.user.UserLogoutModel;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.util.ShareManager;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.imageloader.ImageCacheUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.AppUtils;
import com.welrefen.core.util.DeviceUtil;
import com.welrefen.core.util.SettingUtils;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.ToastUtils;
import com.lzy.okgo.request.BaseRequest;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseToolbarActivity {
    private Button quitLoginButton;
    private TextView clearCacheHint;
    private SwitchCompat wifiSwitch;
    private TextView versionText;
    private RelativeLayout safeLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout marketLayout;
    /**
     * Snapshot of the login_state preference taken in initData; the security row click reads it,
     * so it stays as it was until initData runs again, which happens after each LoginEvent.
     */
    private boolean loggedIn = false;

    /**
     * showShare travels as the show_share extra, which initData checks both for presence and for a
     * true value.
     */
    public static void start(Context from, boolean showShare) {
        Intent intent = new Intent(from, SettingsActivity.class);
        intent.putExtra("show_share", showShare);
        from.startActivity(intent);
    }

    /**
     * 打开Layout
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        quitLoginButton = (Button) findViewById(R.id.quit_login_btn);
        clearCacheHint = (TextView) findViewById(R.id.clear_cache_hint);
        wifiSwitch = (SwitchCompat) findViewById(R.id.switch_compat);
        versionText = (TextView) findViewById(R.id.version_text);
        safeLayout = (RelativeLayout) findViewById(R.id.rll_safe);
        shareLayout = (RelativeLayout) findViewById(R.id.rrl_share);
        marketLayout = (RelativeLayout) findViewById(R.id.rll_market);
        // Kept out of initData: onRequestEvent re-runs initData, and greenrobot EventBus throws
        // when a subscriber that is already registered registers again.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Every value below is reset from stored state, so this method can be called again to
        // refresh the screen.
        wifiSwitch.setChecked(SettingUtils.getOnlyWifiLoadImg());
        versionText.setText(getString(R.string.current_version_format, DeviceUtil.getVersionName()));
        if (SpUtil.getInstance().getBoolean("login_state", false)) {
            quitLoginButton.setVisibility(View.VISIBLE);
        } else {
            quitLoginButton.setVisibility(View.GONE);
        }
        clearCacheHint.setText(ImageCacheUtil.getInstance().getCacheSize());
        loggedIn = SpUtil.getInstance().getBoolean("login_state", false);
        if (getIntent().hasExtra("show_share") && getIntent().getBooleanExtra("show_share", false)) {
            addSubscribe(
                    Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .map(new Function<Long, Boolean>() {
                                @Override
                                public Boolean apply(Long aLong) throws Exception {
                                    return true;
                                }
                            })
                            .subscribe()
            );
        }

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initListeners() {
        // Each toggle is written through to SettingUtils at once; there is no separate save step.
        wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingUtils.setOnlyWifiLoadImg(isChecked);
            }
        });
        safeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Without a login, the request code SECURITY_CENTER is handed to LoginActivity; a
                // successful LoginEvent carrying that code makes onRequestEvent open the security
                // center afterwards.
                if (loggedIn) {
                    openActivity(SecurityCenterActivity.class);
                } else {
                    bundle.putInt("request_code", RequestCodes.SECURITY_CENTER);
                    openActivity(LoginActivity.class, bundle);
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        marketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an app store page for the given package id through AppUtils.
                AppUtils.goAppShop(SettingsActivity.this, "com.welrefen.app");
            }
        });
    }

    /**
     * Result callbacks for shareApp. Only a successful share reports points events, one for
     * sharing in general and one for recommending the app, while errors and cancels just show a
     * toast.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast(R.string.share_success);
            ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
            ApiManager.getInstance().integralEvent(IntegralEventCode.RECOMMEND_APP);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast(R.string.share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast(R.string.share_cancel);
        }
    };

    private void shareApp() {
        String shareUrl = "http://app.example/static/download.html";
        String shardTitle = getString(R.string.app_share_title);
        String shardDescription = getString(R.string.app_share_content);
        // The outcome of the share comes back through shareListener; onActivityResult must keep
        // forwarding results to the share SDK for those callbacks to fire.
        ShareManager.getInstance().shareCustom(1, this, shareUrl, shardTitle, "", shardDescription, shareListener);
    }

    /**
     * 关于
     *
     * @param v
     */
    public void aboutUs(View v) {
        openActivity(AboutActivity.class);
    }

    /**
     * 检测版本更新
     *
     * @param v
     */
    public void checkVersion(View v) {
        // Builds an update check with the Pgyer SDK and starts it with register(). The outcomes
        // arrive in the listeners below: no update, update found, check failed, and download
        // progress or result.
        new PgyUpdateManager.Builder()
                .setForced(true)                //设置是否强制更新
                .setUserCanRetry(false)         //检测失败时是否重试
                .setDeleteHistroyApk(false)     //检查更新前是否删除本地历史版本
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新时进行回调
                        ToastUtils.showToast(getString(R.string.latest_version));
                    }

                    @Override
                    public void onUpdateAvailable(final AppBean appBean) {
                        //是否有更新，返回最新版本信息，可获得版本信息自己设置提示框，强制更新时等操作
                        if (Integer.parseInt(appBean.getVersionCode()) <= Integer.parseInt(DeviceUtil.getVersionCode())) {
                            showToast(R.string.latest_version);
                        } else {
                            // The dialog cannot be dismissed and offers only a download button;
                            // the downloaded file is then handed to installApk in
                            // downloadSuccessful.
                            new MaterialDialog.Builder(SettingsActivity.this)
                                    .title(R.string.new_version_title)
                                    .content(appBean.getReleaseNote())
                                    .positiveText(R.string.download)
                                    .cancelable(false)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                                        }
                                    })
                                    .build().show();
                        }
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //检查更新失败
                        ToastUtils.showToast(getString(R.string.latest_version_error));
                    }
                })
                .setDownloadFileListener(new DownloadFileListener() {

                    @Override
                    public void downloadFailed() {
                        //下载失败
                        ToastUtils.showToast(getString(R.string.download_error));
                    }

                    @Override
                    public void downloadSuccessful(Uri uri) {
                        // 使用蒲公英提供的安装方法提示用户安装apk
                        PgyUpdateManager.installApk(uri);
                    }

                    @Override
                    public void onProgressUpdate(Integer... integers) {
                    }
                })
                .register();
    }

    /**
     * 退出登陆
     *
     * @param v
     */
    public void quitLogin(View v) {
        showQuitDialog();
    }

    /**
     * Logout needs a confirmation; only the positive button reaches quitLogin.
     */
    private void showQuitDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.quit_dialog_title)
                .content(R.string.quit_dialog_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        quitLogin();
                    }
                })
                .build().show();
    }

    public void clearCache(View v) {
        new MaterialDialog.Builder(this)
                .title(R.string.quit_dialog_title)
                .content(R.string.clear_cache_dialog_content)
                .positiveText(R.string.ensure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Runs only after the user confirms; the hint is set to a fixed zero text
                        // instead of measuring the cache again.
                        ImageCacheUtil.getInstance().clearImageAllCache();
                        clearCacheHint.setText(R.string.clear_cache_zero);
                    }
                })
                .build().show();
    }

    private void quitLogin() {
        // Posts an empty body to the logout endpoint; onAfter dismisses the loading dialog that
        // onBefore showed.
        ApiHttpUtils.post(ApiConstants.LOGOUT, this, "", new JsonCallback<ApiResponse<UserLogoutModel>>() {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showLoadingProgressDialog();
            }

            @Override
            public void onSuccess(ApiResponse<UserLogoutModel> userLogoutModelApiResponse, Call call, Response response) {
                // A null body leaves the user logged in locally and the screen open, with no
                // toast; otherwise push tags, then stored login data, are cleared before the
                // screen closes.
                if (userLogoutModelApiResponse != null) {
                    UMengUtil.clearTags(mContext);
                    SpStateUtil.clearLoginInfo();
                    quitLoginButton.setVisibility(View.GONE);
                    showToast(R.string.quit_success);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                showToast(R.string.response_error);
            }

            @Override
            public void onAfter(ApiResponse<UserLogoutModel> u, Exception e) {
                dismissLoadingProgressDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(LoginEvent loginEvent) {
        Bundle bundle = new Bundle();
        if (loginEvent.getCode() == EventCode.LOGIN_SUCCESS) {
            switch (loginEvent.requestCode) {
                case RequestCodes.SECURITY_CENTER:
                    openActivity(SecurityCenterActivity.class);
                    break;
            }
        }
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to the UMeng share SDK
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

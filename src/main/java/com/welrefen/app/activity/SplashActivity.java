package com.welrefen.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseAppCompatActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.share.DeepLinkingModel;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.util.AppAwakenUtils;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.util.SpUtil;
import com.welrefen.core.util.TimeUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 启动页
 */

public class SplashActivity extends BaseAppCompatActivity {

    /**
     * Passed to openActivityForResult. onActivityResult navigates on every result and does not
     * check this code.
     */
    private final int requestCode = 10;
    private static final int splashDuration = 1000;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        Uri uri = getIntent().getData();
        if (uri != null) {
            if ("app.main".equals(uri.getHost())) {
                // "shop_back_workspace" is true only for the "app.main" host and is reset to false
                // on every other launch path.
                SpUtil.getInstance().putBoolean("shop_back_workspace", true);
                navigateNext(false);
            } else {
                SpUtil.getInstance().putBoolean("shop_back_workspace", false);
                // Scheme link should be handled here.
                DeepLinkingModel model = AppAwakenUtils.getModel(uri.getQuery());
                if (model == null || model.type == 0) {
                    navigateNext(true);
                } else {
                    // Navigation is deferred until the opened activity returns, through
                    // onActivityResult.
                    AppAwakenUtils.openActivityForResult(this, model, requestCode);
                }
            }

        } else {
            SpUtil.getInstance().putBoolean("shop_back_workspace", false);
            startSplashAnimation();
        }
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }


    private void startSplashAnimation() {
        ApiManager.getInstance().dmpEvent(this, "app_start");
        View copyright = findViewById(R.id.copyright);
        // Alpha runs from 0.7 to 1 over splashDuration. Navigation is triggered by the end
        // listener, not by a timer.
        ObjectAnimator anim = ObjectAnimator.ofFloat(copyright, "alpha", 0.7f, 1f);
        if (anim != null) {
            anim.setDuration(splashDuration);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    navigateNext(true);
                }
            });
            anim.start();
        }
    }


    private void navigateNext(boolean allowStartupAd) {
        // Guide versions are compared as integers, and a missing "guide_version" reads as 0.
        if (isGuideNeeded()) {
            // Guide path: marks the guide as seen, sets the state to USER_STATE_BABY_BORN with the
            // choice recorded, clears old state data, and saves default baby info before going
            // straight to MainActivity.
            SpUtil.getInstance().putInt("guide_version", Constants.GUIDE_VERSION_CODE);
            SpUtil.getInstance().putInt("key_user_state", Constants.USER_STATE_BABY_BORN);
            SpUtil.getInstance().putBoolean("is_user_choice_state", true);
            SpStateUtil.clearStateInfo();
            Calendar rightNow = Calendar.getInstance(Locale.CHINA);

            // Calendar.MONTH counts from 0, so a launch in March passes 2. The same day is also
            // passed as a string formatted with DATE_FORMAT_DATE.
            SpStateUtil.saveBabyInfo(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH),
                    rightNow.get(Calendar.DAY_OF_MONTH), 1,
                    TimeUtils.getCurrentTimeInString(TimeUtils.DATE_FORMAT_DATE),
                    getString(R.string.baby_name_def));
            openActivity(MainActivity.class);
        } else if (isUserStateReady()) {
            String json = SpUtil.getInstance().getString("startup_ad_json", null);
            // The ad screen opens only when cached ad JSON exists and the caller allowed it. The
            // deep-link "app.main" path passes false.
            if (!TextUtils.isEmpty(json) && allowStartupAd) {
                openActivity(StartupAdActivity.class);
            } else {
                openActivity(MainActivity.class);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("state_type", Constants.STATE_TYPE_INIT);
            openActivity(StateSelectionActivity.class, bundle);
        }
        // Every branch ends here, so the splash never stays on the back stack.
        finish();
    }


    @Override
    protected void initData() {
        // The first-launch timestamp is written only once. Later launches find the key and keep
        // the original value.
        boolean existFirstTime = SpUtil.getInstance().isKeyExist("first_time_millis");
        if (!existFirstTime) {
            SpUtil.getInstance().putLong("first_time_millis", System.currentTimeMillis());
        }
    }


    @Override
    protected void initListeners() {

    }


    private boolean isGuideNeeded() {
        int guideVer = SpUtil.getInstance().getInt("guide_version", 0);
        return guideVer < Constants.GUIDE_VERSION_CODE;
    }


    /**
     * Until "is_user_choice_state" is true, this returns false. After that, logged-out users are
     * ready, and logged-in users are ready only if the stored state, which defaults to
     * USER_STATE_LOOK_AROUND, is something else.
     */
    private boolean isUserStateReady() {
        boolean isUserStateReady = false;
        if (SpUtil.getInstance().getBoolean("is_user_choice_state", false)) {
            int userState = SpUtil.getInstance().getInt("key_user_state", Constants.USER_STATE_LOOK_AROUND);
            if (isLogin()) {
                if (userState == Constants.USER_STATE_LOOK_AROUND) {
                    isUserStateReady = false;
                } else {
                    isUserStateReady = true;
                }
            } else {
                isUserStateReady = true;
            }
        }

        return isUserStateReady;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Navigation continues whatever the request or result code, including cancellation.
        navigateNext(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiManager.getInstance().cancelTag(this);
    }
}

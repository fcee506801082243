/*
 * Shows a one-image guide banner whose login, register and skip actions each log an analytics
 * event, store the current guide version under "guide_version" so SplashActivity stops routing
 * here, and open the next screen. Only the skip action finishes this screen itself; after login or
 * register it stays open until a LoginSuccessEvent arrives on the main thread and closes it.
 * EventBus registration happens in initData and is undone in onDestroy, and guideBanner must be
 * bound in initViews before initData and initListeners touch it.
 */
package com.welrefen.app.activity;

import android.os.Bundle;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.FadeSlideTransformer;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.RegisterActivity;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseAppCompatActivity;
import com.welrefen.app.constant.Constants;
import com.welrefen.app.model.event.LoginSuccessEvent;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.view.GuideBanner;
import com.welrefen.core.util.SpUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 引导页
 */

public class GuideActivity extends BaseAppCompatActivity {


    private GuideBanner guideBanner;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        guideBanner = (GuideBanner) findViewById(R.id.guide_banner);
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }


    @Override
    protected void initData() {
        // Registration lets onEvent receive LoginSuccessEvent while LoginActivity or
        // RegisterActivity is on top; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setupGuideBanner();
    }


    @Override
    protected void initListeners() {

        guideBanner.setOnJumpClickL(new GuideBanner.OnJumpClickL() {
            @Override
            public void onLoginClick() {
                // Login and register do not call finish(), so this screen remains below them until
                // the login success event finishes it.
                ApiManager.getInstance().dmpEvent(GuideActivity.this, "to_login");
                SpUtil.getInstance().putInt("guide_version", Constants.GUIDE_VERSION_CODE);
                openActivity(LoginActivity.class);
            }


            @Override
            public void onRegisterClick() {
                ApiManager.getInstance().dmpEvent(GuideActivity.this, "to_regist");
                SpUtil.getInstance().putInt("guide_version", Constants.GUIDE_VERSION_CODE);
                openActivity(RegisterActivity.class);
            }


            @Override
            public void onJumpClick() {
                ApiManager.getInstance().dmpEvent(GuideActivity.this, "look_around");
                SpUtil.getInstance().putInt("guide_version", Constants.GUIDE_VERSION_CODE);
                // Writing true here makes the first check inside shouldEnterMain always pass, so
                // the choice below depends only on login state and the stored "key_user_state".
                SpUtil.getInstance().putBoolean("is_user_choice_state", true);
                // A logged-out user goes to MainActivity. A logged-in user whose stored state is
                // USER_STATE_LOOK_AROUND, or is missing and so defaults to it, goes to
                // StateSelectionActivity.
                if (shouldEnterMain()) {
                    openActivity(MainActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_guide_type", Constants.GUIDE_TYPE_INIT);
                    openActivity(StateSelectionActivity.class, bundle);
                }
                // Both branches finish the guide, so back from the next screen does not return
                // here.
                finish();
            }
        });

    }


    private void setupGuideBanner() {
        // The selected and unselected indicator colors are both the transparent color resource.
        // The corner radius 7 / 2f is 3.5 px of the 6 px indicator.
        guideBanner.setIndicatorWidth(6).setIndicatorHeight(6).setIndicatorGap(8)
                .setIndicatorCornerRadius(7 / 2f)
                .setIndicatorSelectColor(getResources().getColor(R.color.transparent))
                .setIndicatorUnselectColor(getResources().getColor(R.color.transparent))
                .setSelectAnimClass(ZoomInEnter.class).setTransformerClass(FadeSlideTransformer.class)
                .barPadding(0, 10, 0, 10)
                .setSource(getGuides())
                .startScroll();
    }


    /**
     * Supplies the banner's pages as drawable resource ids, currently a single image.
     */
    public ArrayList<Integer> getGuides() {
        ArrayList<Integer> sources = new ArrayList<>();
        sources.add(R.drawable.img_guide_1);
        return sources;
    }


    /**
     * Returns true only after a state choice has been recorded. In that case a logged-out user is
     * always ready, and a logged-in user is ready only when the stored state differs from
     * USER_STATE_LOOK_AROUND. SplashActivity.isUserStateReady applies the same rule.
     */
    private boolean shouldEnterMain() {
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a startup ad chosen at random from the list cached under "startup_ad_json" and starts a
 * 5-second AdCountDownTimer tied to the skip button. When the timer finishes, when the skip button
 * is tapped, or when the list is empty or fails to parse, onFinish opens MainActivity and closes
 * this screen. Tapping the image opens MainActivity and, if the ad has a dataType, stops the timer
 * and opens the ad target.
 */
package com.welrefen.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welrefen.app.R;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.application.BaseAppCompatActivity;
import com.welrefen.app.model.bean.common.BannerItemBean;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.util.AdCountDownTimer;
import com.welrefen.app.util.AdSkipperUtils;
import com.welrefen.app.util.JCountDownTimer;
import com.welrefen.app.util.UMengUtil;
import com.welrefen.core.imageloader.ImageLoaderUtil;
import com.welrefen.core.util.GsonConvertUtil;
import com.welrefen.core.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Random;

/**
 * 开屏广告页
 */

public class StartupAdActivity extends BaseAppCompatActivity implements View.OnClickListener,
        JCountDownTimer.OnFinishListener {

    private ImageView adImage;
    private TextView jumpButton;
    private BannerItemBean bannerItem;
    /**
     * Cancelled and set to null in onDestroy and on ad taps that open a target, so its finish
     * callback cannot open MainActivity a second time.
     */
    private AdCountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_startup_ad;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        adImage = (ImageView) findViewById(R.id.ad_image);
        jumpButton = (TextView) findViewById(R.id.jump_btn);
    }


    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }


    @Override
    protected void initData() {
        String json = SpUtil.getInstance().getString("startup_ad_json", null);
        try {
            Type type = new TypeToken<List<BannerItemBean>>() {
            }.getType();
            // A null or malformed cached string takes the catch branch or the empty branch, and
            // both go straight to MainActivity.
            List<BannerItemBean> list = (List<BannerItemBean>) GsonConvertUtil.fromJson(json, type);
            if (list == null || list.size() == 0) {
                onFinish();
            } else {
                // nextInt(size) picks an index from 0 to size − 1. With three cached ads, any of
                // indexes 0, 1 or 2 can be shown.
                bannerItem = list.get(new Random().nextInt(list.size()));
                ImageLoaderUtil.getInstance().loadImage(this, bannerItem.imageUrl, adImage);
                // The countdown runs 5000 ms. This activity becomes its finish listener, so expiry
                // runs onFinish.
                countDownTimer = new AdCountDownTimer(5000, jumpButton);
                countDownTimer.setOnFinishListener(this);
                countDownTimer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFinish();
        }
    }


    @Override
    protected void initListeners() {
        adImage.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        ApiManager.getInstance().cancelTag(this);
    }


    /**
     * Timer callback, also called directly by the skip button and by the failure paths in
     * initData.
     */
    @Override
    public void onFinish() {
        openActivity(MainActivity.class);
        finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_image:
                // MainActivity is started before the ad target, so the ad target is launched after
                // it. An ad without a dataType just opens MainActivity.
                openActivity(MainActivity.class);
                if (bannerItem != null && bannerItem.dataType != null) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    ApiManager.getInstance().dmpEvent(this, "open_banner");
                    AdSkipperUtils.openActivity(this, bannerItem);
                    MobclickAgent.onEvent(mContext, "ad_open_screen", UMengUtil.getChannelName(this));
                }
                // The ad screen finishes on every image tap, whether or not an ad target was
                // opened.
                finish();
                break;
            case R.id.jump_btn:
                onFinish();
                break;
            default:
                break;
        }
    }
}

package com.welrefen.app.module.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welrefen.app.AppDriver;
import com.welrefen.app.model.bean.common.JsCallbackBean;
import com.welrefen.app.model.bean.common.JsDataBean;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing up from a shop activity page: other page messages are ignored, a guest is sent to log in, a user is signed up. */
@RunWith(RobolectricTestRunner.class)
public class ShopActDetailActivityTest {

    private static JsCallbackBean message(int type, String id) {
        JsCallbackBean bean = new JsCallbackBean();
        bean.type = type;
        bean.data = new JsDataBean();
        bean.data.id = id;
        return bean;
    }

    @Test
    public void signUpNeedsLoginAndConfirms() {
        boolean loggedIn = SpUtil.getInstance().getBoolean("login_state", false);
        SpUtil.getInstance().putBoolean("login_state", false);
        Intent page = new Intent().putExtra("url", AppDriver.SERVER.baseUrl() + "/h5/act.html");
        AppDriver app = AppDriver.start(ShopActDetailActivity.class, page);
        ShopActDetailActivity screen = (ShopActDetailActivity) app.top();

        screen.handleJsCallback(message(5, "1"));
        app.settle();
        assertEquals(screen, app.top());
        assertNull(ShadowToast.getTextOfLatestToast());

        screen.handleJsCallback(message(ShopActDetailActivity.JS_SIGN_UP, "1"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        app.finishAll();

        SpUtil.getInstance().putBoolean("login_state", true);
        app = AppDriver.start(ShopActDetailActivity.class, page);
        ((ShopActDetailActivity) app.top()).handleJsCallback(message(ShopActDetailActivity.JS_SIGN_UP, "1"));
        app.settle();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        app.finishAll();
        SpUtil.getInstance().putBoolean("login_state", loggedIn);
    }
}

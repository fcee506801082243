/*
 * Robolectric test of signing up from the shop activity detail screen, calling handleJsCallback
 * directly with built JsCallbackBean messages instead of going through the page's script. It runs
 * three steps in order. As a guest, a message of another type changes nothing, and a sign-up
 * message opens LoginActivity. After logging in, a sign-up ends with a success toast. Finally the
 * activity index screen's sign-up tab lists exactly one activity. The shared login_state
 * preference is read first and written back at the end, so later tests in the same run see it as
 * before.
 */
package com.welrefen.app.module.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.model.bean.shop.activity.ShopActivityItemBean;
import com.welrefen.app.module.shop.ShopJobsTest;
import com.welrefen.app.model.bean.common.JsCallbackBean;
import com.welrefen.app.model.bean.common.JsDataBean;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.core.util.SpUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing up from a shop activity page: other page messages are ignored, a guest is sent to log in, a user is signed up
 * and finds the activity under 我的报名.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActDetailActivityTest {

    /**
     * Builds a page message with only a type and a data id; every other JsCallbackBean field keeps
     * its default.
     */
    private static JsCallbackBean message(int type, String id) {
        JsCallbackBean bean = new JsCallbackBean();
        bean.type = type;
        bean.data = new JsDataBean();
        bean.data.id = id;
        return bean;
    }

    @Test
    public void signUpNeedsLoginAndConfirms() throws Exception {
        // Saved so that the last line of the test can restore the user's login state.
        boolean loggedIn = SpUtil.getInstance().getBoolean("login_state", false);
        SpUtil.getInstance().putBoolean("login_state", false);
        Intent page = new Intent().putExtra("url", AppDriver.SERVER.baseUrl() + "/h5/act.html");
        AppDriver app = AppDriver.start(ShopActDetailActivity.class, page);
        ShopActDetailActivity screen = (ShopActDetailActivity) app.top();

        // A message whose type is not JS_SIGN_UP must leave the screen on top and raise no toast.
        screen.handleJsCallback(message(5, "1"));
        app.settle();
        assertEquals(screen, app.top());
        assertNull(ShadowToast.getTextOfLatestToast());

        screen.handleJsCallback(message(ShopActDetailActivity.JS_SIGN_UP, "1"));
        // For a guest no toast is checked; the redirect is seen as the next Intent Robolectric
        // recorded, which must target LoginActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        app.finishAll();

        // With a stored login the same page is started again, so the sign-up message now reaches
        // the server instead of the login screen.
        ShopJobsTest.login("13800138001");
        app = AppDriver.start(ShopActDetailActivity.class, page);
        ((ShopActDetailActivity) app.top()).handleJsCallback(message(ShopActDetailActivity.JS_SIGN_UP, "2"));
        app.settle();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        app.finishAll();

        // 我的报名 lists the activity signed up for, and only it
        app = AppDriver.start(ShopActIndexActivity.class, new Intent());
        app.tap("我的报名");
        ViewPager pager = (ViewPager) app.find("viewpager", null);
        // Page 1 of the pager is the sign-up tab just tapped; its fragment's RecyclerView adapter
        // data is read directly rather than through visible text.
        View mine = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(1).getView();
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.recycler_view)).getAdapter()).getData();
        // Exactly one row, and its price is checked as a two-decimal string.
        assertEquals(1, rows.size());
        assertEquals("69.00", ((ShopActivityItemBean) rows.get(0)).price);
        app.finishAll();
        SpUtil.getInstance().putBoolean("login_state", loggedIn);
    }
}

package com.welrefen.app.module.integral;

import static com.welrefen.app.module.shop.ShopJobsTest.get;
import static com.welrefen.app.module.shop.ShopJobsTest.login;
import static com.welrefen.app.module.shop.ShopJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrefen.app.AppDriver;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralOrderIndexActivity;
import com.welrefen.app.module.integral.user.activity.IntegralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The points jobs (notes/jobs.md 8.9), each from its entry screen on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class IntegralJobsTest {

    /** I1: my points and tasks. */
    @Test
    public void myPoints() throws Exception {
        login("13800138001");
        AppDriver app = open(IntegralActivity.class);
        System.out.println(app.screen() + ShadowToast.getTextOfLatestToast());
        app.finishAll();
    }

    /** I2: the points mall. */
    @Test
    public void pointsMall() throws Exception {
        login("13800138001");
        AppDriver app = open(IntegralMallIndexActivity.class);
        assertTrue(app.has("宝宝洗护套装"));
        System.out.println(get("jbaobao/integralShop/getIntegralShopIndex"));
        app.tap("sign_btn");
        System.out.println(app.screen() + ShadowToast.getTextOfLatestToast());
        System.out.println(get("jbaobao/integralShop/getIntegralShopIndex"));
        app.tap("宝宝洗护套装");
        System.out.println(app.screen() + ShadowToast.getTextOfLatestToast());
        app.tap("buy_btn");
        System.out.println(app.screen() + ShadowToast.getTextOfLatestToast());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println(d);
        app.finishAll();
    }

    /** I4: points orders. */
    @Test
    public void pointsOrders() throws Exception {
        login("13800138001");
        AppDriver app = open(IntegralOrderIndexActivity.class);
        System.out.println(app.screen() + ShadowToast.getTextOfLatestToast());
        app.finishAll();
    }
}

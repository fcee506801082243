package com.welrefen.app.module.integral;

import static com.welrefen.app.module.shop.ShopJobsTest.get;
import static com.welrefen.app.module.shop.ShopJobsTest.login;
import static com.welrefen.app.module.shop.ShopJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.welrefen.app.AppDriver;
import com.welrefen.app.activity.PrizeDrawActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralMallIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralOrderIndexActivity;
import com.welrefen.app.module.integral.mall.activity.IntegralProductDetailActivity;
import com.welrefen.app.module.integral.user.activity.IntegralActivity;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The points jobs (notes/jobs.md 8.9), each from its entry screen on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class IntegralJobsTest {

    static int myPoints() throws Exception {
        return get("jbaobao/integralShop/getIntegralShopIndex").getAsJsonObject("data").get("integral").getAsInt();
    }

    /** I1: my points as the stand-in counts them, the tasks that earn more, and my points history. */
    @Test
    public void seeMyPoints() throws Exception {
        login("13800138001");
        JsonObject earned = new JsonObject();
        earned.addProperty("id", 901);
        earned.addProperty("eventname", "完善宝宝资料");
        earned.addProperty("num", 20);
        earned.addProperty("time", System.currentTimeMillis());
        AppDriver.SERVER.store().list("integral:" + SpUtil.getInstance().getString("user_id", null)).add(earned);
        AppDriver app = open(IntegralActivity.class);
        assertTrue(app.has(String.valueOf(myPoints())) && app.has("每日签到"));
        app.tap("txt_detail");
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(app.has("完善宝宝资料") && app.has("+20"));
        assertTrue(((TextView) app.find("txt_time", null)).getText().toString().startsWith(today));
        // 每日签到（任务 25）：去完成打开积分商城，签到后任务已完成
        app.back().tap("每日签到");
        assertEquals("去完成", ((TextView) app.find("control_btn", null)).getText().toString());
        app.tap("control_btn");
        assertEquals(IntegralMallIndexActivity.class, app.top().getClass());
        app.tap("sign_btn").back();
        assertEquals("已完成", ((TextView) app.find("control_btn", null)).getText().toString());
        app.finishAll();
    }

    /** I1: a refused first load of my points (the login expired) shows the error page, not a blank screen. */
    @Test
    public void refusedPointsShowTheErrorPage() throws Exception {
        login("13800138001");
        SpUtil.getInstance().putString("user_token", "expired-token");
        AppDriver app = open(IntegralActivity.class);
        assertTrue(app.has("tip_title"));
        app.finishAll();
    }

    /** I2: the mall lists its products; the daily sign-in adds points once and shows the new total. */
    @Test
    public void pointsMallSignIn() throws Exception {
        login("13800138001");
        AppDriver app = open(IntegralMallIndexActivity.class);
        assertTrue(app.has("宝宝洗护套装"));
        int before = myPoints();
        app.tap("sign_btn");
        int after = myPoints();
        assertTrue(after > before);
        assertTrue(app.has("  积分 " + after));
        app.tap("sign_btn");
        assertEquals(after, myPoints());
        // 本月积分榜：签到得的积分，排在种子里本月得了 10 分的豆豆妈之后
        app.tap("ranking_btn");
        assertEquals("2", ((TextView) app.find("total_ranking", null)).getText().toString());
        assertTrue(app.has("豆豆妈") && app.has("+" + (after - before)));
        app.finishAll();
    }

    /**
     * I3: a product exchanged for points after the confirm dialog; my points orders open, listing it as waiting for
     * delivery; its detail shows the address and the instruction, and another address chosen there is kept.
     */
    @Test
    public void exchangeProductForPoints() throws Exception {
        login("13800138001");
        AppDriver app = open(IntegralMallIndexActivity.class);
        int before = myPoints();
        app.tap("宝宝洗护套装");
        assertEquals(IntegralProductDetailActivity.class, app.top().getClass());
        assertTrue(app.has("21 积分"));
        app.tap("buy_btn");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        app.settle();
        assertEquals(before - 21, myPoints());
        assertEquals(IntegralOrderIndexActivity.class, app.top().getClass());
        assertTrue(app.has("实物(2)") && app.has("宝宝洗护套装") && app.has("待发货"));
        app.tap("宝宝洗护套装");
        assertTrue(app.has("广东省广州市天河区 体育西路123号") && app.has("说明：兑换成功后7个工作日内发货"));
        app.tap("consignee_modify").tap("北京市朝阳区 建国路88号");
        JsonObject order = get("jbaobao/integral/productBox/entityProductOrderPage").getAsJsonObject("data").getAsJsonArray("productOrderList").get(0).getAsJsonObject();
        assertEquals("建国路88号", order.get("address").getAsString());
        app.finishAll();
    }

    /** I4: my points order that has been shipped shows its logistics and is confirmed as received from my points orders. */
    @Test
    public void confirmPointsOrderReceived() throws Exception {
        login("13800138001");
        AppDriver app = open(IntegralOrderIndexActivity.class);
        assertTrue(app.has("已发货"));
        app.tap("logistic_btn");
        assertTrue(app.has("运单编号：SF1000000701"));
        app.back().tap("confirm_btn");
        assertEquals(4, get("jbaobao/integral/productBox/getProductOrder?orderId=701").getAsJsonObject("data").get("status").getAsInt());
        assertTrue(app.has("已完成") && !app.has("confirm_btn"));
        app.finishAll();
    }

    /** T5: the lucky draw's toolbar 分享 takes the page's share data (getShareJson) to the share board. */
    @Test
    public void sharesTheLuckyDrawFromTheToolbar() throws Exception {
        login("13800138001");
        AppDriver app = open(PrizeDrawActivity.class, "url", "http://h5.example/h5/v3/lottery/demo.html?token=");
        app.tap("action_share");
        assertTrue(app.has("share_recycler") && app.has("朋友圈"));
        app.finishAll();
    }
}

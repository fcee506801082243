package com.welrefen.app.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.welrefen.app.AppDriver;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.activity.user.UserAddressManageActivity;
import com.welrefen.app.module.shop.activity.ShopActIndexActivity;
import com.welrefen.app.module.shop.activity.ShopAdviserChatActivity;
import com.welrefen.app.module.shop.activity.ShopIndexActivity;
import com.welrefen.app.module.shop.activity.ShopCollectionIndexActivity;
import com.welrefen.app.module.shop.activity.ShopExperienceIndexActivity;
import com.welrefen.app.module.shop.activity.ShopSpecialFieldIndexActivity;
import com.welrefen.app.module.shop.activity.ShopSubjectIndexActivity;
import com.welrefen.app.module.user.activity.UserCouponListActivity;
import com.welrefen.app.module.shop.activity.ShopProductSearchActivity;
import com.welrefen.app.module.user.activity.UserOrderActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceApplyActivity;
import com.welrefen.app.module.user.activity.UserShopAdviserActivity;
import com.welrefen.app.module.shop.activity.ShopCartIndexActivity;
import com.welrefen.app.module.shop.activity.ShopOrderConfirmActivity;
import com.welrefen.app.module.shop.activity.ShopProductDetailActivity;
import com.welrefen.app.module.shop.activity.ShopStoreIndexActivity;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The shop's jobs (notes/jobs.md 8.8), each from its entry screen on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShopJobsTest {

    /**
     * Logs a seed user in on the stand-in and stores the login as LoginActivity does. The first
     * AppDriver start of a test resets the stand-in, so a throwaway start comes first.
     */
    public static void login(String mobile) throws Exception {
        AppDriver.start(Activity.class, new Intent()).finishAll();
        String body = post("index.php/V3/User/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}");
        ApiResponse<UserInfoModel> r = new Gson().fromJson(body, new TypeToken<ApiResponse<UserInfoModel>>() { }.getType());
        SpStateUtil.saveUserInfo(r.data);
        SpUtil.getInstance().putBoolean("login_state", true);
    }

    public static String post(String path, String json) throws Exception {
        Request req = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/" + path)
                .header("token", SpUtil.getInstance().getString("user_token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    public static JsonObject get(String path) throws Exception {
        Request req = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/" + path)
                .header("token", SpUtil.getInstance().getString("user_token", "")).build();
        return new Gson().fromJson(new OkHttpClient().newCall(req).execute().body().string(), JsonObject.class);
    }

    public static AppDriver open(Class<? extends Activity> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return AppDriver.start(cls, i);
    }

    /** Taps key on a screen opened for a result and hands its result back to the screen below (AppDriver does not). */
    static void tapForResult(AppDriver app, Activity caller, String key) {
        Activity sheet = app.top();
        app.tap(key);
        shadowOf(caller).receiveResult(sheet.getIntent(), shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        app.settle();
    }

    /** SH1: a store from the list, one of its advisers, bound, and the chat with that adviser opens. */
    @Test
    public void chooseStoreAndBindAdviser() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopStoreIndexActivity.class);
        assertTrue(app.has("850m"));
        app.tap("contact_service_adviser");
        app.tap("豆豆妈");
        assertEquals(ShopAdviserChatActivity.class, app.top().getClass());
        String url = app.top().getIntent().getStringExtra("url");
        assertTrue(url, url.contains(SpUtil.getInstance().getString("user_token", null)));
        app.finishAll();
    }

    /** SH2: my advisers listed with their stores; one opens the chat. */
    @Test
    public void chatWithAdviser() throws Exception {
        login("13800138001");
        AppDriver app = open(UserShopAdviserActivity.class);
        assertTrue(app.has("母婴生活馆1号店"));
        app.tap("豆豆妈");
        assertEquals(ShopAdviserChatActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** SH3: the shop's home tab shows the stand-in's banners; the search button opens product search. */
    @Test
    public void browseShop() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopIndexActivity.class);
        assertTrue(app.has("banner"));
        app.tap("ic_search_btn");
        assertEquals(ShopProductSearchActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** SH4: a product's SKU sheet confirmed puts that SKU in the stand-in's cart. */
    @Test
    public void addProductToCart() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopProductDetailActivity.class, "id", "1");
        assertTrue(app.has("婴儿纯棉连体衣"));
        Activity detail = app.top();
        app.tap("add_cart_btn");
        tapForResult(app, detail, "buy_btn");
        JsonArray cart = get("shop/list").getAsJsonObject("data").getAsJsonArray("cartList");
        assertEquals(1, cart.size());
        assertEquals(10, cart.get(0).getAsJsonObject().get("skuId").getAsInt());
        app.finishAll();
    }

    /** SH5 + SH6: the cart checked out, the order placed with WeChat pay; payment leaves it unpaid. */
    @Test
    public void checkOutCartLeavesOrderUnpaid() throws Exception {
        login("13800138001");
        post("shop/addCart", "{\"goodsId\":\"1\",\"skuId\":10,\"num\":1}");
        AppDriver app = open(ShopCartIndexActivity.class);
        String total = ((TextView) app.find("total_money", null)).getText().toString();
        assertTrue(total, total.contains("¥89.00"));
        app.tap("pay_btn");
        assertEquals(ShopOrderConfirmActivity.class, app.top().getClass());
        assertTrue(app.has("实付款：¥ 99.00"));
        app.tap("confirm_btn");
        JsonArray orders = get("shop/order/orderInfoList?orderStatus=6&pageNum=1&pageSize=10").getAsJsonArray("data");
        assertEquals(1, orders.size());
        assertEquals(0, orders.get(0).getAsJsonObject().get("orderStatus").getAsInt());
        assertEquals(0, get("shop/list").getAsJsonObject("data").getAsJsonArray("cartList").size());
        app.finishAll();
    }

    /** SH7: my orders list the placed order as unpaid, with pay and cancel; paid by the test, it waits for shipping. */
    @Test
    public void trackOrders() throws Exception {
        login("13800138001");
        String orderId = placeOrder();
        AppDriver app = open(UserOrderActivity.class);
        assertTrue(app.has("去支付") && app.has("取消订单") && app.has("合计：¥99.00（含运费¥10.00）"));
        app.finishAll();
        assertTrue(AppDriver.SERVER.store().markPaid(orderId));
        app = open(UserOrderActivity.class);
        assertTrue(!app.has("去支付") && app.has("合计：¥99.00（含运费¥10.00）"));
        app.finishAll();
    }

    /** An order placed on the stand-in as the confirm screen does it; returns its id. */
    static String placeOrder() throws Exception {
        JsonObject draft = new Gson().fromJson(post("shop/order/confirmOrder",
                "{\"addOrderGoodList\":[{\"skuId\":10,\"num\":1}]}"), JsonObject.class).getAsJsonObject("data");
        return new Gson().fromJson(post("shop/order/addOrder", "{\"check\":\"" + draft.get("check").getAsString() + "\"}"),
                JsonObject.class).get("data").getAsString();
    }

    /** SH12: shop activities, their list and my sign-ups. */
    @Test
    public void shopActivities() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopActIndexActivity.class);
        assertTrue(app.has("活动报名") && app.has("宝宝游泳体验课"));
        app.finishAll();
    }

    /** SH16: my addresses listed. */
    @Test
    public void manageAddresses() throws Exception {
        login("13800138001");
        AppDriver app = open(UserAddressManageActivity.class);
        assertTrue(app.has("广东省广州市天河区 体育西路123号") && app.has("北京市朝阳区 建国路88号"));
        app.finishAll();
    }

    /** SH8: an after-sales request on a paid order's item is sent and recorded on the stand-in. */
    @Test
    public void afterSalesRequest() throws Exception {
        login("13800138001");
        String orderId = placeOrder();
        AppDriver.SERVER.store().markPaid(orderId);
        JsonObject order = get("shop/order/orderInfo?orderId=" + orderId).getAsJsonObject("data");
        String line = order.getAsJsonArray("orderGoodsInfo").get(0).getAsJsonObject().get("orderGoodsId").getAsString();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserOrderServiceApplyActivity.class);
        i.putExtra("status", 1);
        i.putExtra("id", line);
        i.putExtra("num", 1);
        AppDriver app = AppDriver.start(UserOrderServiceApplyActivity.class, i);
        assertTrue(app.has("婴儿纯棉连体衣") && app.has("¥89.00"));
        app.type("desc", "尺码不合适");
        app.tap("apply_btn");
        assertTrue(app.isEmpty());
        JsonObject service = get("shop/customerService/customerServiceInfo?orderGoodsId=" + line).getAsJsonObject("data");
        assertEquals("尺码不合适", service.get("refundReason").getAsString());
        assertEquals(1, service.get("refundStatus").getAsInt());
    }

    /** SH9: a special-field block and the subjects index. */
    @Test
    public void themedCollections() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopSpecialFieldIndexActivity.class, "id", "1", "theme_id", "1");
        System.out.println(get("shop/goods/special/1/1?pageNum=1&pageSize=20"));
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) app.find("recycler_view", null);
        System.out.println("items=" + rv.getAdapter().getItemCount() + " h=" + rv.getHeight() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        for (android.view.View v = rv; v != null && v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) System.out.println(v.getClass().getSimpleName() + " h=" + v.getHeight() + " mh=" + v.getMeasuredHeight() + " lp=" + v.getLayoutParams().height);
        android.view.ViewGroup root = (android.view.ViewGroup) app.find("vp_special", null).getParent().getParent();
        for (int k = 0; k < root.getChildCount(); k++) System.out.println("  child " + root.getChildAt(k).getClass().getSimpleName() + " " + root.getChildAt(k).getHeight());
        app.finishAll();
        app = open(ShopSubjectIndexActivity.class);
        System.out.println(app.screen());
        app.finishAll();
    }

    /** SH10: my favourite products. */
    @Test
    public void favourites() throws Exception {
        login("13800138001");
        post("shop/add", "{\"type\":\"1\",\"goodsId\":\"2\"}");
        AppDriver app = open(ShopCollectionIndexActivity.class);
        System.out.println(app.screen());
        app.finishAll();
    }

    /** SH15: my coupons by state. */
    @Test
    public void coupons() throws Exception {
        login("13800138001");
        AppDriver app = open(UserCouponListActivity.class);
        System.out.println(app.screen());
        app.finishAll();
    }

    /** SH11: experience events. */
    @Test
    public void experience() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopExperienceIndexActivity.class);
        ((android.view.View) app.find("price", null).getParent()).performClick();
        app.settle();
        System.out.println(app.screen());
        app.finishAll();
    }
}

package com.welrefen.app.module.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.UserAddressManageActivity;
import com.welrefen.app.model.bean.shop.subject.ShopSubjectItemBean;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.home.HomeCouponReceiveActivity;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.shop.activity.ShopActDetailActivity;
import com.welrefen.app.module.shop.activity.ShopActIndexActivity;
import com.welrefen.app.module.shop.activity.ShopAdviserChatActivity;
import com.welrefen.app.module.shop.activity.ShopCartIndexActivity;
import com.welrefen.app.module.shop.activity.ShopCollectionIndexActivity;
import com.welrefen.app.module.shop.activity.ShopExperienceDetailActivity;
import com.welrefen.app.module.shop.activity.ShopExperienceIndexActivity;
import com.welrefen.app.module.shop.activity.ShopExperienceOrderConfirmActivity;
import com.welrefen.app.module.shop.activity.ShopIndexActivity;
import com.welrefen.app.module.shop.activity.ShopMemberCardBindActivity;
import com.welrefen.app.module.shop.activity.ShopOrderConfirmActivity;
import com.welrefen.app.module.shop.activity.ShopPreOrderDetailActivity;
import com.welrefen.app.module.shop.activity.ShopProductDetailActivity;
import com.welrefen.app.module.shop.activity.ShopProductListActivity;
import com.welrefen.app.module.shop.activity.ShopProductPreOrderActivity;
import com.welrefen.app.module.shop.activity.ShopProductSearchActivity;
import com.welrefen.app.module.shop.activity.ShopSpecialFieldIndexActivity;
import com.welrefen.app.module.shop.activity.ShopSubjectIndexActivity;
import com.welrefen.app.module.user.activity.UserCouponListActivity;
import com.welrefen.app.module.user.activity.UserMemberCardActivity;
import com.welrefen.app.module.user.activity.UserOrderActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceApplyActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceFillActivity;
import com.welrefen.app.module.user.activity.UserShopAdviserActivity;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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

    /** Taps the row of the list listId that shows text (other views on the screen may show the same text). */
    static void tapRow(AppDriver app, String listId, String text) {
        View v = findText(app.find(listId, null), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        app.settle();
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Logs in and taps the shop tab of the main screen (after closing the new-user coupon shown on its start). */
    static AppDriver shopTab(String mobile) throws Exception {
        login(mobile);
        AppDriver app = open(MainActivity.class);
        if (app.top() instanceof HomeCouponReceiveActivity) app.tap("close_btn");
        if (app.has("md_content")) app.back(); // the bound adviser's new messages, read later
        return app.tap("tab_discovery_text");
    }

    /**
     * SH1: the shop tab, with no adviser yet, leads to the store list; a store's adviser is bound and the chat with
     * that adviser opens. Logged in again, the shop tab opens the shop.
     */
    @Test
    public void chooseStoreAndBindAdviser() throws Exception {
        AppDriver app = shopTab("13800138001");
        assertTrue(app.has("850m"));
        app.tap("contact_service_adviser");
        app.tap("小鱼妈妈");
        assertEquals(ShopAdviserChatActivity.class, app.top().getClass());
        String url = app.top().getIntent().getStringExtra("url");
        assertTrue(url, url.contains(SpUtil.getInstance().getString("user_token", null)));
        app.finishAll();
        app = shopTab("13800138001");
        assertEquals(ShopIndexActivity.class, app.top().getClass());
        app.tap("tab_personal_text").tap("location_btn"); // the store's 导航 chooser: 取消 shows its word and closes it
        assertTrue(app.has("高德地图") && !app.tap("取消").has("高德地图"));
        app.finishAll();
    }

    /** SH2: my advisers, the one I bound, listed with its store; it opens the chat. */
    @Test
    public void chatWithAdviser() throws Exception {
        shopTab("13800138001").tap("contact_service_adviser", 2).tap("豆豆妈").finishAll();
        AppDriver app = open(UserShopAdviserActivity.class);
        assertTrue(app.has("母婴生活馆2号店") && !app.has("母婴生活馆1号店"));
        app.tap("豆豆妈");
        assertEquals(ShopAdviserChatActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** SH2: the chat page's picture input opens the image picker. */
    @Test
    public void chatOffersPictures() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopAdviserChatActivity.class, "url", "http://wx.shop.example/app.h5/chat?token=&sales_id=1&store_id=1&t=1");
        app.tap("发送图片");
        assertEquals(ImageGridActivity.class, app.top().getClass());
        app.finishAll();
    }

    /**
     * SH3: the shop's home tab shows the stand-in's banners and entries; a category's goods come cheapest first; the
     * search button opens product search, where words find the goods that hold them, at their own price.
     */
    @Test
    public void browseShop() throws Exception {
        login("13800138001");
        post("index.php/external/Customer/bindSale", "{\"storeId\":\"1\",\"salesId\":\"1\"}"); // as in SH1
        AppDriver app = shopTab("13800138001");
        assertTrue(app.has("banner") && app.has("积分商城"));
        app.tap("tab_cate_text");
        assertTrue(app.has("cate_list"));
        tapRow(app, "content_list", "宝宝洗护套装");
        assertEquals(ShopProductListActivity.class, app.top().getClass());
        assertTrue(app.has("共3件商品") && app.has("婴儿推车轻便款"));
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView)
                app.find("recycler_view", null)).getAdapter()).getData();
        assertEquals("婴儿纸尿裤L码", ((com.welrefen.app.model.bean.shop.product.ShopProductItemBean) rows.get(1)).goodsName);
        app.back();
        app.tap("tab_home_text");
        app.tap("ic_search_btn");
        assertEquals(ShopProductSearchActivity.class, app.top().getClass());
        app.type("search_edit", "奶瓶").enter("search_edit");
        assertTrue(app.has("共1件商品") && app.has("防胀气玻璃奶瓶") && app.has("¥69.00"));
        app.finishAll();
    }

    /** SH4: a product's SKU sheet confirmed puts that SKU in the stand-in's cart. */
    @Test
    public void addProductToCart() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopProductDetailActivity.class, "id", "1");
        assertTrue(app.has("婴儿纯棉连体衣"));
        app.tap("加入购物车");
        app.tap("buy_btn");
        assertEquals(ShopProductDetailActivity.class, app.top().getClass());
        JsonArray cart = get("shop/list").getAsJsonObject("data").getAsJsonArray("cartList");
        assertEquals(1, cart.size());
        assertEquals(10, cart.get(0).getAsJsonObject().get("skuId").getAsInt());
        assertEquals(1, cart.get(0).getAsJsonObject().get("num").getAsInt());
        app.finishAll();
    }

    /** SH4: an address picked on a product's page is the one its 立即购买 order goes to. */
    @Test
    public void buyNowGoesToThePickedAddress() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopProductDetailActivity.class, "id", "1");
        app.tap("address").tap("北京市朝阳区 建国路88号");
        assertEquals(ShopProductDetailActivity.class, app.top().getClass());
        app.tap("立即购买").tap("buy_btn");
        assertEquals(ShopOrderConfirmActivity.class, app.top().getClass());
        assertTrue(app.screen(), app.has("北京市北京市朝阳区建国路88号"));
        app.finishAll();
    }

    /** SH5: in the cart a quantity raised reaches the stand-in and the total; unchecked rows stay unchecked; a deleted line leaves it. */
    @Test
    public void manageCart() throws Exception {
        login("13800138001");
        post("shop/addCart", "{\"goodsId\":\"1\",\"skuId\":10,\"num\":1}");
        post("shop/addCart", "{\"goodsId\":\"1\",\"skuId\":11,\"num\":1}");
        AppDriver app = open(ShopCartIndexActivity.class);
        app.tap("cb_all");
        app.tap("sku_add");
        JsonArray cart = get("shop/list").getAsJsonObject("data").getAsJsonArray("cartList");
        assertEquals(2, cart.get(0).getAsJsonObject().get("num").getAsInt());
        String total = ((TextView) app.find("total_money", null)).getText().toString();
        assertTrue(total, total.contains("¥287.00"));
        assertTrue(app.has("结算") && !app.has("删除"));
        app.tap("cb"); // unchecked, the row stays and leaves the total
        assertTrue(app.screen(), app.has("婴儿纯棉连体衣#标准款") && app.has("合计：¥109.00 总计：¥109.00"));
        app.tap("cb", 2); // none checked: none comes back checked
        assertTrue(app.screen(), !app.screen().contains("[checked]") && app.has("合计：¥0.00 总计：¥0.00"));
        app.tap("cb_all");
        app.tap("edit_btn");
        assertTrue(!app.has("结算") && app.has("移入收藏"));
        app.tap("delete_btn");
        assertEquals(0, get("shop/list").getAsJsonObject("data").getAsJsonArray("cartList").size());
        assertTrue(!app.has("婴儿纯棉连体衣#标准款") && !app.has("edit_btn") && !app.has("删除"));
        app.finishAll();
    }

    /** SH6: the cart checked out, the order placed with WeChat pay; payment leaves it unpaid. */
    @Test
    public void checkOutCartLeavesOrderUnpaid() throws Exception {
        login("13800138001");
        post("shop/addCart", "{\"goodsId\":\"1\",\"skuId\":10,\"num\":1}");
        AppDriver app = open(ShopCartIndexActivity.class);
        assertTrue(app.has("婴儿纯棉连体衣#标准款"));
        app.tap("cb").tap("pay_btn");
        assertEquals(ShopOrderConfirmActivity.class, app.top().getClass());
        assertTrue(app.has("实付款：¥ 99.00"));
        app.tap("confirm_btn");
        JsonArray orders = get("shop/order/orderInfoList?orderStatus=6&pageNum=1&pageSize=10").getAsJsonArray("data");
        assertEquals(1, orders.size());
        assertEquals(0, orders.get(0).getAsJsonObject().get("orderStatus").getAsInt());
        assertEquals(0, get("shop/list").getAsJsonObject("data").getAsJsonArray("cartList").size());
        app.finishAll();
    }

    /** SH6: the confirm order's address row opens the user's addresses; the second one chosen is the order's. */
    @Test
    public void changesTheConfirmOrderAddress() throws Exception {
        login("13800138001");
        post("shop/addCart", "{\"goodsId\":\"1\",\"skuId\":10,\"num\":1}");
        AppDriver app = open(ShopCartIndexActivity.class);
        app.tap("cb").tap("pay_btn");
        assertTrue(app.has("广东省广州市天河区体育西路123号"));
        // as a user taps: only views on screen
        AppDriver.forUser = true;
        try {
            app.tap("address_info_layout").tap("新增收货地址");
            assertEquals(UserAddressManageActivity.class, app.top().getClass());
            app.back().tap("北京市朝阳区 建国路88号");
        } finally {
            AppDriver.forUser = false;
        }
        assertEquals(ShopOrderConfirmActivity.class, app.top().getClass());
        assertTrue(app.has("北京市北京市朝阳区建国路88号"));
        app.finishAll();
    }

    /**
     * SH7: my orders list the placed order as unpaid, with pay and cancel, and its detail offers no after-sales; paid by
     * the test, it waits for shipping. A seed user's shipped order shows its logistics and is confirmed as received.
     */
    @Test
    public void trackOrders() throws Exception {
        login("13800138001");
        String orderId = placeOrder();
        AppDriver app = open(UserOrderActivity.class);
        assertTrue(app.has("去支付") && app.has("取消订单") && app.has("合计：¥89.00（含运费¥0.00）"));
        tapRow(app, "viewpager", "合计：¥89.00（含运费¥0.00）");
        assertTrue(app.has("婴儿纯棉连体衣") && !app.has("申请售后"));
        app.finishAll();
        assertTrue(AppDriver.SERVER.store().markPaid(orderId));
        app = open(UserOrderActivity.class);
        assertTrue(!app.has("去支付") && app.has("合计：¥89.00（含运费¥0.00）"));
        assertEquals("UserOrderCodeActivity", app.tap("服务码").top().getClass().getSimpleName()); // 门店自提: the code button
        tapRow(app.back(), "viewpager", "合计：¥89.00（含运费¥0.00）"); // and the detail's 服务码 in its bar
        assertEquals("UserOrderCodeActivity", app.tap("action_close").top().getClass().getSimpleName());
        app.finishAll();

        login("13800138005");
        app = open(UserOrderActivity.class);
        assertTrue(app.has("已付款") && app.has("待收货"));
        app.tap("查看物流");
        assertTrue(app.has("物流状态：派件中") && app.has("运单编号：SF1400502"));
        app.back();
        app.tap("确认收货").tap("确定");
        JsonObject shipped = get("shop/order/orderInfo?orderId=502").getAsJsonObject("data");
        assertEquals(4, shipped.get("orderStatus").getAsInt());
        app.tap("查看物流");
        assertTrue(app.has("物流状态：已签收"));
        app.finishAll();
    }

    /** SH7: an order's row of products swiped sideways scrolls; the order does not open. */
    @Test
    public void swipeAnOrdersProducts() throws Exception {
        login("13800138001");
        String lines = ""; // more products than the row shows
        for (int sku = 10; sku <= 80; sku += 10) lines += ",{\"skuId\":" + sku + ",\"num\":1}";
        JsonObject draft = new Gson().fromJson(post("shop/order/confirmOrder", "{\"addOrderGoodList\":[" + lines.substring(1)
                + "],\"shippingType\":2}"), JsonObject.class).getAsJsonObject("data");
        post("shop/order/addOrder", "{\"check\":\"" + draft.get("check").getAsString() + "\"}");
        AppDriver app = open(UserOrderActivity.class);
        app.drag("goods_list", 1, "left");
        assertEquals(UserOrderActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** SH7: the cancel reason tapped is the only one ticked, and 确定 cancels the order. */
    @Test
    public void cancelOrderWithChosenReason() throws Exception {
        login("13800138001");
        String orderId = placeOrder();
        AppDriver app = open(UserOrderActivity.class);
        app.tap("取消订单").tap("卖家缺货");
        assertTrue(((CheckBox) app.find("卖家缺货", CheckBox.class)).isChecked());
        assertTrue(!((CheckBox) app.find("我不想买了", CheckBox.class)).isChecked());
        app.tap("submit_btn");
        assertEquals(5, get("shop/order/orderInfo?orderId=" + orderId).getAsJsonObject("data").get("orderStatus").getAsInt());
        app.finishAll();
    }

    /** An order placed on the stand-in as the confirm screen does it, 门店自提; returns its id. */
    static String placeOrder() throws Exception {
        JsonObject draft = new Gson().fromJson(post("shop/order/confirmOrder",
                "{\"addOrderGoodList\":[{\"skuId\":10,\"num\":1}],\"shippingType\":2}"), JsonObject.class).getAsJsonObject("data");
        return new Gson().fromJson(post("shop/order/addOrder", "{\"check\":\"" + draft.get("check").getAsString() + "\"}"),
                JsonObject.class).get("data").getAsString();
    }

    /** SH12: the shop's activities listed; one opens its page (sign-up on it: ShopActDetailActivityTest). */
    @Test
    public void shopActivities() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopActIndexActivity.class);
        assertTrue(app.has("活动报名") && app.has("宝宝游泳体验课"));
        tapRow(app, "viewpager", "宝宝游泳体验课");
        assertEquals(ShopActDetailActivity.class, app.top().getClass());
        assertTrue(app.top().getIntent().getStringExtra("url").endsWith("/h5/activity/2.html"));
        app.finishAll();
    }

    /** SH12: the activity list asks for its next page as it is scrolled: the seed's 21st activity shows. */
    @Test
    public void shopActivitiesPastFirstPage() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopActIndexActivity.class);
        for (int i = 0; i < 8 && !app.has("¥259.00"); i++) app.drag("recycler_view", 1);
        assertTrue(app.has("¥259.00"));
        app.finishAll();
    }

    /** SH16: my addresses listed; another one made the default on the stand-in goes first. */
    @Test
    public void manageAddresses() throws Exception {
        login("13800138001");
        AppDriver app = open(UserAddressManageActivity.class);
        assertTrue(app.has("广东省广州市天河区 体育西路123号") && app.has("北京市朝阳区 建国路88号"));
        app.tap("设为默认");
        JsonObject first = get("index.php/V3/Consignee/getConsigneeList").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("建国路88号", first.get("address").getAsString());
        assertEquals(1, first.get("is_default").getAsInt());
        assertEquals("北京市朝阳区 建国路88号", ((TextView) app.find("address", null)).getText().toString());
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

    /** SH8: the seed user's approved request (售后已通过) opens the send-back form; the tracking number sent is kept. */
    @Test
    public void sendBackApprovedRequest() throws Exception {
        login("13800138005");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserOrderActivity.class);
        i.putExtra("type", 2); // 待收货
        AppDriver app = AppDriver.start(UserOrderActivity.class, i);
        app.tap("售后已通过");
        assertEquals(UserOrderServiceFillActivity.class, app.top().getClass());
        app.tap("express").tap("中通快递");
        app.type("courier_num", "ZT778899001");
        app.tap("apply_btn");
        JsonObject service = get("shop/customerService/customerServiceInfo?orderGoodsId=5021").getAsJsonObject("data");
        assertEquals("ZT778899001", service.get("expressNo").getAsString());
        assertTrue(app.top() instanceof UserOrderActivity && app.has("售后中"));
        app.finishAll();
    }

    /**
     * SH9: a special-field block lists its category's goods, which open; the subjects index lists its subjects, each
     * opening its own detail; a subject shared counts one more share.
     */
    @Test
    public void themedCollections() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopSpecialFieldIndexActivity.class, "id", "1", "theme_id", "1");
        tapRow(app, "vp_special", "婴儿推车轻便款");
        assertEquals(ShopProductDetailActivity.class, app.top().getClass());
        assertEquals("4", app.top().getIntent().getStringExtra("id"));
        app.finishAll();
        app = open(ShopSubjectIndexActivity.class);
        assertTrue(app.has("孕妇叶酸片") && app.has("查看全部"));
        app.tap("查看全部", 3); // 孕妇叶酸片 (subject 5) opens its own detail
        assertTrue(app.has("248 人看过") && app.has("睡眠"));
        app.finishAll();
        app = open(com.welrefen.app.module.shop.activity.ShopSubjectDetailActivity.class, "id", "1", "theme_id", "1");
        assertTrue(app.has("10 次分享") && app.has("¥89.00"));
        app.tap("ic_share_btn").tap("image"); // shared to WeChat
        assertTrue(app.has("11 次分享"));
        app.finishAll();
    }

    /** SH9: a special field's goods list, scrolled past its first page of 20, keeps that page and adds the next. */
    @Test
    public void specialFieldPastFirstPage() throws Exception {
        login("13800138001");
        List<JsonObject> goods = AppDriver.SERVER.store().list("goods");
        for (int i = 1; i <= 20; i++) { // 23 goods in category 1, the field's first tab
            JsonObject g = goods.get(0).deepCopy();
            g.addProperty("goodsId", String.valueOf(900 + i));
            g.addProperty("goodsName", "加购商品" + i);
            goods.add(g);
        }
        AppDriver app = open(ShopSpecialFieldIndexActivity.class, "id", "1", "theme_id", "1");
        for (int i = 0; i < 10 && !app.has("加购商品20"); i++) app.drag("recycler_view", 1);
        assertEquals(23, ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.find("recycler_view", null)).getAdapter()).getData().size());
        app.finishAll();
    }

    /** SH9: each subject tab lists the subjects of its own category. */
    @Test
    public void subjectTabsListTheirOwnSubjects() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopSubjectIndexActivity.class);
        ViewPager pager = (ViewPager) app.find("view_pager", null);
        assertEquals("婴儿纯棉连体衣 防胀气玻璃奶瓶", subjects(pager, 0));
        assertEquals("宝宝洗护套装 婴儿推车轻便款", subjects(pager, 1));
        app.finishAll();
    }

    /** The first two subjects listed on a page of the subjects index. */
    static String subjects(ViewPager pager, int page) {
        View v = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(page).getView();
        List<?> data = ((BaseQuickAdapter<?, ?>) ((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter()).getData();
        return ((ShopSubjectItemBean) data.get(0)).title + " " + ((ShopSubjectItemBean) data.get(1)).title;
    }

    /** S4: a subject's share board shows every platform side by side. */
    @Test
    public void shareBoardShowsEveryPlatform() throws Exception {
        login("13800138001");
        AppDriver app = open(com.welrefen.app.module.shop.activity.ShopSubjectDetailActivity.class, "id", "1", "theme_id", "1");
        app.tap("ic_share_btn");
        assertTrue(app.has("微信") && app.has("朋友圈") && app.has("QQ空间"));
        app.finishAll();
    }

    /** SH10: a product collected on its page shows in my favourites; a long press there removes it. */
    @Test
    public void favourites() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopProductDetailActivity.class, "id", "2");
        app.tap("collect_btn");
        assertEquals(1, get("shop/goods").getAsJsonArray("data").size());
        app.finishAll();
        app = open(ShopCollectionIndexActivity.class);
        assertTrue(app.has("宝宝洗护套装"));
        app.hold("宝宝洗护套装");
        app.tap("collection_btn");
        assertEquals(0, get("shop/goods").getAsJsonArray("data").size());
        assertTrue(!app.has("宝宝洗护套装"));
        app.finishAll();
    }

    /**
     * SH15: the new-user coupon shows once on the home screen, with its dates, and lands in my store coupons, listed under
     * their state tabs, as many as the tab counts, with their values and validity dates.
     */
    @Test
    public void coupons() throws Exception {
        login("13800138001");
        AppDriver app = open(MainActivity.class);
        assertEquals(HomeCouponReceiveActivity.class, app.top().getClass());
        app.tap("popup_close"); // 查看详情
        String from = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(System.currentTimeMillis() - 30 * 86400000L));
        assertTrue(app.has("新人立减券") && app.has(from + " 至 2031.01.01"));
        app.finishAll();
        app = open(MainActivity.class);
        assertTrue(!(app.top() instanceof HomeCouponReceiveActivity));
        app.finishAll();
        app = open(UserCouponListActivity.class);
        assertTrue(app.has("未使用(3)") && app.has("已使用(1)") && app.has("已过期(1)"));
        assertTrue(app.has("  新人立减券") && app.has("  满99减20元券") && app.has("  到店礼品券") && app.has(from + " 至 2031.01.01"));
        String price = ((TextView) app.find("price", null)).getText().toString();
        assertTrue(price, price.contains("10.00"));
        app.tap("已过期(1)"); // the tab turns the page
        assertTrue(app.find("  奶粉专享券", null).getGlobalVisibleRect(new android.graphics.Rect()));
        app.finishAll();
    }

    /** SH11: the experience list (placeholder rows in this version) opens an experience's page. */
    @Test
    public void experience() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopExperienceIndexActivity.class);
        ((View) app.find("price", null).getParent()).performClick();
        app.settle();
        assertEquals(ShopExperienceDetailActivity.class, app.top().getClass());
        assertEquals("1", app.top().getIntent().getStringExtra("id"));
        app.tap("buy_btn");
        assertEquals(ShopExperienceOrderConfirmActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** SH13: a visit reserved for a product with a time and a remark; the reservation detail opens, and cancels it. */
    @Test
    public void reserveProduct() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopProductPreOrderActivity.class, "id", "1", "theme_id", "1");
        assertTrue(app.has("母婴生活馆1号店"));
        app.tap("order_btn");
        assertEquals(0, get("shop/reservation/member").getAsJsonArray("data").size());
        app.tap("order_time_layout");
        android.support.v4.app.Fragment picker = ((android.support.v4.app.FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("time");
        findText(picker.getView(), "确定").performClick();
        app.type("remark", "周六上午到店");
        app.tap("order_btn");
        assertEquals(1, get("shop/reservation/member").getAsJsonArray("data").size());
        assertEquals(ShopPreOrderDetailActivity.class, app.top().getClass());
        assertTrue(app.has("待到店") && app.has("周六上午到店"));
        app.tap("取消预约");
        assertTrue(app.has("已取消") && app.has("预约商品"));
        assertEquals(5, get("shop/reservation/member").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsInt());
        app.finishAll();
    }

    /** SH14: a seed user's bound member card opens from the Me tab; a changed name is saved and shown again. */
    @Test
    public void memberCard() throws Exception {
        login("13800138005");
        AppDriver app = open(MainActivity.class);
        if (app.top() instanceof HomeCouponReceiveActivity) app.tap("close_btn");
        app.tap("rel_personal_text");
        if (app.has("是否将本地记录同步到当前账号？")) app.tap("同步");
        app.tap("user_member_card_layout");
        assertEquals(UserMemberCardActivity.class, app.top().getClass());
        assertTrue(app.has("13800138005") && app.has("2026-03-10") && app.has("豆豆妈"));
        app.type("baby_name", "暖暖宝");
        app.tap("save_btn");
        assertEquals("会员卡信息已保存", ShadowToast.getTextOfLatestToast());
        app.finishAll();
        app = open(UserMemberCardActivity.class);
        assertTrue(app.has("暖暖宝"));
        app.finishAll();
    }

    /** SH14: a user without a card binds one on the bind page with the baby's sex and birthday; the card shows them. */
    @Test
    public void bindsAMemberCard() throws Exception {
        login("13800138001");
        AppDriver app = open(ShopMemberCardBindActivity.class, "url",
                RuntimeEnvironment.getApplication().getString(R.string.user_member_card_url, SpUtil.getInstance().getString("user_token", "")));
        app.tap("宝宝性别").tap("女").tap("选择");
        app.tap("宝宝生日").tap("mdtp_ok");
        app.tap("立即绑定");
        assertEquals("会员卡绑定成功", ShadowToast.getTextOfLatestToast());
        app.finishAll();
        app = open(UserMemberCardActivity.class);
        assertTrue(app.has("女") && app.has(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        app.finishAll();
    }
}

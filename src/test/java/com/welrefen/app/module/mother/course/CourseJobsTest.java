/*
 * Drives the mother-course screens end to end under Robolectric against the server behind
 * AppDriver.SERVER, covering browsing and opening a course, paying for one with a coupon, the
 * year-card area, claiming a coupon and listing bought courses. A test that needs an account calls
 * login first, which logs a seed user in over HTTP and writes the result into preferences. Screens
 * are then started through open with string extras and checked by visible text or view id through
 * AppDriver. Every test calls finishAll as its last step, so the next test begins with no activity
 * of this one still open.
 */
package com.welrefen.app.module.mother.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.welrefen.app.module.mother.course.activity.MotherCourseCouponActivity;
import com.welrefen.app.module.mother.course.adapter.MotherCourseDetailVideoAdapter;
import com.welrefen.app.module.mother.course.activity.MotherCourseDetailActivity;
import com.welrefen.app.module.mother.course.activity.MotherCourseIndexActivity;
import com.welrefen.app.module.mother.course.activity.MotherCoursePayOrderActivity;
import com.welrefen.app.module.mother.course.activity.YearCardIndexActivity;
import com.welrefen.app.module.mother.course.activity.YearCardPayOrderActivity;
import com.welrefen.app.module.user.activity.UserCourseListActivity;

@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /** Logs a seed user in on the stand-in and stores the login as LoginActivity does. */
    static void login(String mobile) throws Exception {
        // AppDriver starts each test on freshly seeded stand-in data: begin the test first, then log in
        AppDriver.start(android.app.Activity.class, new Intent()).finishAll();
        // The JSON body is built by string concatenation, so mobile is inserted unescaped and must
        // not contain a quote character.
        Request req = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/index.php/V3/User/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}")).build();
        // execute() blocks the test thread until the server answers, and body().string() reads the
        // whole response and closes it.
        String body = new OkHttpClient().newCall(req).execute().body().string();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds r.data as a
        // UserInfoModel rather than a map.
        ApiResponse<UserInfoModel> r = new Gson().fromJson(body, new TypeToken<ApiResponse<UserInfoModel>>() { }.getType());
        SpStateUtil.saveUserInfo(r.data);
        // The user record and the login_state flag are two separate preference writes, and both
        // are made here.
        SpUtil.getInstance().putBoolean("login_state", true);
    }

    /**
     * Extras are read as key/value pairs in order, so ("course_id", "1") puts one String extra; an
     * odd count makes extras[i + 1] throw ArrayIndexOutOfBoundsException.
     */
    private static AppDriver open(Class<? extends android.app.Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return AppDriver.start(cls, intent);
    }

    private static String text(AppDriver app, String id) {
        // find(id, null) is cast to TextView, so an id that names another kind of view throws
        // ClassCastException.
        return ((android.widget.TextView) app.find(id, null)).getText().toString();
    }

    @Test
    public void browsesCoursesAndOpensACourse() throws Exception {
        login("13800138001");
        AppDriver app = open(MotherCourseIndexActivity.class);
        assertTrue(app.has("孕期"));
        app.finishAll();
        app = open(MotherCourseDetailActivity.class, "course_id", "1");
        // 未购买的付费课程：显示价格和购买按钮
        assertTrue(app.has("共12节") && app.has("¥59.00") && app.has("course_to_buy_btn"));
        // the same course as the home card of id 1
        assertTrue(app.has("孕期瑜伽课"));
        // 免费的一节可以播放，付费的一节在购买前只提示购买
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        // The paid lesson's row has to be laid out before it can be tapped, and settle() lets that
        // layout run first.
        list.scrollToPosition(2);
        app.settle().tap("孕期瑜伽第2课");
        // The toast is compared with the after_pay_to_see string resource rather than a literal,
        // so the check follows the resource text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.after_pay_to_see), ShadowToast.getTextOfLatestToast());
        // 第一节免费，进入即播放；付费的一节没有换成正在播放
        assertEquals("1", ((MotherCourseDetailVideoAdapter) list.getAdapter()).getPlayingId());
        app.finishAll();
    }

    @Test
    public void buyingACourseEndsUnpaid() throws Exception {
        login("13800138002");
        // 所传的课程（¥69 的那门）的订单
        AppDriver app = open(MotherCoursePayOrderActivity.class, "course_album_id", "2");
        // This is the order total before any coupon is applied.
        assertEquals("¥69.00", text(app, "real_payment_price"));
        // 选一张 10 元的优惠券：订单按券重算
        app.tap("coupon_info_layout");
        app.tap("check_box");
        app.tap("action_ensure");
        assertTrue(app.top() instanceof MotherCoursePayOrderActivity);
        assertEquals("¥59.00", text(app, "real_payment_price"));
        app.tap("pay_btn");
        // 微信支付不会回来成功：不进支付成功页
        assertTrue(app.top() instanceof MotherCoursePayOrderActivity);
        app.finishAll();
    }

    @Test
    public void seesTheYearCardArea() throws Exception {
        login("13800138003");
        AppDriver app = open(YearCardIndexActivity.class);
        assertTrue(app.has("孕期瑜伽课"));
        // drag() scrolls the list down three steps so the row holding more_btn is laid out, and it
        // returns the driver so text() can read from it.
        assertEquals("更多", text(app.drag("recycler_view", 3), "more_btn"));
        // Dragging back up brings the 立即开通 button onto the screen again before it is tapped.
        app.drag("recycler_view", -3);
        app.tap("立即开通");
        assertTrue(app.top() instanceof YearCardPayOrderActivity);
        app.tap("pay_wechat");
        // 微信支付在这里付不了：年卡仍未开通，停在支付页
        assertTrue(app.top() instanceof YearCardPayOrderActivity);
        // 用激活码开通：无效的激活码被拒绝
        app.tap("pay_activation_code");
        // The activation-code field only appears after pay_activation_code has been chosen.
        app.type("activation_code", "ABCD1234");
        app.tap("go_home_btn");
        assertEquals("激活码无效或已使用", ShadowToast.getTextOfLatestToast());
        app.finishAll();
    }

    @Test
    public void claimsACourseCoupon() throws Exception {
        login("13800138004");
        // 还没有课程优惠券
        AppDriver app = open(MotherCoursePayOrderActivity.class, "course_album_id", "1");
        // With no coupon held, coupon_value is shown as an empty string.
        assertEquals("", text(app, "coupon_value"));
        app.finishAll();
        // The url extra carries the id of the coupon that the page's get_coupon button claims.
        app = open(MotherCourseCouponActivity.class, "url", "http://h5.example/h5/course/coupon.html?couponId=1");
        app.tap("get_coupon");
        // Claimed coupons are kept in the server list keyed by "coursecoupons:" plus the user_id
        // from preferences; one claim must leave exactly one entry.
        assertEquals(1, AppDriver.SERVER.store().list("coursecoupons:" + SpUtil.getInstance().getString("user_id", "")).size());
        app.finishAll();
        // 领到的券在该课程的选券页里，选后订单减 10 元
        app = open(MotherCoursePayOrderActivity.class, "course_album_id", "1");
        // The coupon row is tapped by its text, including the two leading spaces, and the order
        // drops from 59 to 49.
        app.tap("coupon_info_layout").tap("  课程立减10元券").tap("action_ensure");
        assertEquals("¥49.00", text(app, "real_payment_price"));
        app.finishAll();
    }

    /** M4: a course on the coupon campaign's page (its alert) opens that course. */
    @Test
    public void opensACourseFromTheCouponPage() throws Exception {
        // This test does not log in before opening the coupon page.
        AppDriver app = open(MotherCourseCouponActivity.class, "url", "http://h5.example/h5/course/coupon.html?couponId=1");
        app.tap("孕期瑜伽课");
        // The exact class is compared rather than using instanceof.
        assertEquals(MotherCourseDetailActivity.class, app.top().getClass());
        app.finishAll();
    }

    @Test
    public void listsMyBoughtCourses() throws Exception {
        login("13800138005");
        AppDriver app = open(UserCourseListActivity.class);
        // 该用户买过的一门课及其学习进度，没有别的课
        assertTrue(app.has("孕期瑜伽课") && !app.has("宝宝夜里总哭闹怎么办"));
        // 25 is the progress value that CircleProgressView reports for the bought course.
        assertEquals(25, ((com.welrefen.app.util.CircleProgressView) app.find("play_progress", null)).getProgress());
        // 买过的课程：付费的一节也能播放
        app.tap("孕期瑜伽课");
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        list.scrollToPosition(2);
        app.settle().tap("孕期瑜伽第2课");
        // Once the course is bought, tapping the paid lesson switches playback to lesson id "3",
        // whereas in browsesCoursesAndOpensACourse it stays on "1".
        assertEquals("3", ((MotherCourseDetailVideoAdapter) list.getAdapter()).getPlayingId());
        app.finishAll();
    }
}

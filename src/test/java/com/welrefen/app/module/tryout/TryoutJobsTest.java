/*
 * End-to-end Robolectric tests of the tryout features: reminders, applying with and without a
 * default address, the rules page, reports, report likes and comments, writing a report, and the
 * lucky-draw web page with its token and share callback. Each test first calls login, which starts
 * and closes a run through AppDriver, logs a seed user in over HTTP, and stores that user and the
 * login state in the preferences the screens read. Screens are then started through AppDriver and
 * driven by taps on visible text or view id names. Results are checked on screen, in toasts, and
 * in the record lists of AppDriver's server.
 */
package com.welrefen.app.module.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.activity.PrizeDrawActivity;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.tryout.activity.TryoutApplyActivity;
import com.welrefen.app.module.tryout.activity.TryoutApplySuccessActivity;
import com.welrefen.app.module.tryout.activity.TryoutCenterActivity;
import com.welrefen.app.module.tryout.activity.TryoutDetailActivity;
import com.welrefen.app.module.tryout.activity.TryoutReportDetailActivity;
import com.welrefen.app.module.tryout.activity.TryoutReportListActivity;
import com.welrefen.app.module.tryout.activity.TryoutRuleActivity;
import com.welrefen.app.module.tryout.activity.UserTryoutActivity;
import com.welrefen.app.module.tryout.activity.WelfareAreaIndexActivity;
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

@RunWith(RobolectricTestRunner.class)
public class TryoutJobsTest {

    /** Logs a seed user in on the stand-in and stores the login as LoginActivity does. */
    static void login(String mobile) throws Exception {
        // AppDriver starts each test on freshly seeded stand-in data: begin the test first, then log in
        AppDriver.start(android.app.Activity.class, new Intent()).finishAll();
        // Posts the mobile number and the seed password as JSON to the login endpoint. The JSON is
        // built by string concatenation, so the mobile number must contain no quote characters.
        Request req = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/index.php/V3/User/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}")).build();
        // The call runs synchronously on the test thread. The TypeToken lets Gson parse the body
        // as ApiResponse<UserInfoModel> with its generic type kept.
        String body = new OkHttpClient().newCall(req).execute().body().string();
        ApiResponse<UserInfoModel> r = new Gson().fromJson(body, new TypeToken<ApiResponse<UserInfoModel>>() { }.getType());
        // r.data becomes the stored current user, and login_state is set true; together these
        // decide which user the screens act for.
        SpStateUtil.saveUserInfo(r.data);
        SpUtil.getInstance().putBoolean("login_state", true);
    }

    /**
     * Uses an explicit Intent naming cls, so the started Intent carries a component.
     */
    private static AppDriver open(Class<? extends android.app.Activity> cls) {
        return AppDriver.start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Depth-first search of the view tree: returns v if it is a WebView, otherwise the first
     * WebView found among its children in order, or null when there is none.
     */
    private static android.webkit.WebView webView(android.view.View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Resolves a string resource, so taps and checks use the app's own wording rather than copied
     * text.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * True when any record has this product id and a uid equal to the stored user_id. Both are
     * compared as strings, and a missing user_id compares as "".
     */
    private static boolean mine(List<JsonObject> records, String productId) {
        for (JsonObject r : records) {
            if (r.get("uid").getAsString().equals(SpUtil.getInstance().getString("user_id", ""))
                    && r.get("product_id").getAsString().equals(productId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void setsAReminderForAnUpcomingTryout() throws Exception {
        login("13800138001");
        AppDriver app = open(WelfareAreaIndexActivity.class);
        app.tap("试用中心");
        assertTrue(app.top() instanceof TryoutCenterActivity);
        // Tapping the remind-me label opens a MaterialDialog. Its positive button is clicked
        // directly, then settle() waits for the request to finish.
        app.tap(string(R.string.tryout_remind_me));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        app.settle();
        assertEquals(string(R.string.tryout_remind_success), ShadowToast.getTextOfLatestToast());
        assertTrue(app.has(string(R.string.tryout_reminded)));
        // The reminder must be stored on the server for this user and product 3.
        assertTrue(mine(AppDriver.SERVER.store().list("tryremind"), "3"));
        app.finishAll();
        // 重新打开试用中心：仍是已设提醒
        app = open(TryoutCenterActivity.class);
        // After reopening, the screen must show the reminded label and no remind-me label, so the
        // state comes from the server rather than from the closed screen.
        assertTrue(app.has(string(R.string.tryout_reminded)) && !app.has(string(R.string.tryout_remind_me)));
        app.finishAll();
    }

    @Test
    public void appliesForATryoutWithAnAddress() throws Exception {
        login("13800138002");
        // 之前在地址管理里设过的默认收货地址
        SpUtil.getInstance().putString("user_def_address", "{\"id\":\"1\",\"consignee\":\"王女士\",\"mobile\":\"13800138000\",\"province\":\"广东省\","
                + "\"province_id\":19,\"city\":\"广州市\",\"city_id\":202,\"county\":\"天河区\",\"county_id\":1900,\"address\":\"体育西路123号\",\"is_default\":1}");
        AppDriver app = open(TryoutCenterActivity.class);
        ((android.support.v7.widget.RecyclerView) app.find("recycler_view", null)).scrollBy(0, 2000); // down to the tryouts
        // settle() returns the driver, so has() runs after the scroll's loads finish; 23 is the
        // count before this user applies.
        assertTrue(app.settle().has("23人已申请")); // as its detail counts them
        app.tap("宝宝洗护套装");
        assertTrue(app.top() instanceof TryoutDetailActivity);
        assertTrue(app.has("宝宝洗护套装"));
        // The apply screen picks up the default address stored above, so confirm can submit
        // without asking for one.
        app.tap("apply_btn");
        assertTrue(app.top() instanceof TryoutApplyActivity);
        app.tap("confirm_btn");
        assertTrue(app.top() instanceof TryoutApplySuccessActivity);
        ((android.support.v7.widget.RecyclerView) app.find("recycler_view", null)).scrollBy(0, 2000);
        // The count goes from 23 to 24 after this one application, and the success page marks the
        // tryout as applied.
        assertTrue(app.settle().has("24人已申请") && app.has(string(R.string.tryout_has_apply))); // the tryout just applied for
        assertTrue(mine(AppDriver.SERVER.store().list("tryapply"), "2"));
        app.finishAll();
    }

    /** T2: the tryout detail leads to its rules; after applying, the success page leads to my tryouts. */
    @Test
    public void readsTheRulesAndReachesMyTryoutsAfterApplying() throws Exception {
        login("13800138001");
        SpUtil.getInstance().putString("user_def_address", "{\"id\":\"1\",\"consignee\":\"王女士\",\"mobile\":\"13800138000\",\"province\":\"广东省\","
                + "\"province_id\":19,\"city\":\"广州市\",\"city_id\":202,\"county\":\"天河区\",\"county_id\":1900,\"address\":\"体育西路123号\",\"is_default\":1}");
        // Starts directly on tryout 1's detail, with the default address already stored for the
        // apply step.
        AppDriver app = AppDriver.start(TryoutDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TryoutDetailActivity.class)
                .putExtra(TryoutDetailActivity.ARGS_TRYOUT_ID, "1"));
        // as a user taps: only views on screen
        AppDriver.forUser = true;
        // forUser is a static switch on AppDriver. The finally block resets it even when an assert
        // fails, so later tests go back to tapping any view.
        try {
            app.tap(string(R.string.label_tryout_rule));
            assertTrue(app.top() instanceof TryoutRuleActivity);
            // back() returns to the detail screen, then apply and confirm lead through the apply
            // screen to the success page.
            app.back().tap("apply_btn").tap("confirm_btn");
            assertTrue(app.top() instanceof TryoutApplySuccessActivity);
            app.tap(string(R.string.label_user_tryout));
            assertTrue(app.top() instanceof UserTryoutActivity);
        } finally {
            AppDriver.forUser = false;
        }
        app.finishAll();
    }

    /** T3: the center's way to all reports; a report's detail shows its comment bar and 去购买. */
    @Test
    public void reachesAllReportsFromTheCenter() throws Exception {
        login("13800138003");
        AppDriver app = open(TryoutCenterActivity.class);
        // The report is then tapped by its opening text. Its detail must show the comment hint,
        // the all-comments label and the buy button.
        app.tap(string(R.string.label_tryout_report_list));
        assertTrue(app.top() instanceof TryoutReportListActivity);
        app.tap("宝宝的成长每一天都值得记录，今天和大家分享一些小经验。");
        assertTrue(app.has(string(R.string.screens_note_comment_hint)) && app.has("全部评论") && app.has("去购买"));
        app.finishAll();
    }

    /** T4: with no report yet, my tryouts' report tab leads to the tryout center. */
    @Test
    public void leadsFromNoReportToTheCenter() throws Exception {
        login("13800138001");
        AppDriver app = open(UserTryoutActivity.class);
        // With no report, the report tab shows a link to the center, which is tapped in the same
        // chain.
        app.tap(string(R.string.user_tryout_report)).tap(string(R.string.label_tryout_center));
        assertTrue(app.top() instanceof TryoutCenterActivity);
        app.finishAll();
    }

    @Test
    public void readsATryoutReportAndCommentsOnIt() throws Exception {
        login("13800138003");
        AppDriver app = open(TryoutReportListActivity.class);
        app.tap("宝宝的成长每一天都值得记录，今天和大家分享一些小经验。");
        assertTrue(app.top() instanceof TryoutReportDetailActivity);
        // 相关话题：报告所带话题的名称
        assertTrue(((android.widget.TextView) app.find("related_topics", null)).getText().toString().contains("#宝宝辅食#"));
        app.tap("zan_btn"); // 点赞：报告的赞数加一
        // One tap must give 2, one more than the seeded like count.
        assertEquals("2", ((android.widget.TextView) app.find("zan_count", null)).getText().toString());
        app.tap("note_comment_edit");
        // Unlike in the knowledge tests, the comment views are found through getDialog() rather
        // than getView().
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("tag");
        ((EditText) dialog.getDialog().findViewById(R.id.view_comment_edit)).setText("试用报告写得很详细");
        dialog.getDialog().findViewById(R.id.view_comment_send).performClick();
        app.settle();
        // The comment count must read 1 after this single comment, so the report has no seeded
        // comments.
        assertEquals("1", ((android.widget.TextView) app.find("note_comment_count", null)).getText().toString());
        boolean saved = false;
        // The stored comment must have this text and type "12", the type this test requires for a
        // tryout report comment.
        for (JsonObject c : AppDriver.SERVER.store().list("comments")) {
            saved |= c.get("content").getAsString().equals("试用报告写得很详细") && c.get("type").getAsString().equals("12");
        }
        assertTrue(saved);
        app.finishAll();
    }

    @Test
    public void writesAReportForMyShippedTryout() throws Exception {
        // This user's seeded tryout has been shipped, which is why the fill-report action is
        // offered.
        login("13800138004");
        // 审核通过、已发货的试用（种子数据）
        AppDriver app = open(UserTryoutActivity.class);
        assertTrue(app.has("宝宝洗护套装"));
        // 已发货的试用：写试用报告
        app.tap(string(R.string.tryout_report_fill));
        app.type("note_content", "洗护套装很温和，宝宝用了没有过敏，味道也很淡。");
        // Opens the tag picker, picks a tag and confirms it; the same tag must show on the report
        // detail later.
        app.tap("note_tags").tap("育儿", 2).tap("toolbar_confirm");
        // Sending returns to my tryouts, checked on the next line.
        app.tap("action_send");
        assertTrue(app.top() instanceof UserTryoutActivity);
        // Takes the first stored report, so the check relies on the run starting with no stored
        // reports.
        JsonObject report = AppDriver.SERVER.store().list("tryreports").get(0);
        assertEquals("2", report.get("product_id").getAsString());
        assertEquals("洗护套装很温和，宝宝用了没有过敏，味道也很淡。", report.get("content").getAsString());
        // 报告详情：所选的标签，所属试用的商品
        app.tap(string(R.string.tryout_report_see));
        assertTrue(app.top() instanceof TryoutReportDetailActivity);
        assertTrue(app.has("育儿"));
        // The report detail names the product of the tryout the report was written for.
        assertEquals("宝宝洗护套装", ((android.widget.TextView) app.find("goods_name", null)).getText().toString());
        app.finishAll();
    }

    @Test
    public void opensTheLuckyDrawWithTheLoginToken() throws Exception {
        login("13800138005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeDrawActivity.class);
        // The URL ends with an empty token parameter; the screen is expected to append the stored
        // user_token to it.
        intent.putExtra("url", "http://h5.example/h5/v3/lottery/demo.html?token=");
        AppDriver app = AppDriver.start(PrizeDrawActivity.class, intent);
        assertTrue(app.top() instanceof PrizeDrawActivity);
        // 有网络：显示抽奖网页（带登录 token），不显示无网络提示
        assertTrue(!app.has("no_network"));
        // The WebView sits somewhere inside container, so webView() searches the tree for it.
        android.webkit.WebView web = webView(app.find("container", null));
        // The last loaded URL must be exactly the given URL followed by the stored token.
        assertEquals("http://h5.example/h5/v3/lottery/demo.html?token=" + SpUtil.getInstance().getString("user_token", ""),
                org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        app.finishAll();
    }

    /** T5: the lucky draw page's share button shares it to WeChat, and the page hears of the success (shareBack). */
    @Test
    public void sharesTheLuckyDraw() throws Exception {
        login("13800138001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeDrawActivity.class);
        intent.putExtra("url", "http://h5.example/h5/v3/lottery/demo.html?token=");
        AppDriver app = AppDriver.start(PrizeDrawActivity.class, intent);
        app.tap("分享给好友").tap("image"); // 微信 on the share board
        // After a successful share the screen calls the page's shareBack() by loading a
        // javascript: URL, which Robolectric records as the last loaded URL.
        assertEquals("javascript:shareBack()",
                org.robolectric.Shadows.shadowOf(webView(app.find("container", null))).getLastLoadedUrl());
        app.finishAll();
    }

    @Test
    public void refusesAnApplicationWithoutAnAddress() throws Exception {
        login("13800138006");
        // Clears the default address so the apply screen has none to submit.
        SpUtil.getInstance().putString("user_def_address", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TryoutApplyActivity.class);
        // The apply screen is started directly with product and tryout ids, skipping the detail
        // screen.
        intent.putExtra("product_id", "1");
        intent.putExtra("tryout_id", "1");
        AppDriver app = AppDriver.start(TryoutApplyActivity.class, intent);
        app.tap("confirm_btn");
        // Confirming without an address shows this toast and leaves the apply screen on top.
        assertEquals(string(R.string.tryout_apply_address_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof TryoutApplyActivity);
        // No application record may be stored for this user and product 1.
        assertTrue(!mine(AppDriver.SERVER.store().list("tryapply"), "1"));
        app.finishAll();
    }
}

/*
 * Runs the wish pool screens end to end against the test server at AppDriver.SERVER. Each test
 * logs a seed user in through login, sometimes posts records with call or adds them straight into
 * SERVER.store(), then opens a screen through AppDriver. It checks both what the screen shows and
 * what the store holds afterwards. withText and touch reach views a plain tap cannot, such as a
 * cell on a share board inside a PopupWindow, and tapDialog answers the latest AlertDialog. call
 * reads its token from SpUtil, so login must run before any call that needs a user.
 */
package com.welrefen.app.activity.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class WishJobsTest {

    /** A request to the stand-in as the stored login (to prepare records); returns the body. */
    static String call(String path, String json) throws Exception {
        // The header carries whatever user_token SpUtil holds, so a call made before login goes
        // out with an empty token.
        Request req = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/" + path)
                .header("token", SpUtil.getInstance().getString("user_token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // The request runs synchronously on the test thread, and the whole body is read as a
        // string whatever the HTTP status.
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    /** Logs a seed user in on the stand-in and stores the login as LoginActivity does. */
    static void login(String mobile) throws Exception {
        // AppDriver starts each test on freshly seeded stand-in data: begin the test first, then log in
        AppDriver.start(android.app.Activity.class, new Intent()).finishAll();
        // The password is fixed at 123456 for every mobile passed in.
        String body = call("index.php/V3/User/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}");
        ApiResponse<UserInfoModel> r = new Gson().fromJson(body, new TypeToken<ApiResponse<UserInfoModel>>() { }.getType());
        // Both the saved user and the login_state flag are written here; later steps read user_id
        // and user_token back from SpUtil.
        SpStateUtil.saveUserInfo(r.data);
        SpUtil.getInstance().putBoolean("login_state", true);
    }

    /** The view in this tree showing the text, or its nearest clickable parent. */
    static View withText(View v, String text) {
        // String.contentEquals compares characters with the CharSequence, so styled text matches
        // on its characters alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            // Children are searched depth first in index order, so the first match in that order
            // is returned and later matches are never reached.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // null when no TextView in this tree shows the text.
        return null;
    }

    /** A finger tap on the view (for rows whose clicks a RecyclerView touch listener reads). */
    static void touch(View v) {
        // The screen positions of both the view and its root are taken so the view's center can be
        // turned into root-relative coordinates.
        int[] at = new int[2];
        int[] root = new int[2];
        v.getLocationOnScreen(at);
        v.getRootView().getLocationOnScreen(root);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share time t and the view's center; for example, a 100x40 view at screen
            // position (20, 300) is pressed at (70, 320) before the root offset is removed.
            MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            // Subtracting the root's screen position makes the point relative to the root view;
            // for example, a root at (0, 50) moves (70, 320) to (70, 270).
            e.offsetLocation(-root[0], -root[1]);
            // Dispatching from the root lets every parent see the gesture as a finger tap,
            // including a RecyclerView's item touch listener.
            v.getRootView().dispatchTouchEvent(e);
        }
    }

    /**
     * Starts WishActivity with an explicit intent built on the Robolectric application.
     */
    private static AppDriver open(Class<?> cls) {
        return AppDriver.start(WishActivity.class, new Intent(RuntimeEnvironment.getApplication(), WishActivity.class));
    }

    @Test
    public void collectsTheDailyWaterDropsInTheWishPool() throws Exception {
        login("13800138002");
        // The wish is posted for this user before the screen opens, so the pool has a wish when it
        // first loads.
        call("index.php/V3/Wish/post", "{\"desire_id\":2,\"prize_id\":3,\"message\":\"宝宝健康\"}");
        // With first_entry_wish_state true, the four guide pages show; the taps below close them
        // in order.
        SpUtil.getInstance().putBoolean("first_entry_wish_state", true);
        AppDriver app = open(WishActivity.class);
        // 第一次进入：四页引导层，点完后加载心愿首页
        app.tap("img_wish_guidepage_1").tap("img_wish_guidepage_2").tap("img_wish_guidepage_3").tap("img_wish_guidepage_4");
        assertEquals("宝宝夜里总哭闹怎么办", ((TextView) app.find("text_desire_name", null)).getText().toString());
        ViewGroup drops = (ViewGroup) app.find("rrl_waterdrops", null);
        // Three drops wait in the pool. Collecting the first should raise the counter to 10, leave
        // 2 drops, and show a progress of 10%.
        assertEquals(3, drops.getChildCount());
        drops.getChildAt(0).performClick();
        app.settle();
        assertEquals("10", ((TextView) app.find("txt_water_droplets", null)).getText().toString());
        assertEquals(2, drops.getChildCount());
        assertEquals("10%", ((TextView) app.find("txt_wish_progress_num", null)).getText().toString());
        app.finishAll();
    }

    /**
     * Requires the latest dialog to be showing with a positive button that reads the expected
     * label before that button is clicked, so a wrong or stale dialog fails here.
     */
    private static void tapDialog(String button) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(button, d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void makesAWishWithAPrizeAndAMessage() throws Exception {
        login("13800138003");
        // The guide pages are switched off and no wish is posted, so the screen opens on the
        // prompt to make a first wish.
        SpUtil.getInstance().putBoolean("first_entry_wish_state", false);
        AppDriver app = open(WishActivity.class);
        // 还没有心愿：弹窗去许第一个心愿
        tapDialog("去许愿");
        app.settle();
        assertTrue(app.top() instanceof WishListAvtivity);
        app.tap("txt_choose");
        assertTrue(app.top() instanceof ChoosePrizesActivity);
        assertEquals("孕期营养怎么补才科学", ((TextView) app.find("txt_wish_name", null)).getText().toString());
        // The prize is picked by its shown text; the store check below expects prize_id 2 for it.
        app.tap("宝宝夜里总哭闹怎么办");
        app.type("edt_mes", "希望宝宝平安");
        app.tap("txt_sub");
        tapDialog("确定");
        app.settle();
        assertTrue(app.top() instanceof WishActivity);
        assertEquals("孕期营养怎么补才科学", ((TextView) app.find("text_desire_name", null)).getText().toString());
        // Wishes are kept in the store under wishes: plus the user id from SpUtil, so this reads
        // the record the screen's submit produced.
        JsonObject wish = AppDriver.SERVER.store().list("wishes:" + SpUtil.getInstance().getString("user_id", "")).get(0);
        assertEquals(2, wish.get("prize_id").getAsInt());
        assertEquals("希望宝宝平安", wish.get("message").getAsString());
        app.finishAll();
    }

    @Test
    public void redeemsTheCompletedWishToAnAddress() throws Exception {
        login("13800138004");
        // 水滴已收满、心愿达成（种子数据）
        AppDriver app = AppDriver.start(MyWishActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWishActivity.class));
        assertTrue(app.has("还没有进行中的愿望，去许愿"));
        app.tap("领取奖品");
        assertTrue(app.top() instanceof WishOrderActivity);
        assertEquals("孕期营养怎么补才科学", ((TextView) app.find("goods_name", null)).getText().toString());
        app.tap("confirm_btn");
        assertTrue(app.top() instanceof WishOrderSuccessActivity);
        // After redeeming, the wish must have status 2 and carry a consignee_id.
        JsonObject wish = AppDriver.SERVER.store().list("wishes:" + SpUtil.getInstance().getString("user_id", "")).get(0);
        assertEquals(2, wish.get("status").getAsInt());
        assertTrue(wish.has("consignee_id"));
        app.finishAll();
    }

    @Test
    public void showsDropHistoryRankingFeedAndStrategy() throws Exception {
        login("13800138005");
        // A wish with an empty message is posted, which the feed later lists as a wish entry.
        call("index.php/V3/Wish/post", "{\"desire_id\":1,\"prize_id\":1,\"message\":\"\"}");
        SpUtil.getInstance().putBoolean("first_entry_wish_state", false);
        AppDriver app = open(WishActivity.class);
        ((ViewGroup) app.find("rrl_waterdrops", null)).getChildAt(0).performClick();
        // settle lets the collection finish before the counter is tapped, so the history already
        // holds the +10 daily login entry.
        app.settle().tap("txt_water_droplets");
        assertTrue(app.top() instanceof WaterDropletDetailsActivity);
        assertTrue(app.has("每日登录") && app.has("+10"));
        // back() returns to the pool before each icon is tapped, so every list opens from the same
        // WishActivity.
        app.back().tap("img_rankinglist");
        assertTrue(app.top() instanceof RankingListActivity);
        // 我收的 10 滴，与心愿已实现的甜甜的小雨（100 滴）
        assertTrue(app.has("10 ") && app.has("100 ") && app.has("累计实现1次愿望") && app.has("累计实现0次愿望"));
        app.back().tap("img_dynamic");
        assertTrue(app.top() instanceof MyDynamicActivity);
        assertTrue(app.has("收取了10滴水滴（每日登录）") && app.has("许下心愿「孕期营养怎么补才科学」，奖品是孕期营养怎么补才科学"));
        app.back().tap("img_strategy");
        assertTrue(app.top() instanceof StrategyActivity);
        app.finishAll();
    }

    @Test
    public void invitesFriendsBySharingTheLinkAndSeesTheRecords() throws Exception {
        // This user's seeded invitees show in txt_invite_count as 3人.
        login("13800138001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationActivity.class);
        intent.putExtra("USERNAME", "小鱼妈妈");
        AppDriver app = AppDriver.start(InvitationActivity.class, intent);
        assertEquals("3人", ((TextView) app.find("txt_invite_count", null)).getText().toString());
        app.tap("txt_inviting_friends");
        // The share board is a PopupWindow outside the activity's view tree, so it is taken from
        // the application shadow's latest popup.
        PopupWindow board = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        View weixin = withText(board.getContentView(), "微信");
        // The gesture goes to the cell's image child through touch(), the way rows read by a touch
        // listener take taps.
        touch(weixin.findViewById(R.id.image));
        app.settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        app.tap("txt_invitation_record");
        assertTrue(app.top() instanceof InvitationRecordActivity);
        assertTrue(app.has("13900139011"));
        app.finishAll();
    }

    /** W5: each user sees the friends they invited themselves. */
    @Test
    public void seesOnlyTheirOwnInvitees() throws Exception {
        // Another user logs in, and their list must hold their own invitee 13900139021 and not the
        // first user's 13900139011.
        login("13800138002");
        AppDriver app = AppDriver.start(InvitationRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), InvitationRecordActivity.class));
        assertTrue(app.has("13900139021") && !app.has("13900139011"));
        app.finishAll();
    }

    @Test
    public void pagesThroughAllInviteesOnce() throws Exception {
        login("13800138001");
        call("index.php/V3/Wish/getInviteList", "{\"page\":1,\"pageSize\":20}");
        // 共 25 位邀请的好友：两页
        for (int i = 0; i < 22; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("uid", "1");
            o.addProperty("mobile", "139001391" + (10 + i));
            o.addProperty("has_wish", 0);
            o.addProperty("create_time", System.currentTimeMillis() / 1000);
            // Rows go straight into the store list invites:1, which belongs to the user with id 1.
            AppDriver.SERVER.store().list("invites:1").add(o);
        }
        AppDriver app = AppDriver.start(InvitationRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), InvitationRecordActivity.class));
        app.drag("recycler_view", 8);
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        // A count of exactly 25 catches both a second page that never loaded and a page added
        // twice.
        assertEquals(25, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        app.finishAll();
    }

    @Test
    public void retriesAFailedPageOfDropHistory() throws Exception {
        login("13800138005");
        String uid = SpUtil.getInstance().getString("user_id", "");
        // 25 collected records with ids 9000 to 9024 are added so the history runs past its first
        // page.
        for (int i = 0; i < 25; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", 9000 + i);
            o.addProperty("water_droplets", 10);
            o.addProperty("collected", true);
            o.addProperty("text", "每日登录");
            o.addProperty("create_time", System.currentTimeMillis() / 1000);
            AppDriver.SERVER.store().list("water:" + uid).add(o);
        }
        AppDriver app = AppDriver.start(WaterDropletDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), WaterDropletDetailsActivity.class));
        String token = SpUtil.getInstance().getString("user_token", "");
        // 第二页请求时登录已过期：页脚可点重试
        SpUtil.getInstance().putString("user_token", "expired-token");
        app.drag("recycler_view", 30);
        // The real token is put back before the retry is tapped; otherwise the retry would carry
        // the bad token too.
        SpUtil.getInstance().putString("user_token", token);
        app.tap("加载失败，请点我重试");
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        // 25 rows after the retry means the failed page was fetched again and added once.
        assertEquals(25, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        app.finishAll();
    }

    @Test
    public void refusesAWishWithoutAPrize() throws Exception {
        login("13800138001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePrizesActivity.class);
        // WISH_TYPE 1 is passed, and nothing is picked before submit.
        intent.putExtra(ChoosePrizesActivity.WISH_TYPE, 1);
        AppDriver app = AppDriver.start(ChoosePrizesActivity.class, intent);
        app.tap("txt_sub");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The refusal is read from the dialog's message text and compared with the string resource
        // rather than a literal.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wish_pop_message_no_gift_choice),
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Nothing may reach the store, so this user's wishes list must stay empty.
        assertTrue(AppDriver.SERVER.store().list("wishes:" + SpUtil.getInstance().getString("user_id", "")).isEmpty());
        app.finishAll();
    }
}

/*
 * Drives the user screens end to end under Robolectric through AppDriver, which starts an
 * activity, taps and types into views by id or shown text, and settles pending work, while
 * AppDriver.SERVER's store holds the backend data that tests seed and inspect. Most tests first
 * call login(), which runs the real password login and then closes its screens, and then open the
 * screen under test with open(). Results are read from SpUtil preferences, the latest toast, the
 * views on screen and the server's store. Replies arrive asynchronously, so checks go through
 * eventually() and assertSoon(), which keep settling the app for up to 40 rounds before deciding.
 */
package com.welrefen.app.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.activity.user.AboutActivity;
import com.welrefen.app.activity.user.FeedbackActivity;
import com.welrefen.app.activity.user.FindPasswordActivity;
import com.welrefen.app.activity.user.RegisterActivity;
import com.welrefen.app.activity.user.RegisterSuccessActivity;
import com.welrefen.app.activity.user.SecurityCenterActivity;
import com.welrefen.app.activity.user.SettingsActivity;
import com.welrefen.app.activity.user.UserAddressManageActivity;
import com.welrefen.app.activity.user.UserInfoActivity;
import com.welrefen.app.activity.user.UserMessageActivity;
import com.welrefen.app.module.home.HomeCouponReceiveActivity;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.app.module.user.activity.UserCollectionActivity;
import com.welrefen.app.module.user.activity.UserLevelActivity;
import com.welrefen.app.module.user.activity.UserOrderServiceApplyActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.core.util.SpUtil;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs of the Me tab (jobs.md 8.7): account, profile, messages, settings, feedback, level, collections. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    /** SpUtil keeps the preferences of the first test's app in a static: give each test its own (logged out). */
    @Before
    public void freshPreferences() throws Exception {
        // The field is private, so it is reached by reflection; a static field takes null as the
        // target object in set().
        Field instance = SpUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Driver of the screens now open; login() sets it to null, so close() and open() check for
     * null before calling finishAll().
     */
    private AppDriver app;

    /** Activities left open would stay on the static EventBus and answer the next test's events. */
    @After
    public void close() {
        if (app != null) app.finishAll();
    }

    /**
     * Closes whatever is open before starting cls with an empty Intent, so each step works on one
     * stack of activities; returns the driver so calls can chain.
     */
    private AppDriver open(Class<? extends Activity> cls) {
        if (app != null) app.finishAll();
        app = AppDriver.start(cls, new Intent());
        // a new login's coupon page can still arrive from the home tab the login opened
        while (app.top() instanceof HomeCouponReceiveActivity) app.back();
        return app;
    }

    /** settle() stops after half a second without work; on a busy machine the stand-in can answer later. */
    private boolean eventually(BooleanSupplier done) {
        // Gives up after 40 settle() rounds; the condition is checked once more after the loop, so
        // a result that turns true on the last round still counts.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) app.settle();
        return done.getAsBoolean();
    }

    private void assertSoon(Object expected, Supplier<Object> actual) {
        // The timeout is ignored here so that assertEquals can report expected and actual values
        // instead of a bare false; Objects.equals also lets expected be null, as when a token must
        // be cleared.
        eventually(() -> Objects.equals(expected, actual.get()));
        assertEquals(expected, actual.get());
    }

    /** Logs in through LoginActivity by password; returns whether the app saved a login. */
    boolean login(String mobile, String password) {
        // Goes through the same taps a user would, so the login runs the app's own request and
        // saving code.
        open(LoginActivity.class);
        // the first tap raises the panel, the second switches from SMS code to password
        app.tap("login_btn").tap("login_type_btn");
        app.type("login_account", mobile).type("login_password", password);
        // Clearing old toasts means a toast seen after this reset comes from this attempt.
        ShadowToast.reset();
        app.tap("login_btn");
        // Stops on either outcome, a saved login or the failure toast, so a wrong password does
        // not wait through all 40 rounds.
        eventually(() -> SpUtil.getInstance().getBoolean("login_state", false) || ShadowToast.getTextOfLatestToast() != null);
        // The login screens are closed and the driver dropped, so the next open() starts the
        // screen under test on a stack without them.
        app.finishAll();
        app = null;
        // False when no login was saved, which lets recoverForgottenPasswordBySms assert that the
        // old password now fails.
        return SpUtil.getInstance().getBoolean("login_state", false);
    }

    @Test
    public void loginWithWrongThenRightPassword() {
        // The same driver session is kept for both attempts, so the test also shows that a failed
        // login leaves the form usable for a retry.
        open(LoginActivity.class);
        app.tap("login_btn").tap("login_type_btn");
        app.type("login_account", "13800138001").type("login_password", "999999").tap("login_btn");
        // The toast is the wrong-number-or-password message, and login_state must stay false after
        // it.
        assertSoon("手机号或密码错误", () -> ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtil.getInstance().getBoolean("login_state", false));
        // app.screen() is the assertion message, so a failure prints what was on screen.
        assertTrue(app.screen(), app.top() instanceof LoginActivity);

        app.type("login_password", "123456").tap("login_btn");
        assertTrue(eventually(() -> SpUtil.getInstance().getBoolean("login_state", false)));
        assertSoon("13800138001", () -> SpUtil.getInstance().getString("user_mobile", null));
        assertNotNull(SpUtil.getInstance().getString("user_token", null));
        // Once the login is saved, the app moves off the login screen.
        assertTrue(eventually(() -> !(app.top() instanceof LoginActivity)));
    }

    @Test
    public void registerBySmsCode() {
        open(RegisterActivity.class);
        app.type("mobile", "13900139011").tap("code_btn");
        // The code field appears only on the next step; the code itself is read from the server's
        // store, which records the last SMS code sent to each mobile.
        assertTrue(eventually(() -> app.has("code_edit") && AppDriver.SERVER.store().lastSmsCode("13900139011") != null));
        app.type("code_edit", AppDriver.SERVER.store().lastSmsCode("13900139011")).tap("next_btn");
        assertTrue(eventually(() -> app.has("password")));
        app.type("password", "abc12345").tap("ensure_btn");
        assertTrue(app.screen(), eventually(() -> app.top() instanceof RegisterSuccessActivity));
        assertTrue(eventually(() -> SpUtil.getInstance().getBoolean("login_state", false)));
        assertSoon("13900139011", () -> SpUtil.getInstance().getString("user_mobile", null));
        // With login_state cleared, the login() below proves that the password chosen at
        // registration works, rather than passing on the session that registration left.
        SpUtil.getInstance().putBoolean("login_state", false);
        assertTrue(login("13900139011", "abc12345"));
    }

    @Test
    public void recoverForgottenPasswordBySms() {
        open(FindPasswordActivity.class);
        app.type("mobile", "13800138002").tap("code_btn");
        assertTrue(eventually(() -> app.has("code_edit") && AppDriver.SERVER.store().lastSmsCode("13800138002") != null));
        app.type("code_edit", AppDriver.SERVER.store().lastSmsCode("13800138002")).tap("next_btn");
        assertTrue(eventually(() -> app.has("password")));
        app.type("password", "newpass1").tap("ensure_btn");
        assertSoon("密码修改成功", () -> ShadowToast.getTextOfLatestToast());
        // After the change succeeds, every screen closes.
        assertTrue(eventually(() -> app.isEmpty()));
        // The old password must now fail and the new one succeed.
        assertFalse(login("13800138002", "123456"));
        assertTrue(login("13800138002", "newpass1"));
    }

    @Test
    public void changePasswordInSecurityCenter() {
        assertTrue(login("13800138003", "123456"));
        open(SecurityCenterActivity.class);
        // The security center shows the signed-in mobile once its data has loaded.
        assertTrue(eventually(() -> app.has("13800138003")));
        app.tap("修改密码");
        // The same password field and ensure_btn serve each step; a wrong old password comes first
        // to see the error toast.
        app.type("password", "000000").tap("ensure_btn");
        assertSoon("原密码错误", () -> ShadowToast.getTextOfLatestToast());
        app.type("password", "123456").tap("ensure_btn");
        // A right old password moves on to the step that shows the 确定 text, where the new password
        // is entered.
        assertTrue(eventually(() -> app.has("确定")));
        app.type("password", "abcdef12").tap("ensure_btn");
        assertSoon("密码修改成功", () -> ShadowToast.getTextOfLatestToast());
        assertTrue(eventually(() -> app.top() instanceof SecurityCenterActivity));
        assertTrue(login("13800138003", "abcdef12"));
    }

    @Test
    public void editProfileNickname() {
        assertTrue(login("13800138004", "123456"));
        open(UserInfoActivity.class);
        app.tap("昵称");
        // This first save closes the nickname editor and fills the profile field; the success
        // toast comes only from the second save, on the profile screen.
        app.type("info", "新昵称妈妈").tap("action_save");
        assertSoon("新昵称妈妈", () -> ((TextView) app.find("user_nickname", null)).getText().toString());
        app.tap("action_save");
        assertSoon("修改成功", () -> ShadowToast.getTextOfLatestToast());
        // Reopening the profile loads it afresh, so the name seen again shows it was kept, not
        // only displayed.
        open(UserInfoActivity.class);
        assertSoon("新昵称妈妈", () -> ((TextView) app.find("user_nickname", null)).getText().toString());
    }

    @Test
    public void readMessagesAndOpenTheirTarget() {
        assertTrue(login("13800138001", "123456"));
        // Sets the new-message flag so the test can show that opening the message list clears it.
        SpUtil.getInstance().putBoolean("user_new_message", true);
        open(UserMessageActivity.class);
        // The default is true, so a removed key would fail this check just as a true value would.
        assertFalse(SpUtil.getInstance().getBoolean("user_new_message", true));
        // the newest message is 乐乐爸爸's comment on this user's note 101
        app.tap("乐乐爸爸");
        assertTrue(eventually(() -> app.top() instanceof NoteDetailActivity));
        // The opened note is the one the tapped message refers to.
        assertSoon("101", () -> app.top().getIntent().getStringExtra("note_id"));
    }

    /** A guest on 小鱼妈妈's page (笔记 → her avatar) taps 关注 and logs in as 豆豆妈, who follows her: the page shows 已关注. */
    @Test
    public void loginFromAUserPageShowsTheFollow() {
        // Opened with no login, so the follow tap below leads to the login screen.
        open(MainActivity.class).tap("tab_note_text").tap("user_1.png");
        assertTrue(eventually(() -> app.top() instanceof UserCenterActivity && app.has("关注")));
        app.tap("layout_user_attention");
        assertTrue(eventually(() -> app.top() instanceof LoginActivity));
        app.tap("login_btn").tap("login_type_btn");
        app.type("login_account", "13800138002").type("login_password", "123456").tap("login_btn");
        // After logging in, the app returns to the user page, which must show the follow state of
        // the new account rather than the guest's.
        assertTrue(app.screen(), eventually(() -> app.top() instanceof UserCenterActivity));
        assertTrue(app.screen(), eventually(() -> app.has("已关注")));
    }

    @Test
    public void logOutInSettings() {
        assertTrue(login("13800138001", "123456"));
        open(SettingsActivity.class);
        app.tap("quit_login_btn");
        // The quit confirmation is a MaterialDialog whose positive button is clicked directly; the
        // shown-dialogs list is copied first because a click can dismiss a dialog during the loop.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d instanceof MaterialDialog) ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).performClick();
        }
        app.settle();
        // The boolean's default is the opposite of the expected value, so an absent key fails; for
        // the token, either a removed key or a null value passes.
        assertSoon(false, () -> SpUtil.getInstance().getBoolean("login_state", true));
        assertSoon(null, () -> SpUtil.getInstance().getString("user_token", null));
    }

    /** U7: 关于我们 in the settings shows the app's name and version. */
    @Test
    public void readsAboutPage() {
        // Needs no login.
        open(SettingsActivity.class);
        app.tap("关于我们");
        // Checked straight after the tap, with no waiting.
        assertTrue(app.top() instanceof AboutActivity);
        assertTrue(app.has("宝宝") && app.has("版本 2.1.1"));
    }

    @Test
    public void sendFeedback() {
        assertTrue(login("13800138001", "123456"));
        open(FeedbackActivity.class);
        // Submitting with nothing typed must leave the feedback screen open.
        app.tap("feedback_submit");
        assertTrue(eventually(() -> app.top() instanceof FeedbackActivity));
        // The entry count before submitting, so the check below needs exactly one new entry.
        int before = AppDriver.SERVER.store().list("feedback").size();
        app.type("feedback_content", "希望增加夜间模式").type("feedback_contact", "13800138001");
        // two screenshots from the phone's pictures
        app.tap("upload_image").tap("imagepicker_iv_thumb", 2).tap("imagepicker_iv_thumb", 3).tap("imagepicker_btn_ok");
        app.tap("feedback_submit");
        assertTrue(eventually(() -> app.isEmpty()));
        List<JsonObject> sent = AppDriver.SERVER.store().list("feedback");
        // One more entry than before, and the newest is taken to be this submission.
        assertSoon(before + 1, () -> sent.size());
        assertSoon("希望增加夜间模式", () -> sent.get(sent.size() - 1).get("content").getAsString());
        // pics holds the uploaded picture addresses joined by commas, so splitting gives one part
        // per picture: two pictures picked, two parts.
        assertEquals(2, sent.get(sent.size() - 1).get("pics").getAsString().split(",").length);
    }

    /** U5: a photo from the phone's pictures becomes the avatar (cropped, uploaded). */
    @Test
    public void changeAvatarToAPhonePhoto() throws Exception {
        assertTrue(login("13800138002", "123456"));
        open(UserInfoActivity.class);
        // Picking a thumbnail leads to the crop and the upload; the success toast marks the end of
        // the upload.
        app.tap("头像").tap("imagepicker_iv_thumb", 2);
        assertSoon("头像上传成功", () -> ShadowToast.getTextOfLatestToast());
        String url = SpUtil.getInstance().getString("avatar_full_path", "");
        assertTrue(url.contains("/static/img/avatar_2_"));
        // the address serves the photo sent (the picker's crop of it)
        java.io.File crop = new java.io.File(app.top().getCacheDir(), "imagepicker").listFiles()[0];
        // Fetches the saved avatar address and compares its bytes with the first file in the
        // picker's cache folder, so the upload must have sent exactly the cropped file.
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(crop.toPath()), new java.net.URL(url).openStream().readAllBytes());
        // The avatar view shows a local file rather than the uploaded address.
        assertTrue(app.screen(), app.screen().contains("#user_avatar picture=file://")); // the cropped photo's file
    }

    @Test
    public void seeUserLevel() {
        assertTrue(login("13800138003", "123456"));
        open(UserLevelActivity.class);
        // Waits until the level text is filled from the server's reply for this account.
        assertSoon("LV3", () -> ((TextView) app.find("current_level", null)).getText().toString());
    }

    @Test
    public void deleteCollectedSubject() {
        assertTrue(login("13800138005", "123456"));
        JsonObject fav = new JsonObject();
        // Seeds one topic favourite into the store under fav:5, the collection list this account's
        // screen reads.
        fav.addProperty("favoriteId", "f900");
        fav.addProperty("type", "topic");
        fav.addProperty("id", "1");
        AppDriver.SERVER.store().list("fav:5").add(fav);
        open(UserCollectionActivity.class);
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        assertSoon(1, () -> list.getAdapter().getItemCount());
        // A long press on the first row opens the dialog that holds collection_btn.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        app.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.collection_btn).performClick();
        app.settle();
        // An empty list may show a single 暂无数据 row, so that row is subtracted and both an empty
        // adapter and one holding only that row count as zero.
        assertSoon(0, () -> list.getAdapter().getItemCount() - (app.has("暂无数据") ? 1 : 0));
        // The favourite must also be gone from the server's store, not only from the screen.
        assertTrue(eventually(() -> AppDriver.SERVER.store().list("fav:5").isEmpty()));
    }

    /** 收藏 asks for its next page as it is scrolled: all 25 collections show. */
    @Test
    public void collectionsPastFirstPage() {
        assertTrue(login("13800138005", "123456"));
        // 25 entries make two pages: 20 on the first, as the first check shows, and the remaining
        // 5 on the next.
        for (int i = 0; i < 25; i++) {
            JsonObject fav = new JsonObject();
            fav.addProperty("favoriteId", "f9" + i);
            fav.addProperty("type", "topic");
            fav.addProperty("id", "1");
            AppDriver.SERVER.store().list("fav:5").add(fav);
        }
        open(UserCollectionActivity.class);
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertSoon(20, () -> rows.getData().size());
        // Scrolling to the last row brings the list's end into view, which makes the adapter ask
        // for the next page.
        list.scrollToPosition(rows.getItemCount() - 1);
        app.settle();
        assertSoon(25, () -> rows.getData().size());
    }

    /** A later page of addresses that fails (-1006) leaves the footer's retry, and a tap on it loads the page. */
    @Test
    public void addressPageLoadsOnRetryAfterAFailure() {
        assertTrue(login("13800138001", "123456"));
        for (int i = 0; i < 25; i++) {
            JsonObject a = new JsonObject();
            // Ids 900 to 924 keep the seeded addresses distinct.
            a.addProperty("id", String.valueOf(900 + i));
            a.addProperty("consignee", "王女士");
            a.addProperty("mobile", "13800138000");
            a.addProperty("province", "广东省");
            a.addProperty("city", "广州市");
            a.addProperty("county", "天河区");
            a.addProperty("address", "体育西路" + i + "号");
            AppDriver.SERVER.store().list("addr:1").add(a);
        }
        open(UserAddressManageActivity.class);
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertSoon(20, () -> rows.getData().size());
        String token = SpUtil.getInstance().getString("user_token", null);
        // A token the server rejects makes the next page fail; the real token is kept so it can be
        // restored.
        SpUtil.getInstance().putString("user_token", "expired-token");
        list.scrollToPosition(rows.getItemCount() - 1);
        app.settle();
        assertTrue(app.screen(), eventually(() -> app.has("加载失败，请点我重试")));
        // Restored before the retry tap, so the retried page succeeds.
        SpUtil.getInstance().putString("user_token", token);
        app.tap("加载失败，请点我重试");
        // Compared with the store's full size rather than 25, since the account may already hold
        // addresses of its own.
        assertSoon(AppDriver.SERVER.store().list("addr:1").size(), () -> rows.getData().size());
    }

    /** An expired login (-1006) on the Me tab clears the stored login through SpStateUtil. */
    @Test
    public void expiredLoginClearsStoredLogin() {
        assertTrue(login("13800138006", "123456"));
        open(MainActivity.class);
        while (app.top() instanceof HomeCouponReceiveActivity) app.back();
        // the server forgets the token while the app runs
        SpUtil.getInstance().putString("user_token", "expired-token");
        // Opening the Me tab sends a request with the replaced token; the expiry reply brings the
        // toast, the cleared login and the guest prompt 点击登录.
        app.tap("rel_personal_text");
        assertSoon("登录已过期，请重新登录", () -> ShadowToast.getTextOfLatestToast());
        assertSoon(false, () -> SpUtil.getInstance().getBoolean("login_state", true));
        assertSoon(null, () -> SpUtil.getInstance().getString("user_token", null));
        // The Me tab falls back to its guest view.
        assertTrue(eventually(() -> app.has("点击登录")));
    }

    /** 申请售后 on a shipped item with 换货 chosen: the request sent is an exchange. */
    @Test
    public void afterSalesOnAShippedItemSendsTheChosenExchange() {
        assertTrue(login("13800138005", "123456"));
        // Marks order 503 as shipped in the store, matching the status 2 passed to the apply
        // screen below.
        for (JsonObject o : AppDriver.SERVER.store().list("orders:5")) {
            if (o.get("orderId").getAsString().equals("503")) o.addProperty("orderStatus", 2); // shipped
        }
        // 申请售后 on its item, as the order list starts it for a shipped order (status 2)
        Intent apply = new Intent(RuntimeEnvironment.getApplication(), UserOrderServiceApplyActivity.class);
        // Starts the apply screen directly with the extras the order list would pass; app was left
        // null by login(), so nothing needs closing first.
        app = AppDriver.start(UserOrderServiceApplyActivity.class, apply.putExtra("status", 2).putExtra("id", "5031").putExtra("num", 1));
        app.tap("exchange_goods").type("desc", "尺码偏小").tap("apply_btn");
        assertSoon("售后申请已提交", () -> ShadowToast.getTextOfLatestToast());
        List<JsonObject> services = AppDriver.SERVER.store().list("services:5");
        // The newest service entry in the store must carry the exchange type that was chosen.
        assertEquals("换货", services.get(services.size() - 1).get("customerServiceType").getAsString());
    }

    @Test
    public void addDeliveryAddress() {
        assertTrue(login("13800138001", "123456"));
        open(UserAddressManageActivity.class);
        RecyclerView addresses = (RecyclerView) app.find("recycler_view", null);
        // Row count before adding, compared after the save.
        int before = addresses.getAdapter().getItemCount();
        app.tap("add_new_address");
        // Kept so the test can check that the region picker returns to this same form.
        Activity form = app.top();
        app.type("consignee", "李女士").type("mobile", "13912345678").type("address", "人民路1号");
        app.tap("save_btn");
        // Saving without a region is refused with the incomplete-info toast.
        assertSoon("请填写完整的收货信息", () -> ShadowToast.getTextOfLatestToast());
        // pick province, city and county; the picker hands its choice back to the form
        app.tap("region");
        // The region picker may show all three levels on one screen; the loop picks the first row
        // at each level and stops early once the top screen changes.
        Activity regions = app.top();
        for (int level = 0; level < 3 && app.top() == regions; level++) {
            RecyclerView list = (RecyclerView) app.find("recycler_view", null);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            app.settle();
        }
        // The picker hands its choice back to the same form instance.
        assertSoon(form, () -> app.top());
        app.tap("save_btn");
        assertTrue(eventually(() -> app.top() instanceof UserAddressManageActivity));
        assertSoon(before + 1, () -> addresses.getAdapter().getItemCount());
        // The new consignee must reach the server's store for this account.
        assertTrue(eventually(() -> AppDriver.SERVER.store().list("addr:1").toString().contains("李女士")));
    }
}

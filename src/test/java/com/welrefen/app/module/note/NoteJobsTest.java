/*
 * Drives the note tab's screens end to end under Robolectric with AppDriver. Each action is
 * checked on screen and also in the server's stored lists (supports, follows, comments, notes),
 * which shows that the request arrived. A single driver is kept in a field: open finishes the
 * previous driver before starting the next, and close finishes the last one after each test. login
 * goes through the real login screen and waits for login_state, while eventually, row and shows
 * wrap AppDriver.settle and view lookup so checks can wait for slow answers and read list rows.
 */
package com.welrefen.app.module.note;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.activity.CommonWebActivity;
import com.welrefen.app.module.home.HomeCouponReceiveActivity;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.note.activity.NoteActiveListActivity;
import com.welrefen.app.module.note.activity.NoteAllCommentActivity;
import com.welrefen.app.module.note.activity.NoteCommentDetailActivity;
import com.welrefen.app.module.note.activity.NoteDetailActivity;
import com.welrefen.app.module.note.activity.NotePublishActivity;
import com.welrefen.app.module.note.activity.NoteRankingListActivity;
import com.welrefen.app.module.note.activity.NoteTopicActivity;
import com.welrefen.app.module.note.activity.NoteTopicCategoryActivity;
import com.welrefen.app.module.note.activity.NoteTopicDetailsActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.module.user.activity.UserAttentionActivity;
import com.welrefen.app.module.user.activity.UserCenterActivity;
import com.welrefen.core.util.SpUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the note tab (jobs.md 8.6): square, follow feed, note detail, comments, publishing, topics, rankings, campaigns, user pages. */
@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest {

    /**
     * Holds the driver whose activities are currently open; it is null before the first open and
     * right after login.
     */
    private AppDriver app;

    /** SpUtil keeps the preferences of the first test's app in a static: give each test its own. */
    @Before
    public void freshPreferences() throws Exception {
        // If SpUtil ever lacks a static field named instance, getDeclaredField throws
        // NoSuchFieldException and every test fails in setup.
        Field instance = SpUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Activities left open would stay on the static EventBus and answer the next test's events. */
    @After
    public void close() {
        // Finishing here covers tests that end without finishing their own driver.
        if (app != null) app.finishAll();
    }

    private AppDriver open(Class<? extends Activity> cls, Intent intent) {
        // The previous driver is finished first, so only one set of activities is live at a time.
        if (app != null) app.finishAll();
        app = AppDriver.start(cls, intent);
        // a new login's coupon page can still arrive from the home tab the login opened
        while (cls != HomeCouponReceiveActivity.class && app.top() instanceof HomeCouponReceiveActivity) app.back();
        return app;
    }

    /** settle() stops after half a second without work; on a busy machine the stand-in can answer later. */
    private boolean eventually(BooleanSupplier done) {
        // The condition is checked before each round and once more at the end, so a condition that
        // is already true costs no settle, and at most 40 rounds are run.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) app.settle();
        return done.getAsBoolean();
    }

    private void login(String mobile) {
        open(LoginActivity.class, new Intent());
        // login_btn is tapped once before switching the login type, then tapped again at the end
        // to submit.
        app.tap("login_btn").tap("login_type_btn");
        app.type("login_account", mobile).type("login_password", "123456").tap("login_btn");
        assertTrue(eventually(() -> SpUtil.getInstance().getBoolean("login_state", false)));
        app.finishAll();
        // Clearing the field stops the next open and close from finishing an already finished
        // driver again.
        app = null;
    }

    /** Main tab 1 (笔记), past the new-user coupon page the home tab opens first. */
    private void openNoteTab() {
        open(MainActivity.class, new Intent());
        while (app.top() instanceof HomeCouponReceiveActivity) app.back();
        // The note tab is selected by tapping its label view.
        app.tap("tab_note_text");
    }

    /**
     * Returns true if any object in the named list has both fields equal to the given strings; for
     * example, {"uid":"1","id":"102"} matches ("supports", "uid", "1", "id", "102"). A missing key
     * makes o.get return null and throw.
     */
    private static boolean stored(String list, String k1, String v1, String k2, String v2) {
        for (JsonObject o : AppDriver.SERVER.store().list(list)) {
            if (v1.equals(o.get(k1).getAsString()) && v2.equals(o.get(k2).getAsString())) return true;
        }
        return false;
    }

    /** The row of the list at position, laid out (the screen is short). */
    private android.view.View row(String listId, int position) {
        // Rows past the short screen are not laid out, so the list is scrolled and settled first;
        // otherwise findViewHolderForAdapterPosition returns null and .itemView throws.
        RecyclerView list = (RecyclerView) app.find(listId, null);
        list.scrollToPosition(position);
        app.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void browseSquareAndLikeNote() {
        login("13800138001");
        openNoteTab();
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        // hot topics, active users, then the stand-in's notes
        assertTrue(eventually(() -> list.getAdapter().getItemCount() > 10));
        assertTrue(eventually(() -> app.has("宝宝辅食")));
        // newest first (note 101, then 102); a like on 102 puts it first among the hottest
        assertTrue(eventually(() -> shows(row("recycler_view", 2), "今天宝宝第一次自己翻身了，激动得我赶紧拍下来！")));
        // N1: a two-photo note shows both photos side by side in its row
        assertTrue(((RecyclerView) row("recycler_view", 3).findViewById(R.id.image_container)).getChildCount() == 2);
        // Row 3 holds note 102, so this like is sent for that note.
        row("recycler_view", 3).findViewById(R.id.praise).performClick();
        app.settle();
        // The expected uid "1" is the id that the server gives the first seed user.
        assertTrue(eventually(() -> stored("supports", "uid", "1", "id", "102")));
        app.tap("sort_hottest");
        assertTrue(eventually(() -> shows(row("recycler_view", 2), "分享一个超简单的南瓜小米粥做法，宝宝特别爱吃。")));
        app.tap("sort_newest");
        assertTrue(eventually(() -> shows(row("recycler_view", 2), "今天宝宝第一次自己翻身了，激动得我赶紧拍下来！")));
    }

    /**
     * Searches the view and its children depth first for a TextView whose text equals the given
     * string; contentEquals compares the CharSequence as shown, spans included.
     */
    private static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void followFeedRecommendsWhenEmpty() {
        login("13800138006");
        openNoteTab();
        app.tap("rb_attention");
        assertTrue(eventually(() -> app.has("推荐关注")));
        // after the list header and the title row, the first recommended user
        assertTrue(eventually(() -> app.has("user_follow_text")));
        row("recycler_view", 2).findViewById(R.id.user_follow_text).performClick();
        app.settle();
        // This matches the raw JSON text of the follows list, so it depends on Gson's compact form
        // "from":"6" with no spaces.
        assertTrue(eventually(() -> AppDriver.SERVER.store().list("follows").toString().contains("\"from\":\"6\"")));
    }

    @Test
    public void openNoteFromSquareLikeAndFollowAuthor() {
        login("13800138005");
        openNoteTab();
        // Row 2 is the first note after the header rows.
        row("recycler_view", 2).performClick();
        app.settle();
        assertTrue(eventually(() -> app.top() instanceof NoteDetailActivity));
        // The id of the opened note is read from the intent that launched the detail screen.
        String noteId = app.top().getIntent().getStringExtra("note_id");
        assertTrue(eventually(() -> app.has("zan_btn")));
        app.tap("zan_btn");
        assertTrue(eventually(() -> stored("supports", "uid", "5", "id", noteId)));
        String uid = null;
        for (JsonObject n : AppDriver.SERVER.store().list("notes")) {
            if (noteId.equals(n.get("id").getAsString())) uid = n.get("uid").getAsString();
        }
        // uid is reassigned in the loop, so the lambda below needs this effectively final copy.
        String author = uid;
        // The follow state before the tap is recorded, so the check below passes whichever way the
        // tap toggles it.
        boolean followed = stored("follows", "from", "5", "to", author);
        app.tap("user_follow_text");
        assertTrue(eventually(() -> stored("follows", "from", "5", "to", author) != followed));
    }

    @Test
    public void commentOnNote() {
        login("13800138002");
        open(NoteDetailActivity.class, new Intent().putExtra("note_id", "101"));
        assertTrue(eventually(() -> app.has("note_comment_edit")));
        app.tap("note_comment_edit");
        // The comment box is a Dialog rather than part of the activity, so its views are looked up
        // on the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.view_comment_edit)).setText("写得真好，学到了");
        dialog.findViewById(R.id.view_comment_send).performClick();
        app.settle();
        assertTrue(eventually(() -> stored("comments", "uid", "2", "content", "写得真好，学到了")));
        // the note's "all comments" lists it
        app.tap("note_comment_view");
        assertTrue(eventually(() -> app.top() instanceof NoteAllCommentActivity && app.has("写得真好，学到了")));
    }

    /** A comment with more than 20 replies: scrolled to its end, the comment's page shows the next page. */
    @Test
    public void readsRepliesPastTheFirstPage() {
        // The note screen is opened first, so the server's seeded lists exist before the replies
        // are appended.
        open(NoteDetailActivity.class, new Intent().putExtra("note_id", "101"));
        // Adds 21 replies with ids 901 to 921 under comment 501 of note 101, which is one more
        // than the first page of 20 checked below.
        for (int i = 1; i <= 21; i++) {
            JsonObject reply = new JsonObject();
            reply.addProperty("id", String.valueOf(900 + i));
            reply.addProperty("uid", "2");
            reply.addProperty("content", "第" + i + "条回复");
            reply.addProperty("type", "9");
            reply.addProperty("data_id", "101");
            reply.addProperty("parent_id", "501");
            reply.addProperty("create_time", System.currentTimeMillis() / 1000);
            AppDriver.SERVER.store().list("comments").add(reply);
        }
        open(NoteCommentDetailActivity.class, new Intent().putExtra(NoteCommentDetailActivity.NOTE_COMMENT_ID, "501")
                .putExtra(NoteCommentDetailActivity.NOTE_ID, "101"));
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        assertTrue(eventually(() -> adapter.getData().size() == 20));
        // Scrolling to the last row is what makes the screen request the next page.
        row("recycler_view", adapter.getItemCount() - 1);
        assertTrue(eventually(() -> adapter.getData().size() > 20));
    }

    /** A comment's 点赞 shows while nobody likes it, and looks unliked again once the like is gone. */
    @Test
    public void commentPraiseShowsItsState() {
        login("13800138001");
        open(NoteCommentDetailActivity.class, new Intent().putExtra(NoteCommentDetailActivity.NOTE_COMMENT_ID, "501")
                .putExtra(NoteCommentDetailActivity.NOTE_ID, "101"));
        assertTrue(eventually(() -> app.has("写得真好，收藏了！")));
        android.widget.TextView praise = (android.widget.TextView) app.find("support_btn", null);
        // Index 2 of getCompoundDrawables is the right-hand drawable, since the order is left,
        // top, right, bottom.
        assertTrue(app.screen(), praise.getCompoundDrawables()[2] != null);
        app.tap("support_btn");
        assertTrue(eventually(() -> stored("supports", "uid", "1", "id", "501")));
        // the like taken back elsewhere, then the page pulled down
        AppDriver.SERVER.store().list("supports").removeIf(x -> "501".equals(x.get("id").getAsString()));
        app.refresh("swipe_refresh_layout");
        int unliked = praise.getResources().getColor(R.color.color_66);
        assertTrue(app.screen(), eventually(() -> praise.getCurrentTextColor() == unliked));
    }

    @Test
    public void publishTextNote() {
        login("13800138004");
        openNoteTab();
        // action_send opens a choice of note type, and 照片 picks a photo note.
        app.tap("action_send");
        app.tap("照片");
        assertTrue(eventually(() -> app.top() instanceof NotePublishActivity));
        app.type("note_content", "今天带宝宝去打了疫苗，很勇敢").tap("action_send");
        assertTrue(eventually(() -> stored("notes", "uid", "4", "content", "今天带宝宝去打了疫苗，很勇敢")));
    }

    /** N5: a note's labels and its privacy are picked by their words; the chosen ones show on the note. */
    @Test
    public void picksANoteLabel() {
        login("13800138004");
        openNoteTab();
        app.tap("action_send");
        app.tap("照片");
        assertTrue(eventually(() -> app.top() instanceof NotePublishActivity));
        // Tapping the first tag_name and confirming makes note_tags show that tag's word, 孕期.
        app.tap("note_tags").tap("tag_name").tap("toolbar_confirm");
        assertTrue("孕期".contentEquals(((android.widget.TextView) app.find("note_tags", null)).getText()));
        app.tap("note_privacy_settings").tap("仅自己可见");
        assertTrue("仅自己可见".contentEquals(((android.widget.TextView) app.find("note_privacy_settings", null)).getText()));
    }

    /** N5: a phone photo goes up to the stand-in (OSS), and the stored note's picture is the stand-in serving those bytes. */
    @Test
    public void publishPhotoNote() throws Exception {
        login("13800138004");
        openNoteTab();
        app.tap("action_send");
        app.tap("照片");
        assertTrue(eventually(() -> app.top() instanceof NotePublishActivity));
        // Storage permissions are granted before upload_image is tapped, so the image picker can
        // open under Robolectric.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.tap("upload_image");
        assertTrue(app.screen(), eventually(() -> app.has("imagepicker_iv_thumb")));
        app.tap("imagepicker_iv_thumb", 2).tap("imagepicker_btn_ok");
        app.type("note_content", "宝宝的新照片").tap("action_send");
        assertTrue(eventually(() -> stored("notes", "uid", "4", "content", "宝宝的新照片")));
        String picture = null;
        for (JsonObject n : AppDriver.SERVER.store().list("notes")) {
            // The note's first picture is read through its "big" URL.
            if ("宝宝的新照片".equals(n.get("content").getAsString())) picture = n.getAsJsonArray("pictures").get(0).getAsJsonObject().get("big").getAsString();
        }
        assertTrue(picture, picture.startsWith(AppDriver.SERVER.baseUrl() + "/notes/"));
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(picture).openConnection();
        // The picture is fetched again over HTTP, and must return 200, an image content type and a
        // non-empty body; readAllBytes requires Java 9 or later.
        assertTrue(c.getResponseCode() == 200 && c.getContentType().startsWith("image/") && c.getInputStream().readAllBytes().length > 0);
    }

    /** N5/N3: a video note with the label 孕期 reads back as a video (its detail shows the player) and by the label's word. */
    @Test
    public void publishVideoNoteWithLabel() {
        login("13800138004");
        openNoteTab();
        app.tap("action_send");
        app.tap("视频");
        assertTrue(eventually(() -> app.top() instanceof NotePublishActivity));
        // The video flow also needs CAMERA, which the photo test does not grant.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        app.tap("upload_image");
        app.type("note_content", "宝宝学爬").tap("note_tags").tap("tag_name").tap("toolbar_confirm").tap("action_send");
        assertTrue(eventually(() -> stored("notes", "uid", "4", "content", "宝宝学爬")));
        String id = null;
        for (JsonObject n : AppDriver.SERVER.store().list("notes")) if ("宝宝学爬".equals(n.get("content").getAsString())) id = n.get("id").getAsString();
        open(NoteDetailActivity.class, new Intent().putExtra("note_id", id));
        assertTrue(app.screen(), eventually(() -> app.has("video_view")));
        // The header's bean must carry the chosen tag word, not only show it on screen.
        assertTrue("孕期".equals(((com.welrefen.app.view.note.NoteDetailHeaderLayout) app.find("NoteDetailHeaderLayout", null)).getNoteItemBean().tags));
        // past the player the header goes on: its tag, counts and 点赞, and 点赞 is sent
        assertTrue(app.screen(), eventually(() -> app.has("孕期") && app.has("0 浏览 · 0 评论")));
        String noteId = id;
        app.tap("zan_btn");
        assertTrue(eventually(() -> stored("supports", "uid", "4", "id", noteId)));
    }

    @Test
    public void browseTopicCategoriesAndTopicNotes() {
        openNoteTab();
        app.tap("note_topic");
        assertTrue(eventually(() -> app.top() instanceof NoteTopicCategoryActivity));
        assertTrue(eventually(() -> app.has("宝宝辅食")));
        // each topic the notes use, with its number of notes (eight seed notes each)
        assertTrue(app.screen(), app.has("孕期日记") && app.has("8 篇笔记"));
        app.tap("宝宝辅食");
        assertTrue(eventually(() -> app.top() instanceof NoteTopicDetailsActivity));
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        assertTrue(eventually(() -> list.getAdapter().getItemCount() > 0));
        assertTrue(app.screen(), eventually(() -> app.has("相关话题：#宝宝辅食# "))); // the topic's notes name it as the topic list does
    }

    /** A topic search pulled down is searched again: its results stay, not the two hot topics. */
    @Test
    public void refreshRepeatsTopicSearch() {
        open(NoteTopicActivity.class, new Intent());
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        // Before any search, the list holds only the two hot topics.
        assertTrue(eventually(() -> list.getAdapter().getItemCount() == 2));
        app.tap("content_search_bar").type("search_edit", "宝宝").enter("search_edit");
        assertTrue(eventually(() -> list.getAdapter().getItemCount() > 2));
        // The result count is saved so the refresh can be checked against it.
        int found = list.getAdapter().getItemCount();
        app.refresh("swipe_refresh_layout");
        assertTrue(app.screen(), eventually(() -> list.getAdapter().getItemCount() == found));
    }

    @Test
    public void searchedTopicsPageOnBelowTheFirstPage() {
        open(NoteTopicActivity.class, new Intent());
        RecyclerView list = (RecyclerView) app.find("recycler_view", null);
        assertTrue(eventually(() -> list.getAdapter().getItemCount() == 2));
        // The search for 日 matches more than 20 topics, so the first page is full at 20 and
        // scrolling to its end loads a 21st.
        app.tap("content_search_bar").type("search_edit", "日").enter("search_edit");
        assertTrue(eventually(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 20));
        row("recycler_view", list.getAdapter().getItemCount() - 1);
        assertTrue(app.screen(), eventually(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 21));
    }

    @Test
    public void seeRankings() {
        openNoteTab();
        app.tap("note_ranking");
        assertTrue(eventually(() -> app.top() instanceof NoteRankingListActivity));
        assertTrue(eventually(() -> app.has("魅力榜") && app.has("活跃榜")));
        assertTrue(eventually(() -> app.has("小鱼妈妈")));
    }

    @Test
    public void openCampaignPage() {
        openNoteTab();
        app.tap("note_activity");
        assertTrue(eventually(() -> app.top() instanceof NoteActiveListActivity));
        assertTrue(eventually(() -> app.has("孕期营养怎么补才科学")));
        // Tapping the first campaign row opens it in CommonWebActivity.
        row("recycler_view", 0).performClick();
        app.settle();
        assertTrue(eventually(() -> app.top() instanceof CommonWebActivity));
    }

    @Test
    public void viewUserPageFollowAndSeeFollows() {
        login("13800138003");
        open(UserCenterActivity.class, new Intent().putExtra("user_id", "2"));
        assertTrue(eventually(() -> app.has("豆豆妈")));
        app.tap("layout_user_attention");
        // Tapping layout_user_attention on user 2's page stores a follow from user 3 to user 2.
        assertTrue(eventually(() -> stored("follows", "from", "3", "to", "2")));
        // my fans and follows: the "关注" tab lists my follows
        open(UserAttentionActivity.class, new Intent());
        // The 关注 tab is chosen by its visible text.
        app.tap("关注");
        assertTrue(app.screen(), eventually(() -> app.has("豆豆妈")));
    }
}

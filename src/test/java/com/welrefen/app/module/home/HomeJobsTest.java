package com.welrefen.app.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.activity.SplashActivity;
import com.welrefen.app.activity.home.DailyReadingListActivity;
import com.welrefen.app.activity.home.atlas.AtlasListActivity;
import com.welrefen.app.activity.home.cartoon.CartoonListActivity;
import com.welrefen.app.activity.home.meal.MealListActivity;
import com.welrefen.app.activity.home.workstudio.WorkStudioActivity;
import com.welrefen.app.activity.home.workstudio.WorkStudioDetailActivity;
import com.welrefen.app.module.home.adapter.HomeNurtureTabloidAdapter;
import com.welrefen.app.module.main.MainActivity;
import com.welrefen.app.module.user.activity.LoginActivity;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.http.HostRedirectInterceptor;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home tab jobs (jobs.md 8.2), run from the app's start on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeJobsTest {

    /** Logs a seed user in on the stand-in and stores the login as LoginActivity does. */
    public static void login(String mobile) throws Exception {
        Request req = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/index.php/V3/User/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}")).build();
        String body = new OkHttpClient().newCall(req).execute().body().string();
        ApiResponse<UserInfoModel> r = new Gson().fromJson(body, new TypeToken<ApiResponse<UserInfoModel>>() { }.getType());
        SpStateUtil.saveUserInfo(r.data);
        SpUtil.getInstance().putBoolean("login_state", true);
    }

    /** SpUtil outlives a test in this JVM: forget an earlier run and login. */
    public static void firstRun() {
        for (String k : new String[]{"guide_version", "startup_ad_json", "login_state", "user_token", "user_id", "home_weather_info"}) {
            SpUtil.getInstance().remove(k);
        }
    }

    /** The home tab as a first run shows it, with the new-user coupon popup closed. */
    public static AppDriver home() {
        firstRun();
        AppDriver app = AppDriver.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        if (app.top() instanceof HomeCouponReceiveActivity) app.tap("close_btn");
        assertTrue(app.top() instanceof MainActivity);
        return app;
    }

    @SuppressWarnings("unchecked")
    public static AppDriver open(Class<?> cls, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) i.putExtras(extras);
        return AppDriver.start((Class<? extends Activity>) cls, i);
    }

    public static String text(AppDriver app, String id) {
        return ((TextView) app.find(id, null)).getText().toString();
    }

    public static String top(AppDriver app) {
        return app.top().getClass().getSimpleName();
    }

    public static String extra(AppDriver app, String key) {
        return app.top().getIntent().getStringExtra(key);
    }

    /** Every shown view with this id name, in screen order. */
    public static List<View> all(AppDriver app, String id) {
        List<View> out = new ArrayList<>();
        collect(app.root(), id, out);
        return out;
    }

    private static void collect(View v, String id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() != View.NO_ID && v.getId() >>> 24 != 0 && id.equals(v.getResources().getResourceEntryName(v.getId()))) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Whether a text view under v shows this text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the first row of a list: a click, or a touch for lists that listen to touches. */
    public static AppDriver openRow(AppDriver app, RecyclerView rv) {
        Activity before = app.top();
        if (rv.getChildCount() == 0) app.waitSeconds(3); // a loaded machine can leave the answer a little late
        View row = rv.getChildAt(0);
        row.performClick();
        app.settle();
        if (app.top() == before) {
            float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            app.settle();
        }
        return app;
    }

    public static AppDriver openRow(AppDriver app, String listId) {
        return openRow(app, (RecyclerView) app.find(listId, RecyclerView.class));
    }

    /** H1: the home tab shows today's dashboard for a baby born today (first run): age, baby, tools grid, weather. */
    @Test
    public void dashboardShowsTodayForMyStage() {
        AppDriver app = home();
        assertEquals("0天", text(app, "toolbar_title"));
        assertEquals("身高约49.8cm 体重3.4kg", text(app, "baby_info").replace('\n', ' ')); // a newborn's size, from the growth standard
        assertTrue(app.has("宝宝") && app.has("育儿手册") && app.has("能不能吃"));
        assertEquals("北京 18°", text(app, "weather_text").replace('\n', ' '));
        app.tap("imageurl_1.png"); // the first banner (photos, dataId 2) opens its atlas, once the turning banner shows it
        assertEquals("宝宝夜里总哭闹怎么办", text(app, "act_image_title"));
    }

    /** D1 (banner hfx): the page of the home's turning ad banner that shows a chosen picture opens its article. */
    @Test
    public void opensAChosenBannerPage() {
        AppDriver app = home();
        app.tap("imageurl_3.png");
        assertEquals("DiscoveryDetailActivity", top(app));
    }

    /** H1 rule: in pregnancy the dashboard counts weeks and days from the due date (last period 180 days ago: day 181), with that week's size. */
    @Test
    public void dashboardCountsPregnancyWeeks() {
        firstRun();
        SpUtil.getInstance().putInt("guide_version", 1);
        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
        SpUtil.getInstance().putInt("key_user_state", 2);
        java.util.Calendar lastPeriod = java.util.Calendar.getInstance(java.util.Locale.CHINA);
        lastPeriod.add(java.util.Calendar.DATE, -180);
        SpStateUtil.saveScheduleInfo(lastPeriod.get(java.util.Calendar.YEAR), lastPeriod.get(java.util.Calendar.MONTH),
                lastPeriod.get(java.util.Calendar.DAY_OF_MONTH));
        AppDriver app = AppDriver.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        if (app.top() instanceof HomeCouponReceiveActivity) app.tap("close_btn");
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(app.has("孕25周6天"));
        assertEquals("身高约34.6cm，体重约660g", text(app, "baby_info"));
        assertEquals("更多", text(app.tap("week_intro"), "more_btn")); // the week detail's sections each show 更多
    }

    /** H1: a logged-in parent's tap on the baby's height and weight line opens the height and weight records. */
    @Test
    public void babyInfoOpensHeightWeight() throws Exception {
        AppDriver app = home();
        login("13800138001");
        app.tap("baby_info");
        assertEquals("HeightWeightActivity", top(app));
    }

    /** H2: the Chosen feed shows subjects, the can-I-eat question, hot topics and recipes; tabloid news items open their articles. */
    @Test
    public void browsesChosenFeedAndTabloid() {
        AppDriver app = home();
        assertTrue(app.has("专业专题") && app.has("孕期营养专题") && app.has("孕妇能吃螃蟹吗？") && app.has("孕期补钙怎么补"));
        assertTrue(app.has("推荐食谱") && app.has("南瓜小米泥"));
        app.tap("育儿小报");
        RecyclerView tabloid = null;
        for (View v : all(app, "recycler_view")) {
            if (((RecyclerView) v).getAdapter() instanceof HomeNurtureTabloidAdapter) tabloid = (RecyclerView) v;
        }
        openRow(app, tabloid);
        assertEquals("ToolInformationDetailActivity", top(app));
        assertTrue(extra(app, "information_detail_url").endsWith("/h5/homenurturetabloiditembean/1.html?type=1&id=1"));
        app.back();
        tabloid.getChildAt(1).performClick(); // the second item is a knowledge article
        app.settle();
        assertEquals("ToolKnowledgeDetailActivity", top(app));
        assertTrue(app.screen().contains("/h5/knowledge/2.html"));
    }

    /** H3: the weather bar opens today's weather and life indices; picking another city shows its weather. */
    @Test
    public void checksWeatherAndSwitchesCity() {
        AppDriver app = home();
        app.tap("weather_layout");
        assertEquals("WeatherIndexActivity", top(app));
        Activity weather = app.top();
        assertEquals("北京", text(app, "city_name"));
        assertEquals("晴", text(app, "weather_name"));
        assertEquals("舒适", text(app, "dress"));
        app.tap("city_name");
        assertEquals("CityIndexActivity", top(app));
        Activity city = app.top();
        app.find("上海", null).performClick();
        Intent picked = shadowOf(city).getResultIntent();
        assertEquals("上海", picked.getStringExtra("city_name"));
        app.settle();
        // AppDriver does not hand results back: deliver the pick as the system would
        shadowOf(weather).receiveResult(shadowOf(weather).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        app.settle();
        assertEquals("上海", text(app, "city_name"));
    }

    /** H4: search from the home toolbar: hot words shown; a typed keyword and a hot word list results. */
    @Test
    public void searchesAllContent() {
        AppDriver app = home();
        app.tap("search_icon");
        assertEquals("HomeSearchActivity", top(app));
        assertTrue(app.has("新生儿") && app.has("孕期"));
        EditText edit = (EditText) app.find("search_edit", EditText.class);
        edit.setText("妈妈");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        assertTrue(app.has("用户") && app.has("小鱼妈妈"));
        app.tap("新生儿");
        assertEquals("新生儿", edit.getText().toString());
        assertTrue(!app.has("小鱼妈妈")); // the results follow the new keywords
        edit.setText("奶瓶");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle().tap("漫画");
        assertTrue(app.has("防胀气玻璃奶瓶")); // the cartoons' own titles
    }

    /** H5: a subject from the Chosen feed opens with its comments, and a comment takes a like; "more" lists the subjects by category. */
    @Test
    public void browsesSubjects() throws Exception {
        AppDriver app = home();
        login("13800138003");
        app.tap("孕期营养专题");
        assertEquals("SubjectDetailActivity", top(app));
        assertEquals("1", extra(app, "id"));
        assertTrue(app.has("最新评论") && app.has("小鱼妈妈"));
        app.tap("support_btn"); // like the comment
        assertEquals("1", text(app, "support_btn"));
        app.back();
        if (app.top() instanceof HomeCouponReceiveActivity) app.tap("close_btn"); // the new login's coupon
        assertEquals("更多", text(app, "more"));
        app.tap("more");
        assertEquals("SubjectIndexActivity", top(app));
        assertTrue(app.has("孕期") && app.has("育儿"));
        assertTrue(app.has("共3篇"));
        assertTrue(app.has("新生儿黄疸的护理要点"));
        app.tap("新生儿黄疸的护理要点");
        assertEquals("SubjectThumbActivity", top(app));
    }

    /** H1 / P16: for a pregnant user a drag up the home header (over its date strip) collapses it; the tools row's 更多 opens the tools. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pregnantHomeHeaderCollapses() throws Exception {
        AppDriver app = home();
        app.finishAll();
        app = open(LoginActivity.class, null);
        app.tap("login_btn").tap("login_type_btn"); // the first tap raises the panel, the second switches to the password
        app.type("login_account", "13800138004").type("login_password", "123456").tap("login_btn");
        app.finishAll();
        app = open(MainActivity.class, null);
        if (app.top() instanceof HomeCouponReceiveActivity) app.tap("close_btn"); // the new login's coupon
        if (app.has("md_content")) app.back(); // the adviser question
        int[] before = new int[2], after = new int[2];
        app.find("viewpager_tab", null).getLocationInWindow(before);
        // a finger's slow drag up that starts on the header's date strip (a list that scrolls only sideways)
        View strip = app.find("time_recycler", null);
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        float x = at[0] + strip.getWidth() / 2f, y = at[1] + strip.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            strip.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - 25 * i, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // the finger rests before it lifts: no fling
        strip.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 500, 0));
        app.settle();
        app.find("viewpager_tab", null).getLocationInWindow(after);
        assertTrue(after[1] < before[1]);
        app.tap("更多");
        assertEquals("ToolIndexActivity", top(app));
    }

    /** H6: a hot topic opens as an article; the hot-topic "more" opens the hot-topic list, each day its own article. */
    @Test
    public void readsPregnancyHotTopics() {
        AppDriver app = home();
        app.tap("孕期补钙怎么补");
        assertEquals("ToolInformationDetailActivity", top(app));
        assertTrue(extra(app, "information_detail_url").endsWith("/h5/article/11.html?type=1&id=11"));
        app.back();
        all(app, "more").get(1).performClick();
        app.settle();
        assertEquals("BreedingIndexActivity", top(app));
        app.tap("孕期营养怎么补才科学");
        assertEquals("ToolInformationDetailActivity", top(app));
        assertTrue(extra(app, "information_detail_url").endsWith("/1.html?type=1&id=1"));
        app.back().tap("宝宝夜里总哭闹怎么办");
        assertTrue(extra(app, "information_detail_url").endsWith("/2.html?type=1&id=2"));
    }

    /** H7: the atlas list; a picture set opens with its pictures. */
    @Test
    public void browsesAtlases() {
        AppDriver app = open(AtlasListActivity.class, null);
        assertTrue(app.has("孕期营养怎么补才科学"));
        openRow(app, "recycler_view");
        assertEquals("AtlasDetailActivity", top(app));
        assertEquals("孕期营养怎么补才科学", text(app, "act_image_title"));
    }

    /** H8: the cartoon books list (issue date from the server's seconds); a book opens. */
    @Test
    public void readsCartoons() {
        AppDriver app = open(CartoonListActivity.class, null);
        assertTrue(app.has("婴儿纯棉连体衣") && app.has("第1期"));
        openRow(app, "recycler_view");
        assertEquals("CartoonDetailActivity", top(app));
        assertTrue(app.has("100 次浏览") && app.has(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    /** H9: the mom workshop by category; a studio page opens. */
    @Test
    public void browsesWorkStudios() {
        AppDriver app = open(WorkStudioActivity.class, new Intent().putExtra("cate_id", "1"));
        assertTrue(app.has("孕期") && app.has("育儿"));
        openRow(app, "recycler_view");
        assertEquals("WorkStudioDetailActivity", top(app));
    }

    /** H9 / S2: a deep link of type 5 opens that studio's page, its title and description kept apart. */
    @Test
    public void deepLinkOpensWorkStudio() {
        firstRun();
        android.net.Uri uri = android.net.Uri.parse("welrefen://app.open/?{\"type\":5,\"data\":{\"url\":\"http://app.example/h5/w/7.html\",\"id\":7,"
                + "\"content\":\"孕期瑜伽\",\"Modeldesc\":\"跟着老师一起练\",\"imageUrl\":\"http://app.example/w7.png\"}}");
        AppDriver app = AppDriver.start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, uri));
        assertEquals("WorkStudioDetailActivity", top(app));
        assertTrue(extra(app, "url"), extra(app, "url").endsWith("&id=7"));
        assertEquals("孕期瑜伽", text(app, "toolbar_title"));
        assertEquals("跟着老师一起练", extra(app, WorkStudioDetailActivity.INTENT_CONTENT));
    }

    /** H1: a home tip opens its tool (a born baby's tips: 疫苗表, 身高体重, 饮食指南). */
    @Test
    public void homeTipOpensItsTool() {
        AppDriver app = home();
        app.tap("tips_text");
        assertTrue(top(app), java.util.Arrays.asList("ToolVaccinationActivity", "HeightWeightActivity", "DietaryGuidelinesActivity").contains(top(app)));
    }

    /** H1 / P11: the tip 饮食指南：哺乳期怎么吃 opens the guide on its 哺乳期 tab, under that tab's header. */
    @Test
    public void lactationTipOpensItsOwnHeader() {
        AppDriver app = home();
        // the tips turn every 3 s (a test's window keeps the flipper still): turn to the third
        ((android.widget.ViewFlipper) app.find("tips_text", null)).setDisplayedChild(2);
        app.tap("饮食指南：哺乳期怎么吃");
        assertEquals("DietaryGuidelinesActivity", top(app));
        // the 哺乳期 tab is the crowd of the category 育儿 (孕期's header is 孕期)
        assertEquals(1, ((android.support.v4.view.ViewPager) app.find("viewpager", null)).getCurrentItem());
        assertEquals("育儿", text(app, "type_name"));
    }

    /** P16: with six tools saved for home, the tools row drags and 更多 then opens the tool index. */
    @Test
    public void homeToolsRowDragsToMore() {
        SpUtil.getInstance().remove("ToolUtils");
        AppDriver app = home();
        // as a user taps: only views on screen
        AppDriver.forUser = true;
        try {
            app.tap("更多").tap("添加到首页").tap("排卵日历").tap("产检计划").tap("保存").back();
            assertEquals(6, SpUtil.getInstance().getString("ToolUtils", "").split(";").length);
            app.drag("scroll_view", 1, "left").tap("更多");
            assertEquals("ToolIndexActivity", top(app));
        } finally {
            AppDriver.forUser = false;
            SpUtil.getInstance().remove("ToolUtils");
        }
    }

    /** H10: today's recommended reading list; a knowledge item opens its article. */
    @Test
    public void readsDailyReadingList() {
        AppDriver app = open(DailyReadingListActivity.class, null);
        openRow(app, "knowledge_list");
        assertEquals("ToolKnowledgeDetailActivity", top(app));
    }

    /** H11: the weekly diet reports: a week with a report shows its effects, one without says so. */
    @Test
    public void seesWeeklyDietReport() {
        AppDriver app = open(MealListActivity.class, null);
        app.tap("第1周膳食周报");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.meal_task_not_now_week), ShadowToast.getTextOfLatestToast());
        app.tap("第2周膳食周报");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(shows(d.getWindow().getDecorView(), "补钙") && shows(d.getWindow().getDecorView(), "蛋白质"));
    }

    /** Rows a list's adapter holds. */
    static int rows(AppDriver app, String listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.find(listId, RecyclerView.class)).getAdapter()).getData().size();
    }

    /** H7: with the backend down the atlas categories don't load; a tap on the title then leaves the list open. */
    @Test
    public void atlasTitleWithoutCategories() {
        System.setProperty(HostRedirectInterceptor.PROPERTY, "http://127.0.0.1:1");
        try {
            AppDriver app = open(AtlasListActivity.class, null);
            app.tap("activity_atlas_all_title");
            assertEquals("AtlasListActivity", top(app));
        } finally {
            System.setProperty(HostRedirectInterceptor.PROPERTY, AppDriver.SERVER.baseUrl());
        }
    }

    /** H8: a cartoon page that fails to load offers a retry, and the retry brings the last cartoon (21 in all). */
    @Test
    public void cartoonLoadMoreRetriesAfterAFailure() {
        AppDriver app = open(CartoonListActivity.class, null);
        System.setProperty(HostRedirectInterceptor.PROPERTY, "http://127.0.0.1:1");
        try {
            app.drag("recycler_view", 10);
        } finally {
            System.setProperty(HostRedirectInterceptor.PROPERTY, AppDriver.SERVER.baseUrl());
        }
        app.tap("加载失败，请点我重试");
        assertEquals(21, rows(app, "recycler_view"));
    }

    /** H10: the reading list opened a second time (its pages cached) lists each reading once (21 in all). */
    @Test
    public void dailyReadingListReopenedHasNoDuplicates() {
        AppDriver app = open(DailyReadingListActivity.class, null);
        app.drag("recycler_view", 10);
        assertEquals(21, rows(app, "recycler_view"));
        app.finishAll();
        app = open(DailyReadingListActivity.class, null);
        app.drag("recycler_view", 10);
        assertEquals(21, rows(app, "recycler_view"));
    }
}

package com.welrefen.app.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.google.gson.reflect.TypeToken;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.milestone.ToolMilestoneDetailActivity;
import com.welrefen.app.activity.tool.milestone.ToolMilestoneIndexActivity;
import com.welrefen.app.activity.user.BabyInfoActivity;
import com.welrefen.app.activity.user.BabyInfoSetActivity;
import com.welrefen.app.activity.user.DueDateActivity;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.home.activity.GestationGuideVoiceActivity;
import com.welrefen.app.module.home.activity.GestationWeekActivity;
import com.welrefen.app.module.home.activity.CalendarTimelineActivity;
import com.welrefen.app.module.home.activity.PregnancyCalendarActivity;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.http.HostRedirectInterceptor;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The pregnancy and baby tools (jobs.md 8.3), each run from its entry screen on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {

    /** A request to the stand-in as the stored login; returns the body. */
    static String call(String path, String json) throws Exception {
        Request req = new Request.Builder().url(AppDriver.SERVER.baseUrl() + "/" + path)
                .header("token", SpUtil.getInstance().getString("user_token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(req).execute().body().string();
    }

    /** Logs a seed user in on the stand-in and stores the login as LoginActivity does. */
    static void login(String mobile) throws Exception {
        // AppDriver's first start of a test resets the stand-in; a plain start does that first
        AppDriver.start(Activity.class, new Intent()).finishAll();
        String body = call("index.php/V3/User/login", "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\"}");
        ApiResponse<UserInfoModel> r = new Gson().fromJson(body, new TypeToken<ApiResponse<UserInfoModel>>() { }.getType());
        SpStateUtil.saveUserInfo(r.data);
        SpUtil.getInstance().putBoolean("login_state", true);
    }

    static AppDriver open(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return AppDriver.start(cls, intent);
    }

    /** A finger tap on the view (lists whose rows answer touch listeners rather than clicks). */
    static void touch(AppDriver app, String key) {
        View v = app.find(key, null);
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.settle();
    }

    /** P16: all tools; the edit mode puts the chosen ones on home. */
    @Test
    public void choosesTheToolsShownOnHome() {
        SpUtil.getInstance().putString("ToolUtils", "");
        AppDriver app = open(ToolIndexActivity.class);
        assertTrue(app.has("排卵日历"));
        app.tap("添加到首页").tap("疫苗接种").tap("能不能吃").tap("保存");
        assertEquals("DUE_DATE;EAT", SpUtil.getInstance().getString("ToolUtils", null));
        assertTrue(app.has("添加到首页"));
        // out of edit mode a tool opens its screen
        app.tap("疫苗接种");
        assertEquals(ToolVaccinationActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** P16 rule: at most 6 tools go on home; a 7th choice is refused. */
    @Test
    public void refusesASeventhHomeTool() {
        SpUtil.getInstance().putString("ToolUtils", "");
        AppDriver app = open(ToolIndexActivity.class);
        app.tap("添加到首页");
        RecyclerView grid = (RecyclerView) app.find("recycler_view", null);
        int chosen = 0;
        for (int i = 0; i < grid.getChildCount() && chosen < 7; i++) {
            View row = grid.getChildAt(i);
            View box = row.findViewById(R.id.ckb_sel);
            if (box != null && box.getVisibility() == View.VISIBLE) {
                row.performClick();
                chosen++;
            }
        }
        app.settle();
        assertEquals(7, chosen);
        assertEquals("亲爱的，最多可设置6款常用工具哦~~", ShadowToast.getTextOfLatestToast());
        app.tap("保存");
        assertEquals(6, SpUtil.getInstance().getString("ToolUtils", "").split(";").length);
        app.finishAll();
    }

    /** P11: dietary guidelines per group; a guideline opens its recommended foods. */
    @Test
    public void readsTheDietaryGuidelinesOfAGroup() {
        AppDriver app = open(DietaryGuidelinesActivity.class);
        assertEquals("孕期", text(app, "type_name"));
        app.tap("宝宝夜里总哭闹怎么办");
        assertEquals(DietaryGuidelinesCateActivity.class, app.top().getClass());
        assertTrue(app.has("推荐"));
        assertTrue(app.has("相关食谱"));
        app.finishAll();
    }

    /** P11: a recommended food opens its detail, whose recipes show their names. */
    @Test
    public void showsTheRecipeNamesOfAnIngredient() {
        AppDriver app = open(DietaryGuidelinesActivity.class);
        app.tap("name");
        assertEquals(DietaryIngredientDetailActivity.class, app.top().getClass());
        assertTrue(app.has("虾皮豆腐羹"));
        app.finishAll();
    }

    /** P12: nutrition recipes by period and effect; a recipe opens with its ingredients, steps and effects. */
    @Test
    public void readsANutritionRecipe() {
        AppDriver app = open(PregnancyRecipesActivity.class);
        assertTrue(app.has("育儿") && app.has("补钙") && app.has("虾皮豆腐羹"));
        app.tap("补铁");
        assertTrue(app.has("猪肝菠菜粥") && !app.has("虾皮豆腐羹"));
        app.tap("猪肝菠菜粥");
        assertEquals(DietaryRecipesDetailActivity.class, app.top().getClass());
        assertEquals("大米50克、猪肝50克", text(app, "prepare_ingredients"));
        assertTrue(text(app, "operating_steps").startsWith("1. 猪肝切片"));
        assertTrue(app.has("补铁") && !app.has("补钙"));
        app.finishAll();
    }

    /** P14: the 100 questions by category; a question opens its answer page. */
    @Test
    public void readsAnAnswerOfTheHundredQuestions() {
        AppDriver app = open(Tool100AskActivity.class);
        assertTrue(app.has("宝宝夜里总哭闹怎么办"));
        touch(app, "txt_title");
        assertEquals(Tool100AskDetailsActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** P14: a next page of the 100 questions that fails to load offers a retry, which loads it. */
    @Test
    public void retriesAFailedNextPageOfTheHundredQuestions() {
        AppDriver app = open(Tool100AskActivity.class);
        String backend = System.getProperty(HostRedirectInterceptor.PROPERTY);
        System.setProperty(HostRedirectInterceptor.PROPERTY, "http://127.0.0.1:1"); // the network is down
        try {
            app.drag("recycler_view", 8);
        } finally {
            System.setProperty(HostRedirectInterceptor.PROPERTY, backend);
        }
        app.drag("recycler_view", 8).tap("加载失败，请点我重试");
        assertTrue(!app.has("加载失败，请点我重试"));
        app.finishAll();
    }

    /** P17: the encyclopedia: a top category shows its sub-categories, one opens its entries. */
    @Test
    public void looksUpTheEncyclopediaByCategory() {
        AppDriver app = open(EncyclopediasActivity.class);
        app.tap("育儿");
        ((RecyclerView) app.find("recycler_view_right", null)).getChildAt(0).performClick();
        app.settle();
        assertEquals(EncyclopediasListActivity.class, app.top().getClass());
        assertEquals("2", app.top().getIntent().getStringExtra("ID"));
        assertTrue(app.has("脐带与皮肤"));
        // a category's row opens its entries, an entry's row its detail
        app.tap("脐带与皮肤").tap("脐带护理");
        assertEquals(EncyclopediasDetailsActivity.class, app.top().getClass());
        // a related tool's tile opens its tool
        app.drag("recycler_view", 1).tap("疫苗接种");
        assertEquals(ToolVaccinationActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** P8: the prenatal check plan; marking a check done is kept on the server; a check's detail is dated from the due date. */
    @Test
    public void marksAPrenatalCheckDone() throws Exception {
        login("13800138001");
        long due = System.currentTimeMillis() / 1000 + 100 * 86400L;
        call("index.php/V3/Userauth/setBabyBirthDay", "{\"birthday\":" + due + "}");
        AppDriver app = open(ToolScheduleActivity.class);
        assertEquals("第1次产检", text(app, "title"));
        touch(app, "cancel_btn");
        assertEquals("已完成", text(app, "cancel_btn"));
        app.finishAll();
        // read back on the next visit
        app = open(ToolScheduleActivity.class);
        assertEquals("已完成", text(app, "cancel_btn"));
        touch(app, "key_point");
        assertEquals(ToolScheduleDetailActivity.class, app.top().getClass());
        assertTrue(app.has("建档、NT检查"));
        // week 12 is 280 - 84 days before the due date
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日", java.util.Locale.CHINA).format(new java.util.Date((due - 196 * 86400L) * 1000)),
                text(app, "date"));
        app.finishAll();
    }

    /** P2: the due date is saved on the server, then as the pregnancy state. */
    @Test
    public void setsTheDueDate() throws Exception {
        login("13800138001");
        AppDriver app = open(DueDateActivity.class);
        // calculated from the last period, picked in the date picker, and the cycle
        app.tap("预产期计算").tap("末次月经");
        DatePickerDialog picker = (DatePickerDialog) app.top().getFragmentManager().findFragmentByTag("LastMenses");
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_MONTH, -30);
        picker.onDayOfMonthSelected(last.get(Calendar.YEAR), last.get(Calendar.MONTH), last.get(Calendar.DAY_OF_MONTH));
        app.tap("mdtp_ok").tap("周期天数").tap("选择").tap("确定");
        String due = text(app, "due_date");
        Activity form = app.top();
        app.tap("save_btn");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertTrue(form.isFinishing());
        assertEquals(2, SpUtil.getInstance().getInt("key_user_state", 0));
        assertTrue(due, !due.isEmpty());
        assertTrue(call("index.php/V3/Userauth/getUserInfo", "{}").contains("\"status\":2"));
        app.finishAll();
    }

    /** P3: baby name, sex and birthday go to the server and become the stage "baby born". */
    @Test
    public void entersTheBabyInfo() throws Exception {
        login("13800138001");
        AppDriver app = open(BabyInfoSetActivity.class);
        app.type("baby_name", "").tap("ensure_btn");
        assertEquals("请输入宝宝小名", ShadowToast.getTextOfLatestToast());
        Activity form = app.top();
        app.type("baby_name", "小米").tap("女孩").tap("ensure_btn");
        assertTrue(form.isFinishing());
        assertEquals(3, SpUtil.getInstance().getInt("key_user_state", 0));
        assertEquals("小米", SpUtil.getInstance().getString("key_baby_name", null));
        assertTrue(call("index.php/V3/Userauth/getUserInfo", "{}"), call("index.php/V3/Userauth/getUserInfo", "{}").contains("小米"));
        app.finishAll();
        // the baby's avatar is picked from the gallery
        app = open(BabyInfoActivity.class);
        app.tap("头像");
        assertEquals(ImageGridActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** P7: a height record is added from the growth chart and kept on the server. */
    @Test
    public void recordsTheBabyHeight() throws Exception {
        login("13800138001");
        SpUtil.getInstance().putInt("key_user_state", 3);
        AppDriver app = open(HeightWeightActivity.class);
        assertTrue(app.has("体重"));
        app.tap("记录身高");
        assertEquals(ToolHeightAddActivity.class, app.top().getClass());
        // the middle of the normal range of a boy of 120 days, the ruler dragged leftwards to a greater one
        assertEquals("63.8", text(app, "select_value"));
        app.drag("height_ruler", 1, "left");
        String height = text(app, "select_value");
        assertTrue(height, Float.parseFloat(height) > 63.8f);
        app.tap("save_btn");
        assertEquals(ToolHeightWeightRecordActivity.class, app.top().getClass());
        String records = call("index.php/V3/Growing/getHistory", "{\"type\":1}");
        assertTrue(records, records.contains("\"record_value\":" + height) && records.contains("\"status\":0"));
        app.finishAll();
    }

    /** P7: a record edited (its day posted again) is replaced: the day keeps one record, of the new value. */
    @Test
    public void editsAWeightRecord() throws Exception {
        login("13800138001");
        SpUtil.getInstance().putInt("key_user_state", 3);
        AppDriver app = open(HeightWeightActivity.class);
        app.tap("体重").tap("记录体重").tap("save_btn");
        assertEquals("更多", text(app, "more"));
        assertEquals(null, ((View) app.find("more", null).getParent()).findViewById(R.id.analysis));
        app.finishAll();
        // the record list's 编辑 hands the record to the form, which posts its day again
        com.welrefen.app.model.tool.ToolHeightWeightItemBean record = new Gson().fromJson(AppDriver.SERVER.store().list("growth:1").get(0), com.welrefen.app.model.tool.ToolHeightWeightItemBean.class);
        app = AppDriver.start(ToolWeightAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), ToolWeightAddActivity.class)
                .putExtra("item_bean", record));
        app.drag("height_ruler", 1, "left");
        String weight = text(app, "select_value");
        app.tap("save_btn");
        String records = call("index.php/V3/Growing/getHistory", "{\"type\":2}");
        assertEquals(records, 1, records.split("record_value").length - 1);
        assertTrue(records, records.contains("\"record_value\":" + weight));
        app.finishAll();
    }

    /** P7: 分析 of each day's records shows that day's record, not the newest one. */
    @Test
    public void analysesTheRecordOfItsDay() throws Exception {
        login("13800138001");
        SpUtil.getInstance().putInt("key_user_state", 3);
        long today = System.currentTimeMillis() / 1000;
        call("index.php/V3/Growing/post", "{\"type\":2,\"value\":\"10.2\",\"date\":" + (today - 9 * 86400) + "}");
        call("index.php/V3/Growing/post", "{\"type\":2,\"value\":\"4.0\",\"date\":" + today + "}");
        AppDriver app = open(ToolHeightWeightRecordActivity.class);
        app.tap("分析");
        assertEquals("4.0", text(app, "value"));
        app.back().drag("recycler_view", 3).tap("分析");
        assertEquals("10.2", text(app, "value"));
        app.finishAll();
    }

    /** P7: the growth chart plots a record at the baby's age that day: month + day/31. */
    @Test
    public void plotsAHeightRecordAtTheBabysAge() throws Exception {
        login("13800138001");
        SpUtil.getInstance().putInt("key_user_state", 3);
        // born on the 1st two months ago: today the baby is 2 months and (day of month - 1) days old
        Calendar birth = Calendar.getInstance();
        int days = birth.get(Calendar.DAY_OF_MONTH) - 1;
        birth.add(Calendar.MONTH, -2);
        birth.set(Calendar.DAY_OF_MONTH, 1);
        call("index.php/V3/Userauth/setBabyBirthDay", "{\"birthday\":" + birth.getTimeInMillis() / 1000 + "}");
        call("index.php/V3/Growing/post", "{\"type\":1,\"value\":\"63.8\"}");
        AppDriver app = open(HeightWeightActivity.class);
        Entry record = ((LineChart) app.find("height_chart", null)).getData().getDataSetByIndex(1).getEntryForIndex(0);
        assertEquals(2 + days / 31f, record.getX(), 0.01f);
        assertEquals(63.8f, record.getY(), 0.01f);
        app.finishAll();
    }

    /** P13: the parenting handbook by stage; a chapter opens its weekly guide. */
    @Test
    public void readsTheParentingHandbookByStage() {
        AppDriver app = open(ParentingGuideActivity.class);
        assertTrue(app.has("img_grade_bottom_1"));
        app.tap("img_grade_2");
        assertTrue(app.has("img_grade_bottom_2") && !app.has("img_grade_bottom_1"));
        app.tap("宝宝1岁1个月");
        assertEquals(GestationWeekActivity.class, app.top().getClass());
        app.finishAll();
    }

    /** P15: the motor milestones chart by age; a stage opens its milestone detail. */
    @Test
    public void assessesTheMotorMilestones() {
        AppDriver app = open(ToolMilestoneIndexActivity.class);
        assertTrue(app.has("孕期营养怎么补才科学"));
        app.tap("育儿");
        assertEquals(ToolMilestoneDetailActivity.class, app.top().getClass());
        assertTrue(app.has("content_layout"));
        app.finishAll();
    }

    /** P5: the week-by-week development, opened as the tool grid opens it. */
    @Test
    public void followsTheFetalDevelopmentByWeek() throws Exception {
        login("13800138001");
        AppDriver app = open(GestationWeekActivity.class,
                "title_text", "孕周查询", "api_url", "Guide/getWeekMonQuaList?type=1&id=1");
        assertTrue(app.has("孕11周") && app.has("孕12周"));
        assertTrue(app.has("growth_list"));
        assertTrue(!app.has("no_network"));
        app.finishAll();
        // day by day from the due date: page 10 of 20 a page begins on day 180
        SpUtil.getInstance().putInt("key_user_state", 2);
        app = AppDriver.start(com.welrefen.app.module.home.activity.BabyGrowthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.welrefen.app.module.home.activity.BabyGrowthActivity.class).putExtra("page", 10));
        assertTrue(app.has("孕25周5天") && app.has("孕25周6天"));
        app.finishAll();
    }

    /** P5: the week pages swiped on and back show their week, and no answer reaches a page whose view is gone. */
    @Test
    public void swipesTheWeekPagesWithoutAnError() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            login("13800138004");
            AppDriver app = open(GestationWeekActivity.class,
                    "title_text", "孕周变化", "api_url", "Guide/getWeekMonQuaList?type=1&id=1");
            app.drag("viewpager", 2).drag("viewpager", -3);
            assertTrue(app.has("growth_list"));
            assertTrue(errors.toString(), errors.isEmpty());
            app.finishAll();
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** P6: the guidance audio (FM) by category. */
    @Test
    public void listensToTheGuidanceAudioByCategory() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = open(GestationGuideVoiceActivity.class);
        assertTrue(app.has("孕期指南") && app.has("育儿指南"));
        assertEquals("共10条", text(app, "count_name"));
        app.finishAll();
    }

    /** P1: period data entered in the ovulation settings opens the ovulation calendar. */
    @Test
    public void entersPeriodDataForTheOvulationCalendar() throws Exception {
        login("13800138001");
        SpUtil.getInstance().putBoolean("ovulation_state", false);
        AppDriver app = open(OvulationSettingsActivity.class);
        app.tap("ensure_btn");
        assertEquals("请选择最近一次月经的开始日期", ShadowToast.getTextOfLatestToast());
        // the date the user picks in the date picker
        ((OvulationSettingsActivity) app.top()).onDateSet(null, 2026, 11, 1);
        app.tap("cycle_day");
        ((MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(DialogAction.POSITIVE).performClick();
        app.settle().tap("ensure_btn");
        assertEquals(OvulationCalendarActivity.class, app.top().getClass());
        assertEquals("经期6天，周期28天", text(app, "cycle_hint"));
        assertTrue(app.has("排卵日"));
        assertTrue(SpUtil.getInstance().getBoolean("ovulation_state", false));
        app.finishAll();
        // the trying state's home takes the period data back from the server as entered
        SpUtil.getInstance().putInt("guide_version", 1);
        SpUtil.getInstance().putBoolean("is_user_choice_state", true);
        SpUtil.getInstance().putInt("key_user_state", 1);
        app = AppDriver.start(com.welrefen.app.activity.SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        if (app.top() instanceof com.welrefen.app.module.home.HomeCouponReceiveActivity) app.tap("close_btn");
        assertTrue(app.has("date_layout"));
        assertEquals(11, SpUtil.getInstance().getInt("ovulation_month ", 0));
        assertEquals(1, SpUtil.getInstance().getInt("ovulation_day", 0));
        assertEquals(6, SpUtil.getInstance().getInt("ovulation_length", 0));
        assertEquals(28, SpUtil.getInstance().getInt("ovulation_cycle", 0));
        app.finishAll();
    }

    /** P10: the H5 quick tools open their pages in the app's web view (as ToolUtils opens them). */
    @Test
    public void opensTheQuickToolPages() {
        AppDriver app = open(ToolEatActivity.class, "url", "http://app.tools.example/h5/v3/eat.html");
        assertEquals("http://app.tools.example/h5/v3/eat.html?channel=official", webUrl(app, "content_eat"));
        assertTrue(!app.has("no_network"));
        app.finishAll();
        app = open(BabyNameActivity.class, "url", "https://names.example/naming/?spread=app");
        assertTrue(webUrl(app, "container").startsWith("https://names.example/naming/?spread=app"));
        app.finishAll();
    }

    static String webUrl(AppDriver app, String container) {
        ViewGroup c = (ViewGroup) app.find(container, null);
        return ((com.tencent.smtt.sdk.WebView) c.getChildAt(0)).getUrl();
    }

    /** P9: the vaccination plan; a vaccine's detail records the day it was given. */
    @Test
    public void recordsAVaccinationInThePlan() throws Exception {
        login("13800138001");
        AppDriver app = open(ToolVaccinationActivity.class);
        assertEquals("乙肝疫苗 第一针", text(app, "vaccine"));
        touch(app, "vaccine");
        assertEquals(ToolVaccinationDetailActivity.class, app.top().getClass());
        assertEquals(text(app, "recommended_date"), text(app, "vaccination_date"));
        assertTrue(app.has("卡介苗") && app.has("乙型病毒性肝炎")); // the month's two vaccines, each with its own text
        // the day the user picks in the date picker that the date row opens
        app.tap("vaccination_date");
        DatePickerDialog picker = (DatePickerDialog) app.top().getFragmentManager().findFragmentByTag("Vaccination");
        picker.onDayOfMonthSelected(2027, 0, 20);
        app.tap("mdtp_ok");
        assertEquals("2027年01月20日", text(app, "vaccination_date"));
        String detail = call("index.php/V3/ToolsVacIns/getDetailByMonth", "{\"month\":\"0\"}");
        assertTrue(detail, detail.contains("\"actuallyDate\""));
        app.finishAll();
    }

    /** P4: a reminder event added from the pregnancy calendar shows in its list. */
    @Test
    public void addsAReminderToThePregnancyCalendar() throws Exception {
        login("13800138001");
        AppDriver app = open(PregnancyCalendarActivity.class);
        app.tap("action_add");
        app.type("title", "产检").type("content", "带上产检本");
        pickTime(app, "开始时间", "start_time");
        pickTime(app, "结束时间", "end_time");
        app.tap("提醒时间");
        ((MaterialDialog) ShadowDialog.getLatestDialog())
                .getActionButton(DialogAction.POSITIVE).performClick();
        app.settle().tap("action_save");
        assertEquals(PregnancyCalendarActivity.class, app.top().getClass());
        String events = call("index.php/V3/Guide/listEvent", "{}");
        assertTrue(events, events.contains("\"title\":\"产检\"") && events.contains("带上产检本"));
        app.tap("查看全部");
        assertEquals(CalendarTimelineActivity.class, app.top().getClass());
        // the event opens from the list, and its menu makes it editable
        app.back().tap("title").tap("更多").tap("编辑");
        assertEquals("修改日程", text(app, "toolbar_title"));
        app.finishAll();
    }

    /** Opens the time picker of a field and takes the time it offers. */
    private static void pickTime(AppDriver app, String label, String field) {
        app.tap(label);
        Fragment f = ((FragmentActivity) app.top())
                .getSupportFragmentManager().findFragmentByTag(field);
        View sure = find(f.getView(), "确定");
        sure.performClick();
        app.settle();
        assertTrue(!text(app, field).isEmpty());
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id, null)).getText().toString();
    }
}

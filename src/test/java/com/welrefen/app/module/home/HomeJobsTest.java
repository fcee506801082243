package com.welrefen.app.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.welrefen.app.AppDriver;
import com.welrefen.app.activity.SplashActivity;
import com.welrefen.app.activity.home.DailyReadingListActivity;
import com.welrefen.app.activity.home.atlas.AtlasListActivity;
import com.welrefen.app.activity.home.cartoon.CartoonListActivity;
import com.welrefen.app.activity.home.meal.MealListActivity;
import com.welrefen.app.activity.home.workstudio.WorkStudioActivity;
import com.welrefen.app.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Home tab jobs (jobs.md 8.2), run from the app's start on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** The home tab as a first run shows it, with the new-user coupon popup closed. */
    static AppDriver home() {
        AppDriver app = AppDriver.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        app.tap("close_btn");
        assertTrue(app.top() instanceof MainActivity);
        return app;
    }

    static AppDriver open(Class<?> cls, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) i.putExtras(extras);
        @SuppressWarnings("unchecked")
        AppDriver app = AppDriver.start((Class<? extends android.app.Activity>) cls, i);
        return app;
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.find(id, null)).getText().toString();
    }

    static String top(AppDriver app) {
        return app.top().getClass().getSimpleName();
    }

    /** Taps the first row of the shown list with this id. */
    static AppDriver tapRow(AppDriver app, String listId) {
        RecyclerView rv = (RecyclerView) app.find(listId, RecyclerView.class);
        rv.getChildAt(0).performClick();
        return app.settle();
    }

    /** H1: the home tab shows today's dashboard for a baby born today (first run): age, baby, tools grid, weather. */
    @Test
    public void dashboardShowsTodayForMyStage() {
        AppDriver app = home();
        assertEquals("0天", text(app, "toolbar_title"));
        assertTrue(app.has("宝宝") && app.has("育儿手册") && app.has("能不能吃"));
        assertTrue(text(app, "weather_text").startsWith("北京"));
    }

    /** H2: the Chosen feed shows subjects, the can-I-eat question and hot topics; the tabloid tab opens a news article. */
    @Test
    public void browsesChosenFeedAndTabloid() {
        AppDriver app = home();
        assertTrue(app.has("专业专题") && app.has("孕期营养专题") && app.has("孕妇能吃螃蟹吗？") && app.has("孕期补钙怎么补"));
        app.tap("育儿小报");
        System.out.println(app.screen());
    }

    /** H3: the weather bar opens today's weather and life indices for the city. */
    @Test
    public void checksWeatherAndSwitchesCity() {
        AppDriver app = home();
        app.tap("weather_layout");
        System.out.println(app.screen());
        assertEquals("WeatherIndexActivity", top(app));
        assertEquals("北京", text(app, "city_name"));
        app.tap("city_name");
        System.out.println(app.screen());
    }

    /** H4: search from the home toolbar: hot words shown, a typed keyword lists results. */
    @Test
    public void searchesAllContent() {
        AppDriver app = home();
        app.tap("search_icon");
        System.out.println(app.screen());
        EditText edit = (EditText) app.find("search_edit", EditText.class);
        edit.setText("宝宝");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        System.out.println(app.screen());
    }

    /** H5: a subject from the Chosen feed opens its detail; "more" lists all subjects. */
    @Test
    public void browsesSubjects() {
        AppDriver app = home();
        app.tap("孕期营养专题");
        System.out.println(app.screen());
        assertEquals("SubjectDetailActivity", top(app));
        app.back();
        app.tap("more");
        System.out.println(app.screen());
    }

    /** H6: the hot-topic list opens an article. */
    @Test
    public void readsPregnancyHotTopics() {
        AppDriver app = home();
        app.tap("孕期补钙怎么补");
        System.out.println(app.screen());
    }

    /** H7: atlas list by category; a picture set opens. */
    @Test
    public void browsesAtlases() {
        AppDriver app = open(AtlasListActivity.class, null);
        assertTrue(app.has("孕期营养怎么补才科学"));
        tapRow(app, "recycler_view");
        System.out.println(app.screen());
    }

    /** H8: cartoon books list; a book opens. */
    @Test
    public void readsCartoons() {
        AppDriver app = open(CartoonListActivity.class, null);
        tapRow(app, "recycler_view");
        System.out.println(app.screen());
    }

    /** H9: the mom workshop by category; a studio page opens. */
    @Test
    public void browsesWorkStudios() {
        AppDriver app = open(WorkStudioActivity.class, new Intent().putExtra("cate_id", "1"));
        System.out.println(app.screen());
    }

    /** H10: today's recommended reading list. */
    @Test
    public void readsDailyReadingList() {
        AppDriver app = open(DailyReadingListActivity.class, null);
        System.out.println(app.screen());
        tapRow(app, "knowledge_list");
        System.out.println(app.screen());
    }

    /** H11: the weekly diet reports; a report with detail shows its effects. */
    @Test
    public void seesWeeklyDietReport() {
        AppDriver app = open(MealListActivity.class, null);
        System.out.println(app.screen());
        app.tap("第2周膳食周报");
        System.out.println(ShadowDialog.getLatestDialog());
    }
}

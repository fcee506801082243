package com.welrefen.app.activity.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrefen.app.AppDriver;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.util.SpStateUtil;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
